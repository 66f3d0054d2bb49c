package polaris.downloader.activity

import android.content.DialogInterface
import polaris.downloader.PoApplication

class DismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        // The image list is refreshed on dismiss only while rating has not been done.
        if (!PoApplication.getInstance().prefs.isRated) {
            activity.imageFragment()?.adapter?.refresh()
        }
    }
}
