/*
 * On click, opens a confirm dialog built from string resources, with ImageTabAdConfirmCallback
 * receiving the choice. The stored view is the one clicked on a yes.
 */
package polaris.downloader.activity

import android.view.View
import polaris.downloader.dialogs.DialogHelper
import statussaver.statusdownloader.savestatus.downloadstatus.R

class ImageTabAdClickListener(val activity: MainActivity, val view: View) : View.OnClickListener {
    override fun onClick(view: View) {
        DialogHelper.showDialogRes(activity, R.string.dh, R.string.aw, R.string.ar, ImageTabAdConfirmCallback(this))
    }


}
