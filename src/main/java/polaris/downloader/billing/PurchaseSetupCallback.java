/*
 * Handles connection events started by showPurchaseDialog. A 0 result marks the manager connected
 * and calls startPurchase with the two ids kept here. Any other result, or a call to a(), marks
 * the manager disconnected (a() only) and puts the dialog back on its content view with the
 * R.string.fh text.
 */
package polaris.downloader.billing;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.ae;
import com.android.billingclient.api.bp;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class PurchaseSetupCallback implements bp {

  private BillingManager manager;
  private String sku;
  private String payload;
  private Runnable pendingTask;

  PurchaseSetupCallback(BillingManager manager, String id, String targetSkuId) {
    this.manager = manager;
    this.pendingTask = null;
    this.sku = id;
    // Holds the second id, which is passed to startPurchase as the target id.
    this.payload = targetSkuId;
  }

  @Override
  public final void a() {
    // The flag is cleared before the view reset, so it is updated even if the views are null.
    manager.connected = false;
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

  @Override
  public final void b(ae responseCode) {
    Log.e("BillingManager", "billingSetUp  " + responseCode.a());
    boolean isConnected = responseCode.a() == 0;
    if (isConnected) {
      manager.connected = true;
      manager.startPurchase(sku, payload);
    } else {
      // The views are null if the activity was finishing when the dialog was requested, and the
      // catch absorbs that case.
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
}
