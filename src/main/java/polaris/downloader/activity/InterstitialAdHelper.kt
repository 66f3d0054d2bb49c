package polaris.downloader.activity

import android.content.Context
import polaris.ad.admob.AdLoader2
import polaris.downloader.PoApplication

object InterstitialAdHelper {

    /**
     * Loads the interstitial only after at least 3 opens, for non-ad-free users, and more than 45
     * minutes (2,700,000 ms) after downloadIntersTime. Returns true only when loading starts.
     */
    fun showInterstitialAd(context: Context?): Boolean {
        if (PoApplication.getInstance().preferences.launchCount >= 3 && !PoApplication.getInstance().isAdFree && System.currentTimeMillis() - PoApplication.getInstance().preferences.downloadIntersTime > (45 * 60 * 1000)) {
            val adContext = context ?: PoApplication.getInstance()
            AdLoader2.get("slot_tab_InterstitialAd", adContext).preload(adContext)
            return true
        }
        return false
    }

}
