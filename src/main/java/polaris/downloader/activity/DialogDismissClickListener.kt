/*
 * Dismisses the given AlertDialog whenever the view this listener is set on is clicked.
 */
package polaris.downloader.activity

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }

}
