/*
 * Runs when a native ad finishes loading. It shows the cached bottom native ad only while the
 * images fragment is visible and the pager is not on page 2. It then passes a string picked by the
 * ad's source name to m.a().a, and hands the ad to AdLoader2.recordClick with ad_imagetab_adclick.
 */
package polaris.downloader.activity

import androidx.core.graphics.m
import polaris.ad.admob.AdLoadCallback
import polaris.ad.admob.AdLoader2

class NativeAdLoadTask(private val activity: MainActivity) : AdLoadCallback() {
    override fun onAdReady() {
        // super.onAdReady() runs before the tab check, so it also runs when this returns early.
        super.onAdReady()
        if (activity.viewPager?.currentItem == 2) return
        if (activity.imagesFragment?.isFragmentVisible == true) {
            val ac = AdLoader2.get("slot_tab_bottom_native", activity)
            // If nothing is cached, no ad is shown and no string is passed.
            val ad = ac.cachedAd
            if (ad != null) {
                activity.showBottomNativeAd(ad)
                // identity comparison against the source-name constants
                if (ad.sourceName === "adm") {
                    m.a().a("ad_imagetab_adshow_admob")
                } else if (ad.sourceName === "fb_native_banner") {
                    m.a().a("ad_imagetab_adshow_fb")
                } else {
                    m.a().a("ad_imagetab_adshow_mopub")
                }
                AdLoader2.recordClick(ad, "ad_imagetab_adclick")
            }
        }
    }
}
