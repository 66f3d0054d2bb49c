/*
 * When onGranted fires, resumes the splash flow through continueFrom and then starts
 * NotificationService if it is enabled.
 */
package polaris.downloader.activity

import polaris.downloader.services.NotificationService
import polaris.downloader.utils.GrantedListener

class SplashCallback(private val splashActivity: SplashActivity) : GrantedListener {

    override fun onGranted() {
        SplashActivity.continueFrom(splashActivity)
        NotificationService.startIfEnabled(splashActivity)
    }
}
