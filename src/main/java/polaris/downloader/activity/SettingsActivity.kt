/*
 * Hosts the settings screen. The activity sets up a toolbar and finishes on any menu item, while
 * the nested preference fragment inflates preferences from XML and gives each one a listener.
 * Dark-mode and theme changes restart the app through restartApp. The notify and autosave
 * checkboxes each get a listener that also holds the other one. The storage summary shows the
 * download directory and is refreshed on every resume.
 */
package polaris.downloader.activity

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import polaris.downloader.PoApplication
import statussaver.statusdownloader.savestatus.downloadstatus.R

class SettingsActivity : BaseActivity() {
    companion object

    class SettingsFragment : PreferenceFragmentCompat() {

        /**
         * Kept as a field so that onResume can refresh the summary that onCreate first set.
         */
        private var storagePreference: Preference? = null

        /**
         * Inflates a custom layout and fills its text from a format string that takes a second
         * string resource as its argument. A close view dismisses the dialog, and a null activity
         * shows nothing.
         */
        fun showMessageDialog(activity: Activity?) {
            if (activity != null) {
                val context: Context = activity
                val view = View.inflate(context, R.layout.ao, null)
                view.findViewById<TextView>(R.id.ly).text =
                    resources.getString(R.string.bu, getString(R.string.ay))
                val dialog = AlertDialog.Builder(activity).setView(view).create()
                dialog.show()
                // Looked up after show(), when the dialog's content is in place; if the view is
                // missing, no close handler is set.
                val closeView = dialog.findViewById<TextView>(R.id.m5)
                closeView?.setOnClickListener(DismissDialogClickListener(dialog))
            }
        }

        /**
         * Builds the preference tree from the preferences XML resource, starting at rootKey when
         * one is given.
         */
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // super.onCreate runs onCreatePreferences, so the tree exists before the
            // findPreference calls below. A key missing from the XML gives null, and the safe
            // calls skip it.
            super.onCreate(savedInstanceState)

            val versionPreference = findPreference<Preference>("version")
            storagePreference = findPreference("storage")
            val darkPreference = findPreference<CheckBoxPreference>("dark")
            val mNotifyPreference = findPreference<CheckBoxPreference>("notify")
            val autoSavePreference = findPreference<CheckBoxPreference>("autosave")
            // On the notify side, onNotifyToggled unchecks autosave whenever notify ends up
            // checked.
            mNotifyPreference?.onPreferenceClickListener = NotifyPreferenceListener(
                this, mNotifyPreference, autoSavePreference
            )
            autoSavePreference?.onPreferenceClickListener = CheckBoxPairClickListener(
                this, autoSavePreference, mNotifyPreference
            )
            val themePreference = findPreference<ListPreference>("theme")
            val feedbackPreference = findPreference<Preference>("feedback")
            val rateMePreference = findPreference<Preference>("rate")
            rateMePreference?.onPreferenceClickListener = FeedbackClickListener(this)
            val pref = findPreference<Preference>("language")
            pref?.onPreferenceClickListener = LanguageClickListener(this)

            feedbackPreference?.onPreferenceClickListener = ShareClickListener(this)


            val mPrivacy = findPreference<Preference>("privacy")
            mPrivacy?.onPreferenceClickListener = PrivacyPolicyClickListener(this)
            val mPref = findPreference<Preference>("disclaimer")
            mPref?.onPreferenceClickListener = SettingsActionClickListener(this)

            try {
                // The title is a label string with the installed versionName appended. If the
                // package is not found, the title keeps its XML value.
                versionPreference?.title =
                    getString(R.string.go) + activity?.packageManager?.getPackageInfo(
                        activity?.packageName, 0
                    )?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                //ignore
            }

            // Both dark and theme changes relaunch from the splash screen. Because restartApp
            // returns true, the preference stores the new value.
            darkPreference?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    return@OnPreferenceChangeListener restartApp(this, preference, newValue)
                }

            themePreference?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    return@OnPreferenceChangeListener restartApp(this, preference, newValue)
                }

            storagePreference?.onPreferenceClickListener = StorageSettingClickListener(this)

            // The summary shows the save folder; an unset folder shows the default directory.
            storagePreference?.summary = PoApplication.getInstance().preferences.downloadDirectory
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        /**
         * Re-reads the directory each time the fragment resumes, so a change made while the screen
         * was away shows up here.
         */
        override fun onResume() {
            super.onResume()
            storagePreference?.summary = PoApplication.getInstance().preferences.downloadDirectory
        }
    }

    /**
     * Installs the toolbar as the action bar with an up arrow, then hides the action bar at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a3)
        val mToolbar = findViewById<View>(R.id.lm) as Toolbar
        mToolbar.title = resources.getString(R.string.ei)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.hide()
    }

    /**
     * Any item, including the up arrow, finishes the activity and reports the item as handled.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
