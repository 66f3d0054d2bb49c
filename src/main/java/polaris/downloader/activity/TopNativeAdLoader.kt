package polaris.downloader.activity

import androidx.core.c_2
import polaris.ad.admob.FuseAdLoader

class TopNativeAdLoader(private val activity: MainActivity) : c_2() {

    override fun a() {
        super.a()

        // Continues only when viewPager?.b() returns 2; a null pager also stops here.
        if (activity.viewPager?.b() != 2) {
            return
        }

        val galleryFragment = activity.galleryFragment

        if (galleryFragment?.isFragmentVisible() != true) {
            return
        }

        // Nothing is shown while the ad has no adapter.
        val autoNativeAd = FuseAdLoader.get("slot_home_saved_top_native", activity)
        autoNativeAd.adAdapter?.let { loader ->
            activity.showTopNativeAd(loader)
        }
    }
}
