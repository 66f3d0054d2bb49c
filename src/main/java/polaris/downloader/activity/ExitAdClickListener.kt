/*
 * On click, opens a confirm dialog built from string resources, with ExitAdConfirmCallback
 * receiving the choice. The stored TextView, not the clicked view, is what that callback clicks.
 */
package polaris.downloader.activity

import android.view.View
import android.widget.TextView
import polaris.downloader.dialogs.DialogHelper
import statussaver.statusdownloader.savestatus.downloadstatus.R

class ExitAdClickListener(private val activity: MainActivity, val view: TextView) : View.OnClickListener {

    override fun onClick(view: View) {
        DialogHelper.showDialogRes(activity, R.string.dh, R.string.aw, R.string.ar, ExitAdConfirmCallback(this))
    }

}
