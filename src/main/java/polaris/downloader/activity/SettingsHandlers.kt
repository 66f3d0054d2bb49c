package polaris.downloader.activity

import android.content.Intent
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import polaris.downloader.activity.SettingsActivity.SettingsFragment
import polaris.downloader.services.NotificationService

/**
 * This runs after the checkbox has toggled, so isChecked is already the new state. Returning false
 * leaves the click unconsumed.
 */
fun onNotifyToggled(settingsFragment: SettingsFragment, notifyCheckBoxPreference: CheckBoxPreference, preference: CheckBoxPreference?): Boolean {
    with(settingsFragment) {
        NotificationService.startIfEnabled(activity)
        if (notifyCheckBoxPreference.isChecked) {
            notifyCheckBoxPreference.isChecked = true
            // Checking notify always unchecks the other preference. Unchecking leaves it alone.
            if (preference != null) {
                preference.isChecked = false
            }
        } else {
            notifyCheckBoxPreference.isChecked = false
        }
    }
    return false
}

/**
 * Restarts from the splash screen in a fresh task that clears the old one. The last two are
 * unused. Returning true accepts the change.
 */
fun restartApp(settingsFragment: SettingsFragment, preference: Preference, newValue: Any): Boolean {
    settingsFragment.let {
        val intent = Intent(it.activity, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        it.activity?.startActivity(intent)
    }
    return true
}
