/*
 * On click, launches the app with this fixed package name if it is installed, and otherwise opens
 * its store page through IntentUtils.
 */
package polaris.downloader.activity

import android.view.View
import polaris.downloader.utils.AndroidUtils
import polaris.downloader.utils.IntentUtils

class StickerAppClickListener(private val mainActivity: MainActivity) : View.OnClickListener {

    /**
     * The same name is used for the install check, the launch and the store page.
     */
    private val STICKER_FORWHATSAPP_PKG = "isticker.stickermaker.createsticker.stickersforwhatsapp"

    override fun onClick(view: View) {
        if (AndroidUtils.isPackageInstalled(mainActivity, STICKER_FORWHATSAPP_PKG)) {
            IntentUtils.launchApp(mainActivity, STICKER_FORWHATSAPP_PKG)
        } else {
            IntentUtils.openPlayStore(mainActivity, STICKER_FORWHATSAPP_PKG)
        }
    }
}
