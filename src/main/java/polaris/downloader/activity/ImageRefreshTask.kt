package polaris.downloader.activity

/**
 * Refreshes the image list when run. It does nothing if the fragment or adapter is gone.
 */
class ImageRefreshTask(private val activity: MainActivity) : java.lang.Runnable {

    override fun run() {
        activity.imageFragment()?.adapter?.refresh()
    }

}
