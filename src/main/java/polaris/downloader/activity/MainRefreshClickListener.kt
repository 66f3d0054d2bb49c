package polaris.downloader.activity

import android.view.View

class MainRefreshClickListener(private val mainActivity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Opens the drawer first, then marks it for Back to close; navigation clears this flag.
        mainActivity.openMenu()
       MainActivity.setExitPending(true)
    }
}
