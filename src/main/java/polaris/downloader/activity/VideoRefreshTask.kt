package polaris.downloader.activity

/**
 * Posts the home guide on the video list when run. It does nothing if the fragment or adapter is gone by then.
 */
class VideoRefreshTask(private val listener: PageChangeListener) : java.lang.Runnable {

    override fun run() {
        listener.activity.videosFragment?.adapter?.postGuide()
    }

}
