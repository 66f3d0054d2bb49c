/*
 * Runs onNotifyToggled with the fragment and both check boxes, but only when the first check box
 * exists.
 */
package polaris.downloader.activity

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference

class CheckBoxPairClickListener(private val settingsFragment: SettingsActivity.SettingsFragment,
                                private val firstCheckBox: CheckBoxPreference?,
                                private val secondCheckBox: CheckBoxPreference?) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        if (firstCheckBox != null) {
            onNotifyToggled(settingsFragment, firstCheckBox, secondCheckBox)
        }
        // Returning false reports the click as not consumed by this listener.
        return false
    }

}
