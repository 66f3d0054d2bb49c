package polaris.downloader.activity

import android.view.View
import androidx.appcompat.app.n

/**
 * Dismisses just the given dialog. The activity stays open.
 */
class DismissDialogClickListener(private val dialog: n) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }

}
