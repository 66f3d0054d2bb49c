/*
 * Receives a loaded AdMob unified native ad for one AdmobNativeAd. A complete ad is stored in the
 * owner, reported to its listener, timed and logged, then the timeout is cancelled and an
 * UnconfirmedClickListener is attached.
 */
package polaris.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import polaris.analytics.AdAnalytics;

final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final AdmobNativeAd owner;

    NativeAdLoadedListener(AdmobNativeAd parent) {
        super();
        owner = parent;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // An ad missing headline, body or call to action is dropped: no callback, no log, and the
        // timeout keeps running.
        boolean incomplete = ad.getHeadline() == null
                || ad.getBody() == null
                || ad.getCallToAction() == null;
        if(incomplete)
            return;
        Log.e("ADMOB_ENGINE", "ad title is: " + ad.getHeadline());
        owner.nativeAd = ad;
        owner.loadedTime = System.currentTimeMillis();
        if(owner.listener != null)
            owner.listener.onLoaded(owner);
        // A loadStartTime of 0 means there is no pending request to time. It is cleared afterwards,
        // so a repeat callback logs no second load time.
        if (owner.loadStartTime != 0) {
            // Elapsed milliseconds, e.g. start 2000 and loaded 2500 log "500".
            AdAnalytics.getInstance().logEvent("AdmobNativeLoadTime", String.valueOf(owner.loadedTime - owner.loadStartTime));
        }
        owner.loadStartTime = 0;
        AdAnalytics.getInstance().logEvent(owner.placement, owner.adUnitId, "AdmobNative", "LOAD");
        owner.cancelTimeout();

        // Passes this listener, through which the click handler reaches the AdmobNativeAd.
        ad.setUnconfirmedClickListener(new UnconfirmedClickListener(this));
    }
}
