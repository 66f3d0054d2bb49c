/*
 * Opens SettingsActivity the way the drawer does and drives its preference rows by key, checking
 * the stored values, the restarts they cause and the dialogs they open. openSettings takes the
 * intent the drawer click recorded and builds the activity from it, and click lays out the
 * preference list so that a real row view can be clicked. Theme and dark values are kept in the
 * default shared preferences and decide the style an activity is created with, which is checked
 * for every theme and dark pair.
 */
package polaris.downloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.m;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceManager;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import java.util.Locale;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import polaris.downloader.utils.LocaleHelper;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import polaris.downloader.AppStart;
import polaris.downloader.PoApplication;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Starts the app and opens Settings from the drawer, as a user does. */
    public static SettingsActivity.SettingsFragment openSettings() throws Exception {
        // A fresh app start first, so the drawer is that of a newly started main screen.
        return openSettings(AppStart.start());
    }

    public static SettingsActivity.SettingsFragment openSettings(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.i1);
        // Robolectric records the started SettingsActivity intent instead of launching it, so it
        // is read back below and built by hand.
        drawer.getMenu().performIdentifierAction(R.id.jv, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Idles so that the fragment commit made in onCreate has run and the tag lookup finds the
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsActivity.SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("settings");
    }

    /** Clicks the row of the preference with this key on the settings list. */
    public static void click(SettingsActivity.SettingsFragment fragment, String key) {
        RecyclerView list = fragment.getListView();
        // Maps the key to its row position; rows depend on the preference layout, so the key is
        // used rather than a fixed index.
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(key);
        // An unattached RecyclerView has no row views until measured and laid out; 4000 px of
        // height binds enough rows that the one at this position exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Clicking the bound row view goes through the preference's normal click handling, as a
        // user tap would.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerOpensTheSettingsList() throws Exception {
        SettingsActivity.SettingsFragment fragment = openSettings();
        PoApplication app = PoApplication.getInstance();
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The version row's title is the R.string.go text followed directly by the installed
        // version name.
        assertEquals(app.getString(R.string.go) + versionName, fragment.findPreference("version").getTitle().toString());
        // The storage row summarises the download directory held in AppPrefs.
        assertEquals(app.preferences.getDownloadDirectory(), fragment.findPreference("storage").getSummary().toString());
        for (String key : new String[] {"dark", "theme", "notify", "autosave", "language", "rate", "feedback", "privacy", "disclaimer"}) {
            assertNotNull(key, fragment.findPreference(key));
        }
    }

    @Test
    public void themeChoiceIsStoredAndRestartsFromSplashInThatTheme() throws Exception {
        SettingsActivity.SettingsFragment fragment = openSettings();
        Application app = RuntimeEnvironment.getApplication();
        click(fragment, "theme");
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 of the theme list is stored as the string "3", not as a number.
        shadowOf(list.getListView()).performItemClick(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(app).getString("theme", null));
        click(fragment, "dark");
        // The dark row toggles from off to on, stores it and restarts the app from the splash
        // screen.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("dark", false));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the restart replace every screen already open rather than
        // stack on them.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).create().get();
        // Theme "3" with dark on gives R.style.gp, the same entry as styles[3][1] in the table of
        // the next test.
        assertEquals(R.style.gp, (int) shadowOf(splash).callGetThemeResId());
    }

    @Test
    public void everyThemeAndDarkPairGivesItsStyle() {
        Application app = RuntimeEnvironment.getApplication();
        // Row index is the stored theme value and column 0 is light, column 1 dark; seven rows
        // give fourteen pairs, e.g. theme 1 with dark on expects R.style.gr.
        int[][] styles = {{R.style.k, R.style.l}, {R.style.gq, R.style.gr}, {R.style.fg, R.style.fh},
                {R.style.go, R.style.gp}, {R.style.eh, R.style.ei}, {R.style.ej, R.style.ek}, {R.style.ey, R.style.ez}};
        for (int theme = 0; theme < styles.length; theme++) {
            for (int dark = 0; dark < 2; dark++) {
                PreferenceManager.getDefaultSharedPreferences(app).edit()
                        .putString("theme", String.valueOf(theme)).putBoolean("dark", dark == 1).commit();
                // create() alone is enough, since the theme is chosen in onCreate from the stored
                // values.
                SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).create().get();
                assertEquals(theme + "/" + dark, styles[theme][dark], (int) shadowOf(screen).callGetThemeResId());
            }
        }
    }

    @Test
    public void notifyAndAutosaveExcludeEachOtherAndStartTheService() throws Exception {
        SettingsActivity.SettingsFragment fragment = openSettings();
        Application app = RuntimeEnvironment.getApplication();
        CheckBoxPreference notify = fragment.findPreference("notify");
        CheckBoxPreference autosave = fragment.findPreference("autosave");
        // The first click turns notify off, so it starts checked.
        click(fragment, "notify");
        int bound = shadowOf(app).getBoundServiceConnections().size();
        assertFalse(notify.isChecked());
        click(fragment, "notify");
        // Turning notify back on binds exactly one more service connection.
        assertEquals(bound + 1, shadowOf(app).getBoundServiceConnections().size());
        click(fragment, "autosave");
        assertTrue(autosave.isChecked());
        // Checking autosave unchecks notify, and the stored values follow, so the two are never
        // both on after a click.
        assertFalse(notify.isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notify", true));
        click(fragment, "notify");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notify", false));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("autosave", true));
    }

    @Test
    public void languageChoiceAppliesTheLocaleAndRestartsTheMainScreen() throws Exception {
        SettingsActivity.SettingsFragment fragment = openSettings();
        Application app = RuntimeEnvironment.getApplication();
        click(fragment, "language");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The language list is a RecyclerView inside the dialog, so it is laid out like the
        // settings list before a row can be clicked.
        RecyclerView items = DialogListExtKt.getRecyclerView(dialog);
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 4000);
        items.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 4 is French: the stored language index becomes 4 and the default locale becomes
        // "fr".
        assertEquals(4, LocaleHelper.getInstance(app).getLanguageIndex());
        assertEquals("fr", Locale.getDefault().getLanguage());
        // Applying the language restarts the main screen rather than the splash, unlike the dark
        // change.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateFeedbackPrivacyAndDisclaimerOpenTheirDialogs() throws Exception {
        SettingsActivity.SettingsFragment fragment = openSettings();
        Application app = RuntimeEnvironment.getApplication();
        click(fragment, "rate");
        TextView rateTitle = ShadowDialog.getLatestDialog().findViewById(R.id.iy);
        // The settings rate row opens the same rating dialog layout as the main screen, with the
        // R.string.b0 title.
        assertEquals(app.getString(R.string.b0), rateTitle.getText().toString());

        click(fragment, "feedback");
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.l_)).setText("more themes");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The feedback text typed into R.id.l_ ends up in the last entry of m.events after the
        // "setting_rateus_feeback" prefix.
        assertTrue(m.events.get(m.events.size() - 1).startsWith("setting_rateus_feeback"));
        assertTrue(m.events.get(m.events.size() - 1).contains("more themes"));
        assertEquals(app.getString(R.string.cq), ShadowToast.getTextOfLatestToast());

        click(fragment, "privacy");
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The privacy row opens an https page in a viewer rather than a dialog inside the app.
        assertEquals("https", policy.getData().getScheme());

        click(fragment, "disclaimer");
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        TextView text = disclaimer.findViewById(R.id.ly);
        // The disclaimer text is R.string.bu with R.string.ay filled in as its format argument.
        assertEquals(app.getString(R.string.bu, app.getString(R.string.ay)), text.getText().toString());
        // The R.id.m5 view closes the disclaimer dialog.
        disclaimer.findViewById(R.id.m5).performClick();
        assertFalse(disclaimer.isShowing());
    }
}
