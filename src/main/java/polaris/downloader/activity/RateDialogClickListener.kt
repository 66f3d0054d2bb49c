/*
 * On each click, shows a dialog built from three string resources through DialogHelper and passes
 * this listener along, wrapped in FbConfirmDialogListener.
 */
package polaris.downloader.activity

import android.view.View
import android.widget.TextView
import polaris.downloader.dialogs.DialogHelper
import statussaver.statusdownloader.savestatus.downloadstatus.R

internal class RateDialogClickListener(
    private val activity: MainActivity,
    internal val label: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogHelper.showDialogRes(activity, R.string.dh, R.string.aw, R.string.ar, FbConfirmDialogListener(this))
    }
}
