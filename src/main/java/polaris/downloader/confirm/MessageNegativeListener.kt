/*
 * Forwards a click on the message dialog's negative button to the ButtonModel passed to
 * ConfirmDialogs.show.
 */
package polaris.downloader.confirm

import android.content.DialogInterface
import ui.dialog.button.ButtonModel
import statussaver.statusdownloader.savestatus.downloadstatus.R

/**
 * Runs the action of [negativeButton] when it is clicked.
 */
internal class MessageNegativeListener(private val message: String,
private val onCancel: () -> Unit,
private val positiveButton: ButtonModel,
private val negativeButton: ButtonModel
) : DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, since ConfirmDialogs registers this listener for the negative
     * button only.
     */
    override fun onClick(di: DialogInterface, which: Int) {
    negativeButton.onClick()
  }

    private val titleRes = R.string.ej
}
