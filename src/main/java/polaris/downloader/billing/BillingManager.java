/*
 * Drives the Play billing client for the app's ad-removal items. connect() registers this instance
 * and a SubsSetupListener; the setup result lets b() here restore in-app flags and prices, and
 * SubsSetupListener does the same for subscriptions. A purchase runs showPurchaseDialog, then
 * PurchaseSetupCallback, then startPurchase, then PurchaseQueryCallback, which launches the flow;
 * onPurchasesUpdated then records ownership, acknowledges and consumes. The package-private fields
 * (client, connected, activity, dialog and its views) are shared state that those helper classes
 * read and write directly.
 */
package polaris.downloader.billing;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.m;

import com.android.billingclient.api.ae;
import com.android.billingclient.api.ah;
import com.android.billingclient.api.aj;
import com.android.billingclient.api.ak;
import com.android.billingclient.api.al;
import com.android.billingclient.api.an;
import com.android.billingclient.api.ao;
import com.android.billingclient.api.bi;
import com.android.billingclient.api.bp;
import com.android.billingclient.api.i;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import polaris.ad.AdUtils;
import polaris.downloader.AppConstants;
import polaris.downloader.PoApplication;
import polaris.downloader.utils.PurchaseUpdateListener;
import polaris.downloader.utils.SkuDetailsListener;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

/**
 * Handles the interactions with Play Store (via Billing library) through the billing client
 * and shows the purchase dialog.
 */
public final class BillingManager implements bi, bp, i, PurchaseUpdateListener, SkuDetailsListener {

    /**
     * Built once in the constructor and reused by every helper class in this package.
     */
    com.android.billingclient.api.e billingClient;
    /**
     * Set by b() and by PurchaseSetupCallback, which also clears it when its a() runs.
     */
    boolean connected = false;
    Activity activity;
    /**
     * Always this instance; it is passed as the handler for acknowledge calls.
     */
    private bi listener;
    /**
     * These view fields stay null until showPurchaseDialog builds the dialog, so helper classes
     * null-check them or wrap their use in try/catch.
     */
    TextView statusText;
    Dialog dialog;
    RelativeLayout contentLayout, loadingLayout;
    private Button dismissButton;

    @Override
    public final void a() {
    }

    @Override
    public final void a(ae billingResult) {
		// Returns quietly on a null result instead of throwing while logging.
		if (billingResult == null) {
			return;
		}
        Log.e("BillingManager", "acknowedgePurchase:  " + billingResult.a());
    }

    public BillingManager(Activity appContext) {
        this.activity = appContext;
        // Passes this instance into the chain that creates the client, before any connect() call.
        this.billingClient = com.android.billingclient.api.e.a(appContext).a().a(this).b();
        this.listener = this;
    }

    @Override
    public final void onPurchasesUpdated(ae result, List<aj> purchases) {
        // Purchases are processed only when result.a() is 0 and the list is non-null. The bundle
        // below is still sent for every result.
        if (result.a() == 0) {
            if (purchases != null) {
                for (final aj purchase : purchases) {
                    // State 1 grants the matching preference flag: either subscription id sets the
                    // subs flag, "one_time_purchase" sets the bought flag, and "adfree" sets the
                    // ad-free flag.
                    if (purchase.c() == 1) {
                        if ("remove_ads_yearly".equals(purchase.a()) || "remove_ads_sub".equals(purchase.a())) {
                            PoApplication.getInstance().preferences.setAlreadySubs(true);
                        }
                        if ("one_time_purchase".equals(purchase.a())) {
                            PoApplication.getInstance().preferences.setAlReadyBuy(true);
                        }

                        if ("adfree".equals(purchase.a())) {
                            PoApplication.getInstance().preferences.setAdNewBuyed(true);
                        }

                        // Acknowledges only when e() is false, using the token from b(). The
                        // success event is recorded just for the two subscription ids, and only on
                        // this path.
                        if (!purchase.e()) {
                            com.android.billingclient.api.a_2 acknowledgePurchaseParams =
                                    com.android.billingclient.api.a_2.b().a(purchase.b()).a();
                            billingClient.a(acknowledgePurchaseParams, this.listener);
                            if ("remove_ads_yearly".equals(purchase.a())) {
                                m.a();
                                m.a("vip_yearly_subscribe_success");
                            } else if ("remove_ads_sub".equals(purchase.a())) {
                                m.a();
                                m.a("vip_monthly_subscribe_success");
                            }

                        }
                    } else {
                        if ("remove_ads_yearly".equals(purchase.a())) {
                            m.a();
                            m.a("vip_yearly_subscribe_fail");
                        } else if ("remove_ads_sub".equals(purchase.a())) {
                            m.a();
                            m.a("vip_monthly_subscribe_fail");
                        }
                    }
                    // Runs whatever the state is, for every id except "adfree" and
                    // "one_time_purchase", so both subscription ids are sent to the consume call
                    // using b() and d().
                    if (!TextUtils.equals("adfree", purchase.a()) && !TextUtils.equals("one_time_purchase", purchase.a())) {
                        ah consumeParams =
                                ah.c()
                                        .a(purchase.b())
                                        .b(purchase.d())
                                        .a();
                        billingClient.a(consumeParams, this);
                    }
                }
            }
        }


        Bundle bundle = new Bundle();
        String s = "";
        // Maps codes 0–4 to fixed text; any other code leaves the empty string. For example, 1
        // gives "user cancel" and 7 gives "".
        switch (result.a()) {
            case 0:
                s = "success";
                break;

            case 1:
                s = "user cancel";
                break;

            case 2:
                s = "service unavailable";
                break;

            case 3:
                s = "billing api not support";
                break;

            case 4:
                s = "product not available";
                break;

            default:
                break;
        }

        bundle.putString("result", s);
        m.a();
        m.a("adfree_result", bundle);
    }

    /**
     * Queries the single id "subscribe_year_original_price" as "subs"; RestoreCallback stores its
     * c() value as the yearly original price.
     */
    public final void querySubscriptions() {

        List<String> skuList = new ArrayList<>();
        skuList.add("subscribe_year_original_price");
        ao params = an.c();
        params.a(skuList).a("subs");
        this.billingClient.a(params.a(), new RestoreCallback(this));
    }

    @Override
    public final void onSkuDetailsResponse(ae billingResult, List<al> skuDetailsList) {
        // Handles the "one_time_purchase_original_price" query sent from b(). If several entries
        // come back, the last one's c() value is what remains stored.
        if(billingResult.a() == 0 && skuDetailsList != null) {
            for(al skuDetails : skuDetailsList) {
                PoApplication.getInstance().preferences.setPurchaseOriNewPurchasePrice(skuDetails.c());
            }
        }
    }

    public final void showPurchaseDialog(String id, String id2) {
        // When the activity is null or finishing, no dialog is built, but the connection below
        // still starts with the view fields left as they were.
        if (activity != null && !activity.isFinishing()) {

            dialog = new Dialog(activity, R.style.ep);
            View view = LayoutInflater.from(activity).inflate(R.layout.an, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.eo);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dismissButton = view.findViewById(R.id.dc);
            loadingLayout = view.findViewById(R.id.ir);
            statusText = view.findViewById(R.id.d2);
            contentLayout = view.findViewById(R.id.cp);
            dismissButton.setOnClickListener(new DismissClickListener(this));
            dialog.show();

            // With no network, the dialog stays on its content view and the method returns before
            // connecting. This check applies only when a dialog was shown.
            if(!AdUtils.isNetworkConnected(PoApplication.getInstance())) {
                return;
            }

            // Shows the spinner until PurchaseSetupCallback or PurchaseQueryCallback swaps the
            // views back or dismisses the dialog.
            if (contentLayout != null && loadingLayout != null){
                contentLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }

        // Carries both ids so they reach startPurchase once the connection reports 0.
        PurchaseSetupCallback callback = new PurchaseSetupCallback(this, id, id2);
        this.billingClient.a(callback);
    }

    /**
     * Only the three known ids are put into the query list. Any other sourceSku, such as "adfree",
     * leaves the list empty and is queried as "inapp".
     */
    protected final void startPurchase(String sourceSku, String targetSku) {
        String skuId;
        List<String> skuList = new ArrayList<>();
        if(TextUtils.equals("remove_ads_sub", sourceSku)) {
            skuId = "remove_ads_sub";
            skuList.add(skuId);
        }
        else if(TextUtils.equals("remove_ads_yearly", sourceSku)) {
            skuId = "remove_ads_yearly";
            skuList.add(skuId);
        } else if(TextUtils.equals("one_time_purchase", sourceSku)) {
            skuId = "one_time_purchase";
            skuList.add(skuId);
        }

        ao params = an.c();
        // The two subscription ids are queried as "subs"; everything else is queried as "inapp".
        if(TextUtils.equals("remove_ads_sub", sourceSku)) {
            params.a(skuList).a("subs");
        }
        else if(TextUtils.equals("remove_ads_yearly", sourceSku)) {
            params.a(skuList).a("subs");
        }
        else {
            params.a(skuList).a("inapp");
        }


        // The callback compares each returned entry with sourceSku, or with targetSku for unknown
        // ids, before launching the flow.
        PurchaseQueryCallback skuDetailsResponseListener = new PurchaseQueryCallback(this, sourceSku, targetSku);
        this.billingClient.a(params.a(), skuDetailsResponseListener);
    }

    public final void connect() {
        // Two handlers are registered in turn: this instance for in-app setup, then
        // SubsSetupListener for subscription setup.
        if (billingClient != null) {
            billingClient.a(this);
        }

        if (billingClient != null) {
            billingClient.a(new SubsSetupListener(this));
        }
    }

    @Override
    public final void b(ae billingResult) {
        Log.e("BillingManager", "billingSetUp  " + billingResult.a());
        // On code 0, two queries go out: the original-price id to this class, and the
        // "one_time_purchase" price to ConsumeCallback. After that the owned in-app items are read
        // and the stored flags are rebuilt.
        if (billingResult.a() == 0) {
            List<String> skuList = new ArrayList<>();
            skuList.add("one_time_purchase_original_price");
            ao params = an.c();
            params.a(skuList).a("inapp");
            this.billingClient.a(params.a(), this);

            List<String> skuListConsume = new ArrayList<>();
            skuListConsume.add("one_time_purchase");
            ao paramsConsume = an.c();
            paramsConsume.a(skuListConsume).a("inapp");
            ConsumeCallback listener = new ConsumeCallback(this);
            this.billingClient.a(paramsConsume.a(), listener);

            this.connected = true;

            // Read straight from the client, not through a handler. If the result or its list is
            // null, both flags are cleared; if the list is empty, the loop is skipped and the
            // flags keep their old values.
            ak purchasesResult = this.billingClient.a("inapp");
            if (purchasesResult != null && purchasesResult.a() != null) {
                for (int i = 0; i < purchasesResult.a().size(); i++) {
                    Log.e("JJSONTEST", "getPurchasesState:  " + purchasesResult.a().get(i).c());
                    if (purchasesResult.a().get(i).c() == 1) {
                        String jsonStr = purchasesResult.a().get(i).g();
                        Log.e("JJSONTEST", "getPurchasesList:  " + purchasesResult.a().get(i).a());
                        // The placeholder is kept whenever g() fails to parse or has no "orderId".
                        // The blocked-list check then runs against the placeholder.
                        String orderId = "***********";
                        try {
                            JSONObject jsonOrder = new JSONObject(jsonStr);
                            orderId = jsonOrder.getString("orderId");
                            Log.e("JJSONTEST", "getPurchasesList try:  " + orderId);
                        } catch (JSONException e) {
                            Log.e("JJSONTEST", "getPurchasesList error:  " + e.toString());
                            e.printStackTrace();
                        }

                        // Purchases whose order id is listed as blocked are not honoured
                        if("adfree".equals(purchasesResult.a().get(i).a())) {
                            boolean v = !AppConstants.blockedOrderIds.contains(orderId);
                            PoApplication.getInstance().preferences.setAdNewBuyed(v);
                        } else if("one_time_purchase".equals(purchasesResult.a().get(i).a())) {
                            boolean v = !AppConstants.blockedOrderIds.contains(orderId);
                            PoApplication.getInstance().preferences.setAlReadyBuy(v);
                        }
                    } else {
                        // Any state other than 1 clears the flag for that id, so an entry in
                        // another state revokes ownership.
                        if("adfree".equals(purchasesResult.a().get(i).a())) {
                            PoApplication.getInstance().preferences.setAdNewBuyed(false);
                        } else if("one_time_purchase".equals(purchasesResult.a().get(i).a())) {
                            PoApplication.getInstance().preferences.setAlReadyBuy(false);
                        }
                    }
                }
            } else {
                PoApplication.getInstance().preferences.setAdNewBuyed(false);
                PoApplication.getInstance().preferences.setAlReadyBuy(false);
            }
        }
    }

    @Override
    public final void c(ae billingResult) {
        // Only a 0 result is logged; any other result is ignored.
        if (billingResult.a() == 0) {
            Log.e("BillingManager", "onConsumeResponse:  " + billingResult.a());
        }
    }

}
