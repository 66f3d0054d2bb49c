/*
 * Dialog key listener: the back key finishes the activity, and returning true makes this listener
 * consume every key, on both press and release.
 */
package polaris.downloader.activity

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val activity: MainActivity) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish()
        }
        return true
    }
}
