/*
 * When an ad finishes loading, shows the cached native ad for "slot_home_saved_top_native" in the
 * activity, but only while the pager is on index 2 and the saved fragment reports itself visible.
 */
package polaris.downloader.activity

import polaris.ad.admob.AdLoadCallback
import polaris.ad.admob.AdLoader2

class TopNativeAdLoader(private val activity: MainActivity) : AdLoadCallback() {

    override fun onAdReady() {
        super.onAdReady()

        // Continues only when viewPager?.currentItem is 2; a null pager also stops here.
        if (activity.viewPager?.currentItem != 2) {
            return
        }

        val galleryFragment = activity.savedFragment

        if (galleryFragment?.isFragmentVisible() != true) {
            return
        }

        val autoNativeAd = AdLoader2.get("slot_home_saved_top_native", activity)
        // If the slot has no cached ad, nothing is shown.
        autoNativeAd.cachedAd?.let { loader ->
            activity.showSavedNativeAd(loader)
        }
    }
}
