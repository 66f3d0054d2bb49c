/*
 * On click, opens StorageSettingActivity from the settings fragment and returns true, which marks
 * the click as handled; every other preference listener here returns false.
 */
package polaris.downloader.activity

import android.content.Intent
import androidx.preference.Preference
import polaris.downloader.settings.activity.StorageSettingActivity

class StorageSettingClickListener(private val settingsFragment: SettingsActivity.SettingsFragment) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        settingsFragment.startActivity(Intent(settingsFragment.activity, StorageSettingActivity::class.java));
        return true;
    }
}
