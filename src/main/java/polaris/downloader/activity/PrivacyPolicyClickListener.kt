/*
 * When the preference is clicked, opens the privacy policy page in a viewing app, but only while
 * the fragment is attached to an activity.
 */
package polaris.downloader.activity

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference

class PrivacyPolicyClickListener(private val settingsFragment: SettingsActivity.SettingsFragment) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        settingsFragment.activity?.let {
            androidx.core.graphics.m.a()
            androidx.core.graphics.m.a("setting_privacy_click")

            // Any failure to start the view intent, such as no app that can handle it, is printed
            // and swallowed.
            try {
                it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/")))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return false
    }

}
