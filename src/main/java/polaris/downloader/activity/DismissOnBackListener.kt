/*
 * A single shared instance: back dismisses the dialog, and returning false still leaves every key
 * to the dialog's default handling.
 */
package polaris.downloader.activity

import android.content.DialogInterface
import android.view.KeyEvent

object DismissOnBackListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss()
        }
        return false
    }
}
