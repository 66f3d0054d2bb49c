/*
 * Turns AdMob interstitial callbacks into calls on the adapter's AdLoadListener and into analytics
 * events. A load and a failure both call the adapter's cancelTimeout and reset loadStartTime to
 * zero. Leaving the app is reported as a click through AdLoader2.notifyClicked.
 */
package polaris.ad.admob;

import com.google.android.gms.ads.AdListener;

import polaris.analytics.AdAnalytics;

final class AdmobInterstitialListener extends AdListener {

    private AdmobInterstitialAdapter adapter;

    AdmobInterstitialListener(AdmobInterstitialAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onAdClicked() {
        // Only calls super; clicks reach AdLoader2 through onAdLeftApplication instead.
        super.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        if (adapter.listener != null) {
            adapter.listener.onClosed(adapter);
        }
        AdAnalytics.getInstance().logEvent(
                this.adapter.placement, adapter.adUnitId, "AdmobInterstitial", "CLOSED");
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (adapter.listener != null) {
            // The code is appended as text, so errorCode 3 gives "ErrorCode: 3".
            adapter.listener.onError("ErrorCode: ".concat(String.valueOf(errorCode)));
        }
        adapter.cancelTimeout();
        // A zero start time tells onAdLoaded not to log a load time for this attempt.
        adapter.loadStartTime = 0L;
        AdAnalytics.getInstance().logEvent(adapter.placement, adapter.adUnitId, "AdmobInterstitial",
                "ERROR".concat(String.valueOf(errorCode)));
        AdapterBase.notifyError(adapter, errorCode);
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdAnalytics.getInstance().logEvent(adapter.placement, adapter.adUnitId, "AdmobInterstitial", "LEFT");
        // No AdLoadListener call is made here; the click goes only to AdLoader2.
        AdLoader2.notifyClicked(adapter);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // loadedTime is set before the listener runs, so the listener can read it.
        adapter.loadedTime = System.currentTimeMillis();
        if (adapter.listener != null) {
            adapter.listener.onLoaded(adapter);
        }
        adapter.cancelTimeout();
        // A start of 1000 and a load at 3500 logs 2500. A zero start, as after a failure, skips
        // this entry.
        if (adapter.loadStartTime != 0L) {
            long loadTime = adapter.loadedTime - adapter.loadStartTime;
            AdAnalytics.getInstance().logEvent(
                    "AdmobInterstitialLoadTime", String.valueOf(loadTime));
        }
        adapter.loadStartTime = 0L;
        AdAnalytics.getInstance().logEvent(adapter.placement, adapter.adUnitId, "AdmobInterstitial", "LOAD");
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        if (adapter.listener != null) {
            adapter.listener.onOpened(adapter);
        }
    }
}
