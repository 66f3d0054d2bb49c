package polaris.downloader.activity

import android.content.DialogInterface
import polaris.downloader.PoApplication

class DismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        // The home guide is posted on dismiss only while it has not been shown yet.
        if (!PoApplication.getInstance().preferences.guildPreview) {
            activity.imagesFragment?.adapter?.postGuide()
        }
    }
}
