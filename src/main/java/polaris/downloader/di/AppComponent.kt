/*
 * Declares an injection method for each of five targets: the application, the main activity, two
 * settings activities and the video player; each caller passes the instance whose dependencies are
 * to be set.
 */
package polaris.downloader.di

import polaris.downloader.PoApplication
import polaris.downloader.activity.MainActivity
import polaris.downloader.settings.activity.LocationSelectionActivity
import polaris.downloader.settings.activity.StorageSettingActivity
import polaris.downloader.videoplayer.MediaVideoPlayer

interface AppComponent {

    fun injectApplication(app: PoApplication)

    fun injectMainActivity(activity: MainActivity)

    fun injectLocationSelectionActivity(activity: LocationSelectionActivity)

    fun injectStorageSettingActivity(activity: StorageSettingActivity)

    fun injectMediaVideoPlayer(player: MediaVideoPlayer)
}
