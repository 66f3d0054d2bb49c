/*
 * When run, finishes the splash activity held by the given SplashDelayCallback.
 */
package polaris.downloader.activity

class FinishSplashRunnable(private val splashListener: SplashDelayCallback) : Runnable {

    override fun run() {
        splashListener.splashActivity.finish()
    }

}
