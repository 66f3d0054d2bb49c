/*
 * Shows two-button confirmation dialogs for an activity. show uses fixed title and message
 * resources, while showView uses another title and a view supplied by the caller. Both pass the
 * same ButtonModels and onCancel callback to listener objects. These listeners run a button's
 * onClick when it is clicked and run onCancel when the dialog is cancelled. After the dialog is
 * shown, applySize narrows it.
 */
package polaris.downloader.confirm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import ui.dialog.button.ButtonModel
import polaris.downloader.utils.AndroidUtils
import statussaver.statusdownloader.savestatus.downloadstatus.R

object ConfirmDialogs {

    @JvmStatic
    fun show(activity: Activity,
             positiveButton: ButtonModel,
             negativeButton: ButtonModel,
             onCancel: () -> Unit) {

        val message = activity.getString(R.string.da)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.ej)
        builder.setMessage(message)

        // Cancel covers a back press or an outside touch; pressing either button dismisses the
        // dialog without cancelling it, so onCancel doesn't run then.
        builder.setOnCancelListener(MessageCancelListener(message, onCancel, positiveButton, negativeButton))
        builder.setPositiveButton(positiveButton.title,
                                  MessagePositiveListener(message, onCancel, positiveButton, negativeButton))
        builder.setNegativeButton(negativeButton.title,
                                  MessageNegativeListener(message, onCancel, positiveButton, negativeButton))

        val dialog = builder.show()
        val context = activity as Context
        // Sizing runs after show() on the returned dialog, so it acts on the window of the dialog
        // now on screen.
        applySize(context, dialog)
    }

    @JvmStatic
    fun showView(activity: Activity,
                 view: View,
                 positiveButton: ButtonModel,
                 negativeButton: ButtonModel,
                 onCancel: () -> Unit) {

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.gc)
        builder.setView(view)

        builder.setOnCancelListener(ViewCancelListener(view, onCancel, positiveButton, negativeButton))
        builder.setPositiveButton(positiveButton.title,
                                  ViewPositiveListener(view, onCancel, positiveButton, negativeButton))
        builder.setNegativeButton(negativeButton.title,
                                  ViewNegativeListener(view, onCancel, positiveButton, negativeButton))

        val dialog = builder.show()
        val context = activity as Context
        applySize(context, dialog)
    }

    /**
     * Limits the dialog width to the preferred size, keeping a margin on both sides of the screen.
     */
    @JvmStatic
    private fun applySize(context: Context, dialog: Dialog) {
        val idealWidth = context.resources.getDimensionPixelSize(R.dimen.d1)
        val margin = context.resources.getDimensionPixelSize(R.dimen.d2)
        // Example: an ideal width of 400 px, a margin of 16 px and a 360 px screen give min(400,
        // 328) = 328, so on narrow screens the margins win.
        val width = Math.min(idealWidth, AndroidUtils.getScreenWidth(context) - margin * 2)
        // Only the width is forced and the height wraps the content; if the window is null, the
        // size is left untouched.
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
