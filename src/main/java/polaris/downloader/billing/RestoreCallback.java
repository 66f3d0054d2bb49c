package polaris.downloader.billing;

import com.android.billingclient.api.ae;
import com.android.billingclient.api.al;

import java.util.List;

import polaris.downloader.PoApplication;
import polaris.downloader.utils.SkuDetailsListener;

/**
 *
 * Handler class to be used with {@link SkuDetailsListener} that stores
 * the original price of the yearly subscription.
 *
 */
final class RestoreCallback implements SkuDetailsListener {
    private BillingManager manager;

    RestoreCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSkuDetailsResponse(ae result,
                                              List<al> skuDetailsList) {
        if(result.a() == 0 && skuDetailsList != null) {
            for(al sku : skuDetailsList) {
                PoApplication.getInstance().preferences.setSubsOriYearPrice(sku.c());
            }
        }
    }

}
