/*
 * A Runnable that passes the images adapter's item count to m.a().a, for example "5", or an
 * empty-list string when the count is zero. It does nothing if the fragment or adapter is null.
 */
package polaris.downloader.activity

import androidx.core.graphics.m

class ImageEmptyCheckTask(private val activity: MainActivity) : java.lang.Runnable {

    override fun run() {
        if (activity.imagesFragment != null && activity.imagesFragment?.adapter != null) {
            if (activity.imagesFragment?.adapter!!.itemCount > 0) {
                m.a().a("home_images_show_content", "numbers", activity.imagesFragment?.adapter!!.itemCount.toString())
            } else {
                m.a().a("home_images_show_empty")
            }
        }
    }

}
