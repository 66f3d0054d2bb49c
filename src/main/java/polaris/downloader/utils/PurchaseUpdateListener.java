/*
 * Callback contract invoked with an ae value and a list of aj items when purchases are updated.
 */
package polaris.downloader.utils;

import com.android.billingclient.api.ae;
import com.android.billingclient.api.aj;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(ae billingResult,
        List<aj> purchases);
}
