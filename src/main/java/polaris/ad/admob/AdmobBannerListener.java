/*
 * Routes an AdMob banner's callbacks into its adapter. A load stamps loadedTime, which makes
 * isReady() true, then informs the listener, cancels the load deadline and logs LOAD. A failure
 * informs the listener, cancels the deadline and logs ERROR followed by the code. A click logs the
 * event that recordClick stored for this adapter.
 */
package polaris.ad.admob;

import com.google.android.gms.ads.AdListener;

import polaris.analytics.AdAnalytics;

/**
 * Routes the banner's load callbacks to the adapter's listener, its timeout and analytics.
 */
final class AdmobBannerListener extends AdListener {

    private AdmobBannerAdapter adapter;

    AdmobBannerListener(AdmobBannerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Stamped before onLoaded, so the listener already sees isReady() true when it checks the
        // adapter.
        adapter.loadedTime = System.currentTimeMillis();
        if (adapter.listener != null) {
            adapter.listener.onLoaded(adapter);
        }
        adapter.cancelTimeout();
        AdAnalytics.getInstance().logEvent(adapter.placement, adapter.adUnitId, "AdmobBanner", "LOAD");
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (adapter.listener != null) {
            adapter.listener.onError("ErrorCode: ".concat(String.valueOf(errorCode)));
        }
        adapter.cancelTimeout();
        AdAnalytics.getInstance().logEvent(adapter.placement, adapter.adUnitId, "AdmobBanner",
                "ERROR".concat(String.valueOf(errorCode)));
        AdapterBase.notifyError(adapter, errorCode);
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdLoader2.notifyClicked(adapter);
    }
}
