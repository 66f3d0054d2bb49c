/*
 * Relays Audience Network callbacks for one NativeBannerProvider. Each event is passed to the
 * provider's load listener when one is set. Load and error stop the provider's timeout and log an
 * analytics event under its placement and ad unit id.
 */
package polaris.ad.admob;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import polaris.analytics.AdAnalytics;

final class NativeBannerListener implements NativeAdListener
{
    private NativeBannerProvider banner;
    NativeBannerListener(NativeBannerProvider banner) {
        this.banner = banner;
    }
    @Override
    public final void onAdClicked(Ad ad) {
        if (banner.listener != null) {
            banner.listener.onOpened(banner);
        }
        AdAnalytics.getInstance().logEvent(banner.placement, banner.adUnitId, "FBBanner", "CLICK");
        AdLoader2.notifyClicked(banner);
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        if (ad == null || ad != banner.nativeBannerAd) {
        }
        // Records when the ad became available; the load duration below is derived from it.
        banner.loadedTime = System.currentTimeMillis();
        if (banner.listener != null) {
            banner.listener.onLoaded(banner);
        }
        banner.cancelTimeout();
        if (banner.loadStartTime != 0) {
            // Example: loadStartTime 1000 and loadedTime 1350 log "350".
            AdAnalytics.getInstance().logEvent("FBBannerLoadTime", String.valueOf(banner.loadedTime - banner.loadStartTime));
        }
        // Clearing the start time means a repeated callback logs no second load time, since the
        // time is logged only when loadStartTime is nonzero.
        banner.loadStartTime = 0;
        AdAnalytics.getInstance().logEvent(banner.placement, banner.adUnitId, "FBBanner", "LOAD");
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        if (banner.listener != null) {
            banner.listener.onError(error.getErrorMessage());
        }
        // Stops the timeout started in loadAd, so a late TIME_OUT does not follow this error.
        banner.cancelTimeout();
        banner.loadStartTime = 0;
        AdAnalytics.getInstance().logEvent(banner.placement, banner.adUnitId, "FBBanner", "ERROR" + error);
        // The error code goes to AdProvider as well as the message to the listener.
        AdProvider.notifyError(banner, error.getErrorCode());
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
