package polaris.downloader.activity

import android.view.View

class MainRefreshClickListener(private val mainActivity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Refreshes first, then marks a refresh as requested; navigation clears this flag.
        mainActivity.refreshStatuses()
       MainActivity.setRefreshRequested(true)
    }
}
