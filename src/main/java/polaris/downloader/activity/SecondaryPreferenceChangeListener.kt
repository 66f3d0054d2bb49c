/*
 * Same delegation as PreferenceChangeListener: the result of restartApp decides whether the change
 * is kept.
 */
package polaris.downloader.activity

import androidx.preference.Preference

class SecondaryPreferenceChangeListener(private val settingsFragment: SettingsActivity.SettingsFragment) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        return restartApp(settingsFragment, preference, newValue)
    }

}
