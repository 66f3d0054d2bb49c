/*
 * Click listener that dismisses its dialog, whichever view was clicked.
 */
package polaris.downloader.activity

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissDialogClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }

}
