/*
 * Handles the subscription side of the connection set up by connect(). On code 0 it requests the
 * yearly original price, queries both subscription ids through SkuDetailsCallback, and reads the
 * owned subscriptions straight from the client to set the subs flag. It also records an event for
 * each active plan. On a() it does nothing.
 */
package polaris.downloader.billing;

import android.util.Log;

import androidx.core.graphics.m;

import com.android.billingclient.api.ae;
import com.android.billingclient.api.ak;
import com.android.billingclient.api.an;
import com.android.billingclient.api.ao;
import com.android.billingclient.api.bp;

import java.util.ArrayList;
import java.util.List;

import polaris.downloader.PoApplication;

final class SubsSetupListener implements bp {

  private BillingManager manager;

  SubsSetupListener(BillingManager manager) {
    this.manager = manager;
  }

  @Override
  public final void a() {
  }

  @Override
  public final void b(ae responseCode) {
    Log.e("BillingManager", "billingSetUp  " + responseCode.a());

    // Any nonzero result leaves the stored subscription flag unchanged.
    if (responseCode.a() == 0) {
      this.manager.querySubscriptions();
      List<String> skuList = new ArrayList<>();
      skuList.add("remove_ads_sub");
      skuList.add("remove_ads_yearly");
      ao params =
              an.c();
      params.a(skuList).a("subs");
      SkuDetailsCallback listener = new SkuDetailsCallback(this, responseCode);
      this.manager.billingClient.a(params.a(), listener);

      ak purchasesResult =
              this.manager.billingClient.a("subs");

      // A null result, a null list or an empty list all mean no subscription, so the flag is
      // cleared.
      if(purchasesResult == null || purchasesResult.a() == null || ((purchasesResult.a() != null) && purchasesResult.a().size() == 0)) {
        PoApplication.getInstance().preferences.setAlreadySubs(false);
      }

      if(purchasesResult != null && purchasesResult.a() != null) {
        // Each entry overwrites the flag, so the final value follows the last entry. For example,
        // entries whose f() values are true then false leave the flag false.
        for (int i = 0; i < purchasesResult.a().size(); i++) {
          Log.e(
                  "BillingManager",
                  "billingSetUp test "
                          + purchasesResult.a().get(i).f());
          // An entry whose f() is true sets the flag. The event name is chosen by its id; other
          // ids set the flag without an event.
          if (purchasesResult.a().get(i).f()) {
            PoApplication.getInstance().preferences.setAlreadySubs(true);
            if("remove_ads_sub".equals(purchasesResult.a().get(i).a())) {
              m.a();
              m.a("monthy_active");
            } else if("remove_ads_yearly".equals(purchasesResult.a().get(i).a())) {
              m.a();
              m.a("yearly_active");
            }


          } else {
            PoApplication.getInstance().preferences.setAlreadySubs(false);
          }
        }
      }
    }
  }


}
