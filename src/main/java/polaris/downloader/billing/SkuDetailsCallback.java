/*
 * Receives the subscription details query sent by SubsSetupListener. It joins each entry's c()
 * value into a pipe-terminated string and stores it as the subscription price preference, logging
 * the setup result it was built with.
 */
package polaris.downloader.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ae;
import com.android.billingclient.api.al;

import java.util.List;

import polaris.downloader.PoApplication;
import polaris.downloader.utils.SkuDetailsListener;

/**
 *
 * Handler class to be used with {@link SkuDetailsListener} that stores
 * the prices of the subscription items.
 *
 */
final class SkuDetailsCallback implements SkuDetailsListener {

  private SubsSetupListener setupListener;
  /**
   * Used only in the log line, not in any decision.
   */
  private ae setupResult;

  SkuDetailsCallback(SubsSetupListener listener, ae result) {
    this.setupListener = listener;
    this.setupResult = result;
  }

  @Override
  public final void onSkuDetailsResponse(ae result,
                                            List<al> mResponse) {
    Log.e(
            "BillingManager",
            "billingSetUp  billingSetUp querySkuDetail:  "
                    + (result.a() == 0)
                    + "\n"
                    + (mResponse != null))
    ;
    // The preference is written on each pass with the text built so far. For entries with c()
    // values X and Y, it is stored as "X|" and then as "X|Y|", so the final value holds every
    // entry in list order with a trailing pipe.
    if(result.a() == 0 && mResponse != null) {
      StringBuilder list = new StringBuilder();
      for (al sku : mResponse) {
        list.append(sku.c()).append("|");
        if (!TextUtils.isEmpty(list.toString())) {
          PoApplication.getInstance().preferences.setSubsPrice(list.toString());
        }
        Log.e("BillingManager", "billingSetUp-Subs  " + setupResult.a());
      }
    }
  }
}
