/*
 * On denial, finishes the splash activity 500 ms later through FinishSplashRunnable.
 */
package polaris.downloader.activity

import android.os.Handler
import polaris.downloader.utils.DeniedListener

class SplashDelayCallback(val splashActivity: SplashActivity) : DeniedListener {

    override fun onDenied() {
        Handler().postDelayed(FinishSplashRunnable(this), 500)
    }

}
