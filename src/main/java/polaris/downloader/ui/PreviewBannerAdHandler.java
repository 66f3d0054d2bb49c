/*
 * Load callback that shows a native banner: when an ad is ready and the activity is resumed, it
 * takes the cached ad of slot_preview_banner_native, shows it on the activity, logs the show event
 * and registers the click key with AdLoader2.
 */
package polaris.downloader.ui;

import polaris.ad.admob.AdAdapter;
import polaris.ad.admob.AdLoadCallback;
import polaris.ad.admob.AdLoader2;
import polaris.analytics.AdAnalytics;

final class PreviewBannerAdHandler extends AdLoadCallback {
    private GalleryActivity activity;

    PreviewBannerAdHandler(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady() {
        super.onAdReady();
        if (activity.isActivityResumed()) {
            AdAdapter ad = AdLoader2.get("slot_preview_banner_native", activity).getCachedAd();
            // getCachedAd can return null, and then nothing is shown, logged or registered.
            if (ad != null) {
                activity.showNativeBanner(ad);
                AdAnalytics.getInstance()
                    .logAdEvent(ad, "ad_preview_banner_adshow");
                AdLoader2.recordClick(ad, "ad_preview_banner_adclick");
            }
        }
    }
}
