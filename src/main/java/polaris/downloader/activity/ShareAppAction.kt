/*
 * A () -> Unit that passes the share-now string, then opens app sharing for the activity through
 * IntentUtils.shareApp.
 */
package polaris.downloader.activity

import androidx.core.graphics.m
import polaris.downloader.utils.IntentUtils

class ShareAppAction(val activity: MainActivity) : () -> Unit {
    override operator fun invoke() {
        m.a().a("share_app_sharenow_click")
        IntentUtils.shareApp(activity)
    }
}
