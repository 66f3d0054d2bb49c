/*
 * Starts MainActivity, then finishes the splash activity so Back cannot return to it.
 */
package polaris.downloader.activity

import android.content.Intent

class StartMainRunnable(private val splashActivity: SplashActivity) : Runnable {

    override fun run() {
        splashActivity.startActivity(Intent(splashActivity, MainActivity::class.java))
        splashActivity.finish()
    }

}
