/*
 * Opens a single-choice language dialog when the preference is clicked, with the index
 * LocaleHelper reports preselected, and hands the pick to LanguageSelectedLambda.
 */
package polaris.downloader.activity

import androidx.preference.Preference
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import polaris.downloader.PoApplication
import polaris.downloader.utils.LocaleHelper
import statussaver.statusdownloader.savestatus.downloadstatus.R

class LanguageClickListener(private val settingsFragment: SettingsActivity.SettingsFragment) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        androidx.core.graphics.m.a()
        androidx.core.graphics.m.a("setting_language_click")

        val activity = settingsFragment.activity
        val utils = LocaleHelper.getInstance(PoApplication.getInstance())
        val currentLanguage = utils.getLanguageIndex()
        // activity!! throws if the fragment is not attached to an activity, so this must only run
        // while it is.
        MaterialDialog(activity!!).show {
            title(R.string.ge)
            // With waitForPositiveButton = false, a pick is delivered as soon as it is tapped; the
            // lambda also receives the starting index.
            listItemsSingleChoice(R.array.a, initialSelection = currentLanguage, waitForPositiveButton = false, selection = LanguageSelectedLambda(currentLanguage))
            negativeButton(R.string.gd)
        }
        return false
    }

}
