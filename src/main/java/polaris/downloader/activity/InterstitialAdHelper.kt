package polaris.downloader.activity

import android.content.Context
import polaris.ad.loader.FuseAdLoader
import polaris.downloader.PoApplication

object InterstitialAdHelper {

    /**
     * Loads the interstitial only after at least 3 opens, for non-ad-free users, and more than 45
     * minutes (2,700,000 ms) after lastAdShownTime. Returns true only when loading starts.
     */
    fun showInterstitialAd(context: Context?): Boolean {
        if (PoApplication.getInstance().userPreferences.openCount >= 3 && !PoApplication.getInstance().isAdFree && System.currentTimeMillis() - PoApplication.getInstance().preferences.lastAdShownTime > (45 * 60 * 1000)) {
            val adContext = context ?: PoApplication.getInstance()
            FuseAdLoader.get("slot_tab_InterstitialAd", adContext).loadAd(adContext)
            return true
        }
        return false
    }

}
