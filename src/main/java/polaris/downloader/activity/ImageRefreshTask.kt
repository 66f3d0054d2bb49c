package polaris.downloader.activity

/**
 * Posts the home guide on the image list when run. It does nothing if the fragment or adapter is gone.
 */
class ImageRefreshTask(private val activity: MainActivity) : java.lang.Runnable {

    override fun run() {
        activity.imagesFragment?.adapter?.postGuide()
    }

}
