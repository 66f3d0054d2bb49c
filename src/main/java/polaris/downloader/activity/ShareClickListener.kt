/*
 * When the preference is clicked, shows DialogHelper's feedback dialog over the fragment's
 * activity rather than starting any share action.
 */
package polaris.downloader.activity

import androidx.preference.Preference
import polaris.downloader.dialogs.DialogHelper

class ShareClickListener(private val settingsFragment: SettingsActivity.SettingsFragment) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        DialogHelper.showFeedbackDialog(settingsFragment.activity)
        return false
    }

}
