/*
 * Shows the fragment's message dialog on its activity when the preference is clicked, and reports
 * the click as not consumed.
 */
package polaris.downloader.activity

import androidx.preference.Preference

class SettingsActionClickListener(private val settingsFragment: SettingsActivity.SettingsFragment) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        settingsFragment.showMessageDialog(settingsFragment.activity)
        return false
    }

}
