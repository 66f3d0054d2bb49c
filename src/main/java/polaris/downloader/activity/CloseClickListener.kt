/*
 * Click listener that finishes the given activity on any click.
 */
package polaris.downloader.activity

import android.view.View

class CloseClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
