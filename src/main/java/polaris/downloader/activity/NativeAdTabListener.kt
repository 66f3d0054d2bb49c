/*
 * Runs when a native ad finishes loading. It shows the cached bottom ad on the main activity only
 * while the pager is off item 2 and the videos fragment is visible. It then logs an impression
 * event chosen by the ad's source and registers the click event for that ad.
 */
package polaris.downloader.activity

import androidx.core.graphics.m
import polaris.ad.admob.AdLoadCallback
import polaris.ad.admob.AdLoader2

class NativeAdTabListener(private val activity: MainActivity) : AdLoadCallback() {

    override fun onAdReady() {
        super.onAdReady()
        val pager = activity.viewPager
        if (pager?.currentItem == 2) return
        val videoFragment = activity.videosFragment
        if (videoFragment == null || !videoFragment.isFragmentVisible()) return
        val adLoader = AdLoader2.get("slot_tab_bottom_native", activity)
        // If nothing is cached yet, it returns without showing or logging anything.
        val ad = adLoader.cachedAd ?: return
        activity.showBottomNativeAd(ad)
        m.a()
        m.a(
            if (ad.sourceName === "adm")
                "ad_videotab_adshow_admob"
            else if (ad.sourceName === "fb_native_banner")
                "ad_videotab_adshow_fb"
            else
                "ad_videotab_adshow_mopub"
        )
        AdLoader2.recordClick(ad, "ad_videotab_adclick")
    }
}
