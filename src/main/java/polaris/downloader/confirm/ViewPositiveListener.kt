/*
 * Forwards a click on the custom-view dialog's positive button to the ButtonModel passed to
 * ConfirmDialogs.showView.
 */
package polaris.downloader.confirm

import android.content.DialogInterface
import android.view.View
import ui.dialog.button.ButtonModel
import statussaver.statusdownloader.savestatus.downloadstatus.R

/**
 * Runs the action of [positiveButton] when it is clicked.
 */
internal class ViewPositiveListener(private val view: View,
private val onCancel: () -> Unit,
private val positiveButton: ButtonModel,
private val negativeButton: ButtonModel
) : DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, since ConfirmDialogs registers this listener for the positive
     * button only.
     */
    override fun onClick(di: DialogInterface, which: Int) {
    positiveButton.onClick()
  }

    private val titleRes = R.string.gc
}
