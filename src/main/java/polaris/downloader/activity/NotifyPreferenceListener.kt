/*
 * Sends clicks on the notify checkbox to onNotifyToggled, passing the autosave checkbox so it can
 * be unchecked there. A null notify preference makes the click do nothing. Returning false leaves
 * the click marked as not handled.
 */
package polaris.downloader.activity

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import polaris.downloader.activity.SettingsActivity.SettingsFragment

class NotifyPreferenceListener(
        private val fragment: SettingsFragment,
        private val notifyPreference: CheckBoxPreference?,
        private val autosavePreference: CheckBoxPreference?
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        notifyPreference?.let { onNotifyToggled(fragment, it, autosavePreference) }
        return false
    }
}
