/*
 * Receives the details for the id queried by startPurchase. On success it dismisses the purchase
 * dialog and launches the billing flow for each matching entry. On failure or a null list, it
 * swaps the dialog back to its content view and shows the R.string.fh text.
 */
package polaris.downloader.billing;

import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ac;
import com.android.billingclient.api.ae;
import com.android.billingclient.api.al;

import java.util.List;

import polaris.downloader.utils.SkuDetailsListener;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

/**
 *
 * Callback class to be used with {@link SkuDetailsListener} for use
 * when starting to process a purchase request.
 *
 */
final class PurchaseQueryCallback implements SkuDetailsListener {

  private BillingManager manager;
  private String sku;
  private String targetSku;

  PurchaseQueryCallback(BillingManager manager, String sourceSku, String targetSkuId) {
    this.manager = manager;
    this.sku = sourceSku;
    this.targetSku = targetSkuId;
  }

  @Override
  public final void onSkuDetailsResponse(ae result,
                                            List<al> skuDetailsList) {

    // The dialog is dismissed only while the activity is alive; the flow is still launched for
    // matches.
    if(result.a() == 0 && skuDetailsList != null) {
      if (manager.dialog != null && manager.activity != null && !manager.activity.isFinishing())
        manager.dialog.dismiss();
      // For the three known ids, an entry must have an a() value equal to that id; any other
      // source id is matched against targetSku. For example, source "adfree" with target "adfree"
      // launches only for the entry whose a() is "adfree".
      for(al skuDetails : skuDetailsList) {
        String sku = skuDetails.a();
        boolean valid = false;
        if(TextUtils.equals("remove_ads_sub", this.sku)) {
          valid = "remove_ads_sub".equals(sku);
        } else if(TextUtils.equals("remove_ads_yearly", this.sku)) {
          valid = "remove_ads_yearly".equals(sku);
        } else if(TextUtils.equals("one_time_purchase", this.sku)) {
          valid = "one_time_purchase".equals(sku);
        } else {
          valid = this.targetSku.equals(sku);
        }

        if(valid) {
            ac billingFlowParams =
                  ac.d()
                          .a(skuDetails)
                          .a();
            manager.billingClient.a(manager.activity, billingFlowParams);
        }
      }
      // Returning here keeps a successful response from reaching the fallback view reset below.
      return;
    }

    // The views are null when no dialog was built, and the catch absorbs that case.
    try {
      manager.contentLayout.setVisibility(View.VISIBLE);
      manager.loadingLayout.setVisibility(View.GONE);
      if (manager.statusText != null) {
        manager.statusText.setText(R.string.fh);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
