/*
 * Relays AdMob native events for one AdmobNativeAd: clicks go to AdLoader2, and a failed load
 * reports its code to the listener, analytics and AdProvider, stops the timeout and clears the
 * start time.
 */
package polaris.ad.admob;

import com.google.android.gms.ads.AdListener;

import polaris.analytics.AdAnalytics;

final class AdmobAdListener extends AdListener {

    private AdmobNativeAd owner;

    AdmobAdListener(AdmobNativeAd parent) {
        super();
        owner = parent;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdLoader2.notifyClicked(owner);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (owner.listener != null) {
            owner.listener.onError("error" + errorCode);
        }
        AdAnalytics.getInstance().logEvent(owner.placement, owner.adUnitId, "AdmobNative", "AdERR_" + errorCode);
        owner.cancelTimeout();
        // Zero means no pending request, so no later load time is logged for it.
        owner.loadStartTime = 0;
        AdProvider.notifyError(owner, errorCode);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }

}
