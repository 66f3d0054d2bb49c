/*
 * Callback contract that receives an ae value and a list of al items in reply to a details
 * request.
 */
package polaris.downloader.utils;

import com.android.billingclient.api.ae;
import com.android.billingclient.api.al;

import java.util.List;

public interface SkuDetailsListener {
    void onSkuDetailsResponse(ae billingResult,
            List<al> skuDetailsList);
}
