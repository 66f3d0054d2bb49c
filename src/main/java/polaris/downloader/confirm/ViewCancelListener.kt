/*
 * Adapts the custom-view dialog's cancel event to the plain Kotlin callback given to
 * ConfirmDialogs.showView.
 */
package polaris.downloader.confirm

import android.content.DialogInterface
import android.view.View
import ui.dialog.button.ButtonModel
import statussaver.statusdownloader.savestatus.downloadstatus.R

/**
 * Runs [onCancel] when the dialog is cancelled.
 */
internal class ViewCancelListener(private val view: View,
private val onCancel: () -> Unit,
private val positiveButton: ButtonModel,
private val negativeButton: ButtonModel
) : DialogInterface.OnCancelListener {
    /**
     * Runs for a back press or an outside touch only, and never for button clicks.
     */
    override fun onCancel(di: DialogInterface) {
    onCancel.invoke()
  }

    private val titleRes = R.string.gc
}
