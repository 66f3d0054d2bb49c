/*
 * Runs the launch screen. It locks portrait orientation except on API 26, animates the logo, and
 * then either proceeds at once or asks for storage permission. Proceeding creates the status
 * folders and, 1.2 seconds later, posts StartMainRunnable. The permission request gets two
 * callbacks built on this activity, and continueFrom makes the same proceed step reachable from
 * outside. An exception while loading the animation or making the request also leads to proceed.
 */
package polaris.downloader.activity

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.animation.AnimationUtils
import android.widget.ImageView
import java.io.File
import polaris.downloader.services.NotificationService
import polaris.downloader.utils.StoragePermissions
import statussaver.statusdownloader.savestatus.downloadstatus.R

/**
 * The first [android.app.Activity] that the user sees. Requests the storage permission.
 */
class SplashActivity : BaseActivity() {
    private var logoView: ImageView? = null

    /**
     * Folders are created before the delayed start, so they already exist when the next step runs.
     */
    private fun proceed() {
        createStatusFolders()
        Handler().postDelayed(StartMainRunnable(this), 1200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a4)

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        logoView = findViewById<ImageView?>(R.id.g5)
        try {
            val animation = AnimationUtils.loadAnimation(this, R.anim.ab)
            logoView?.startAnimation(animation)
            // Runtime permissions start at API 23 (M). Below that they are granted at install, so
            // it proceeds right away.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) proceed() else {
                try {
                    StoragePermissions.requestStoragePermission(
                        SplashCallback(
                            this@SplashActivity
                        ), SplashDelayCallback(
                            this@SplashActivity
                        )
                    )
                } catch (exception: Exception) {
                    // If the request itself throws, it proceeds without the permission and also
                    // starts the notification service if that is enabled.
                    proceed()
                    NotificationService.startIfEnabled(this)
                }
            }
        } catch (e: Exception) {
            // An animation load failure also falls through to proceed.
            proceed()
        }
    }

    /**
     * Makes hidden .Statuses folders under three app media paths, plus a StorySaver folder at the
     * external storage root. Existing directories are skipped, and the result of mkdirs is
     * ignored.
     */
    private fun createStatusFolders() {
        var directoryPath =
            Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp/" + "Media/" + ".Statuses/"
        var folder = File(directoryPath)
        if (!folder.isDirectory) {
            folder.mkdirs()
        }
        directoryPath =
            Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp Business/" + "Media/" + ".Statuses/"
        folder = File(directoryPath)
        if (!folder.isDirectory) {
            folder.mkdirs()
        }
        directoryPath =
            Environment.getExternalStorageDirectory().absolutePath + "/GBWhatsApp/" + "Media/" + ".Statuses/"
        folder = File(directoryPath)
        if (!folder.isDirectory) {
            folder.mkdirs()
        }
        directoryPath =
            (Environment.getExternalStorageDirectory().absolutePath + File.separator + "StorySaver"
                    + "/")
        folder = File(directoryPath)
        if (!folder.isDirectory) {
            folder.mkdirs()
        }
    }

    companion object {
        /**
         * Makes the private proceed step reachable from code outside the activity.
         */
        fun continueFrom(activity: SplashActivity) {
            activity.proceed()
        }
    }
}
