/*
 * On click, launches the app with this fixed package name if it is installed, and otherwise opens
 * its store page through IntentUtils.
 */
package polaris.downloader.activity

import android.view.View
import polaris.downloader.utils.AndroidUtils
import polaris.downloader.utils.IntentUtils

class DirectChatClickListener(private val mainActivity: MainActivity) : View.OnClickListener {

    /**
     * The same name is used both for the install check and for the launch or store target.
     */
    private val DIRECT_CHAT_PKG = "openchat.directchat.clicktochat.directmessage"

    override fun onClick(view: View) {
        if (AndroidUtils.isPackageInstalled(mainActivity, DIRECT_CHAT_PKG)) {
            IntentUtils.launchApp(mainActivity, DIRECT_CHAT_PKG)
        } else {
            IntentUtils.openPlayStore(mainActivity, DIRECT_CHAT_PKG)
        }
    }
}
