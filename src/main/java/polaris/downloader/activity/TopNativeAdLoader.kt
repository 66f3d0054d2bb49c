package polaris.downloader.activity

import androidx.core.c_2
import polaris.ad.admob.AdLoader2

class TopNativeAdLoader(private val activity: MainActivity) : c_2() {

    override fun a() {
        super.a()

        // Continues only when viewPager?.currentItem is 2; a null pager also stops here.
        if (activity.viewPager?.currentItem != 2) {
            return
        }

        val galleryFragment = activity.savedFragment

        if (galleryFragment?.isFragmentVisible() != true) {
            return
        }

        // Nothing is shown while the ad has no adapter.
        val autoNativeAd = AdLoader2.get("slot_home_saved_top_native", activity)
        autoNativeAd.cachedAd?.let { loader ->
            activity.showSavedNativeAd(loader)
        }
    }
}
