/*
 * Exposes the application context and the private "settings" SharedPreferences, both fetched from
 * the application again on every property read.
 */
package polaris.downloader.di

import android.content.Context
import android.content.SharedPreferences
import polaris.downloader.PoApplication
import polaris.downloader.build.BuildInfo

class AppModule constructor(private val application: PoApplication, private val buildInfo: BuildInfo) {

    val context: Context
        get() = application.applicationContext

    val preferences: SharedPreferences
        get() = application.getSharedPreferences("settings", Context.MODE_PRIVATE)
}
