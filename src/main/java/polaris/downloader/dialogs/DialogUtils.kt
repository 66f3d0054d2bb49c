/*
 * Sizes a dialog's window so it fits the screen.
 */
package polaris.downloader.dialogs

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import polaris.downloader.utils.AndroidUtils
import statussaver.statusdownloader.savestatus.downloadstatus.R

object DialogUtils {
    @JvmStatic
    fun setDialogWidth(context: Context, dialog: Dialog) {
        val windowWidth: Int = context.resources.getDimensionPixelSize(R.dimen.d1)
        val minPadding = context.resources.getDimensionPixelSize(R.dimen.d2)
        // Takes the smaller of d1 and the screen width less d2 on each side; for example, d1=900,
        // screen 1080 and d2=120 give min(900, 840)=840.
        val width = Math.min(windowWidth, AndroidUtils.getScreenWidth(context) - minPadding * 2)

        // If the dialog has no window, nothing changes; the height is always wrap-content.
        dialog.window?.let {
            it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
