/*
 * Checks the dialogs the main screen raises on start and on resume (rating, share and remove-ads
 * prompts), the menu badge, and the drawer and header entries, against launch counts and
 * timestamps preset in AppPrefs. Each scenario sets prefs, starts the app with AppStart.start,
 * then changes counts or times and calls comeBack, which pauses and resumes the same activity so
 * the prompt rules are checked again. Dialogs are found through ShadowDialog by a view id or
 * message they hold, and launched screens through the application shadow's started-intent queue.
 * The static lists on e that these tests fill are cleared after each test.
 */
package polaris.downloader.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.m;
import androidx.test.platform.app.InstrumentationRegistry;
import java.util.ArrayList;
import java.util.List;
import com.android.billingclient.api.aj;
import com.android.billingclient.api.al;
import com.android.billingclient.api.e;
import com.google.android.material.navigation.NavigationView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import polaris.downloader.AppStart;
import polaris.downloader.PoApplication;
import polaris.downloader.analytics.AppPrefs;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {
    /**
     * Milliseconds in one day, 24 * 60 * 60 * 1000; offsets such as 3 * DAY - 60000 put a time
     * three days and one minute in the past.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearStandIns() {
        // These lists are static, so SKUs or purchases added here would otherwise still apply to
        // the next test in the process.
        e.testSkuDetails.clear();
        e.testPurchases.clear();
    }

    private static AppPrefs prefs() {
        return PoApplication.getInstance().preferences;
    }

    /** The user leaves the app and comes back to it. */
    private static void comeBack(MainActivity activity) {
        // ShadowDialog keeps every dialog ever shown; dismissing them first means the
        // showing-dialog helpers afterwards see only what this resume raised.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        // Idles so that dialogs and purchase results posted by onResume are in place before the
        // caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** The showing dialogs that hold this view. */
    private static int showing(int viewId) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing is checked because getShownDialogs also returns dialogs already dismissed.
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) count++;
        }
        return count;
    }

    private static Dialog dialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog with the view, or null when none holds it.
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    private String ratingTitle() {
        Dialog dialog = dialogWith(R.id.iy);
        // Null means no rating dialog is up; the two titles used in the asserts (R.string.b0 and
        // R.string.gx) tell the two rating cases apart.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.iy)).getText().toString();
    }

    /** The share prompts showing: confirm dialogs with the share message. */
    private List<Dialog> shareDialogs() {
        // A share prompt has no view id of its own to look for, so it is matched by its message
        // text equal to R.string.da.
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            // contentEquals compares the characters, so a styled CharSequence message still
            // matches the plain resource string.
            if (message != null && app.getString(R.string.da).contentEquals(message.getText())) found.add(dialog);
        }
        return found;
    }

    private static int navigationIcon(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.lm);
        // Reads the drawable resource the toolbar's navigation icon was built from; the asserts
        // expect c9 when the badge is due and c8 when it is not.
        return shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId();
    }

    @Test
    public void ratingDialogComesAgainAndMenuGetsItsBadge() throws Exception {
        prefs().setLaunchCount(9);
        // Nine launches and a first launch three days and one minute ago pass both rating
        // thresholds used in this class.
        prefs().setFirstTime(System.currentTimeMillis() - 3 * DAY - 60000);
        // Marking share and first help as already shown keeps either from coming up instead of the
        // rating dialog.
        prefs().setShareAppShow();
        prefs().setFirstHelpShow();
        MainActivity activity = AppStart.start();
        assertEquals(app.getString(R.string.b0), ratingTitle());
        // The R.string.b0 title together with this flag marks the rating dialog shown again, not
        // the first pending request.
        assertTrue(prefs().getFiveStarSecondShow());
        assertEquals(0, shareDialogs().size());
        // Three or more launches earn the badge, as promptsFollowTheirLaunchAndDayRules shows with
        // two launches and c8.
        assertEquals(R.drawable.c9, navigationIcon(activity));
        assertTrue(prefs().getMoreShow());
    }

    @Test
    public void promptsFollowTheirLaunchAndDayRules() throws Exception {
        // A pending rate request is shown whatever the counts; no badge before 3 launches.
        prefs().setNeedPromptRate(true);
        prefs().setLaunchCount(2);
        prefs().setFirstTime(System.currentTimeMillis() - 2 * DAY);
        MainActivity activity = AppStart.start();
        assertEquals(app.getString(R.string.gx), ratingTitle());
        // Showing the pending request consumes it and records that the user was prompted.
        assertFalse(prefs().getNeedPromptRate());
        assertTrue(prefs().getRatePrompted());
        assertEquals(R.drawable.c8, navigationIcon(activity));
        // Six launches, a day after the last dialog: the share dialog (whose Share shares the app) and the badge.
        prefs().setLaunchCount(6);
        // A day and one minute since the last dialog, so the one-day gap between dialogs has
        // passed.
        prefs().setLastDialogShowTime(System.currentTimeMillis() - DAY - 60000);
        comeBack(activity);
        assertEquals(1, shareDialogs().size());
        assertNull(ratingTitle());
        assertEquals(R.drawable.c9, navigationIcon(activity));
        // Empties the started-activity queue so that getNextStartedActivity below returns the
        // intent the Share button launches.
        shadowOf(app).clearNextStartedActivities();
        ((AlertDialog) shareDialogs().get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The Share button starts a chooser, so the ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The share dialog comes once; before 3 days there is no rating dialog.
        prefs().setLastDialogShowTime(System.currentTimeMillis() - DAY - 60000);
        comeBack(activity);
        assertEquals(0, shareDialogs().size());
        assertNull(ratingTitle());
        // Nine launches and 4 days, but within a day of the last dialog: nothing.
        prefs().setLaunchCount(9);
        prefs().setFirstTime(System.currentTimeMillis() - 4 * DAY);
        // DAY - 60000 ago is one minute short of a full day, so the gap since the last dialog
        // still blocks every prompt.
        prefs().setLastDialogShowTime(System.currentTimeMillis() - DAY + 60000);
        comeBack(activity);
        assertNull(ratingTitle());
        // A subscriber (as the store reports on resume) gets no rating dialog.
        e.testPurchases.add(new aj("remove_ads_yearly", "subs", 1, true, "GPA.1"));
        // Zero puts the last dialog far in the past, so the day gap no longer blocks and only the
        // subscription can stop the rating dialog.
        prefs().setLastDialogShowTime(0);
        comeBack(activity);
        // The resume reads the subscription from e.testPurchases and stores it before the prompt
        // rules run.
        assertTrue(prefs().getAlreadySubs());
        assertNull(ratingTitle());
        // Prompts are checked only while the images tab shows.
        activity.getViewPager().setCurrentItem(1);
        // A pending request would be shown on the images tab, as at the start of this test, but
        // tab index 1 is showing.
        prefs().setNeedPromptRate(true);
        comeBack(activity);
        assertNull(ratingTitle());
    }

    @Test
    public void removeAdsPromptsComeAfterTwelveThenTwentyEightLaunches() throws Exception {
        // Prices per product; the first remove-ads prompt shows the one-time price, $4.99, in
        // R.id.mo.
        e.testSkuDetails.add(new al("one_time_purchase", "inapp", "$4.99"));
        e.testSkuDetails.add(new al("remove_ads_sub", "subs", "$0.99"));
        e.testSkuDetails.add(new al("remove_ads_yearly", "subs", "$5.99"));
        // Nothing in the app stores "rate"; a user who has rated has it, and no rating dialog takes the day.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("rate", true).commit();
        prefs().setShareAppShow();
        prefs().setFirstHelpShow();
        // Twelve launches and five days and a minute are the thresholds the first remove-ads
        // prompt is expected at.
        prefs().setLaunchCount(12);
        prefs().setFirstTime(System.currentTimeMillis() - 5 * DAY - 60000);
        MainActivity activity = AppStart.start();
        // R.id.b3 marks a remove-ads dialog; exactly one showing means the prompt came once, with
        // no second copy.
        assertEquals(1, showing(R.id.b3));
        assertTrue(prefs().getRemoveAdDialogshow1());
        assertEquals("$4.99", ((TextView) dialogWith(R.id.b3).findViewById(R.id.mo)).getText().toString());
        // Not again within a day.
        comeBack(activity);
        // The prompt stamped the last dialog time when it showed, so this resume falls within the
        // one-day gap.
        assertEquals(0, showing(R.id.b3));
        // At 28 launches and 9 days the first prompt still holds the place until the VIP item is tapped.
        prefs().setLaunchCount(28);
        prefs().setFirstTime(System.currentTimeMillis() - 9 * DAY - 60000);
        prefs().setLastDialogShowTime(System.currentTimeMillis() - DAY - 60000);
        comeBack(activity);
        // Even at 28 launches and nine days, the first prompt is the one shown: the second flag
        // stays false.
        assertEquals(1, showing(R.id.b3));
        assertFalse(prefs().getRemoveAdDialogshow2());
        // Tapping the menu item R.id.bk records that the first remove-ads offer was seen, which
        // lets the second prompt take over.
        shadowOf(activity).clickMenuItem(R.id.bk);
        assertTrue(prefs().getRemoveAdFirstShow());
        prefs().setLastDialogShowTime(System.currentTimeMillis() - DAY - 60000);
        comeBack(activity);
        assertEquals(1, showing(R.id.b3));
        // With the first offer seen, this resume shows the second prompt and sets its flag.
        assertTrue(prefs().getRemoveAdDialogshow2());
    }

    @Test
    public void fiveStarsOpenTheStoreFewerOpenFeedback() throws Exception {
        prefs().setNeedPromptRate(true);
        MainActivity activity = AppStart.start();
        // Cleared so that rate(5) below can be checked by the next started intent alone.
        shadowOf(app).clearNextStartedActivities();
        rate(5);
        Intent store = shadowOf(app).getNextStartedActivity();
        // Five stars open the store page of this app by its package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        prefs().setNeedPromptRate(true);
        comeBack(activity);
        rate(2);
        // Two stars start no activity; they open a feedback dialog with the R.id.l_ text field
        // instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog feedback = dialogWith(R.id.l_);
        ((EditText) feedback.findViewById(R.id.l_)).setText("Too many ads");
        ((AlertDialog) feedback).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The last entry of m.events carries the typed feedback text after the
        // "setting_rateus_feeback" prefix.
        String last = m.events.get(m.events.size() - 1);
        assertTrue(last, last.startsWith("setting_rateus_feeback") && last.contains("Too many ads"));
        assertEquals(app.getString(R.string.cq), ShadowToast.getTextOfLatestToast());
    }

    private static void rate(int stars) {
        Dialog dialog = dialogWith(R.id.iy);
        ((MaterialRatingBar) dialog.findViewById(R.id.iw)).setRating(stars);
        // checkedPerformClick fails unless the view is shown and enabled, so this also proves the
        // button is usable after a rating is set.
        shadowOf((View) dialog.findViewById(R.id.iz)).checkedPerformClick();
        shadowOf(getMainLooper()).idle();
        // Either branch closes the rating dialog before it acts on the stars.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuDrawerAndHeaderEntries() throws Exception {
        // Three launches are enough for the menu badge checked later; the help is marked shown so
        // only the dialog opened by R.id.ez is up.
        prefs().setLaunchCount(3);
        prefs().setFirstHelpShow();
        MainActivity activity = AppStart.start();
        shadowOf(activity).clickMenuItem(R.id.ez);
        assertEquals(1, showing(R.id.m5));
        NavigationView drawer = activity.findViewById(R.id.i1);
        // The drawer share entry starts a chooser whose inner ACTION_SEND carries the app's Play
        // Store link.
        drawer.getMenu().performIdentifierAction(R.id.jy, 0);
        Intent share = shadowOf(app).getNextStartedActivity();
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
        // Family apps: a store search, and the menu badge goes.
        assertEquals(R.drawable.c9, navigationIcon(activity));
        // Before the family-apps entry is used, its menu item's action view shows an image, paired
        // with the c9 toolbar icon.
        assertNotNull(((ImageView) drawer.getMenu().findItem(R.id.ea).getActionView()).getDrawable());
        drawer.getMenu().performIdentifierAction(R.id.ea, 0);
        Intent family = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", family.getPackage());
        assertTrue(family.getDataString().startsWith("market://search?q=pub:"));
        // Opening family apps clears both marks: the toolbar icon goes back to c8 and the item's
        // image is removed.
        assertEquals(R.drawable.c8, navigationIcon(activity));
        assertTrue(prefs().getRedPointShow());
        assertNull(((ImageView) drawer.getMenu().findItem(R.id.ea).getActionView()).getDrawable());
        // The header's sticker app: its store page, or the app itself once installed.
        View header = drawer.getHeaderView(0);
        String sticker = "isticker.stickermaker.createsticker.stickersforwhatsapp";
        header.findViewById(R.id.ci).performClick();
        // With the package not installed, the header entry R.id.ci opens the package's store page.
        assertEquals("market://details?id=" + sticker, shadowOf(app).getNextStartedActivity().getDataString());
        install(sticker);
        header.findViewById(R.id.ci).performClick();
        // After install, the same click starts the package's own launcher component instead.
        assertEquals(sticker, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Direct chat is shown in English.
        String chat = "openchat.directchat.clicktochat.directmessage";
        // Runs in the default English configuration; the same view is hidden under the "fr"
        // qualifier in the next test.
        assertEquals(View.VISIBLE, header.findViewById(R.id.cj).getVisibility());
        header.findViewById(R.id.cj).performClick();
        assertEquals("market://details?id=" + chat, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "fr")
    public void directChatIsHiddenOutsideEnglish() throws Exception {
        MainActivity activity = AppStart.start();
        View header = ((NavigationView) activity.findViewById(R.id.i1)).getHeaderView(0);
        assertEquals(View.GONE, header.findViewById(R.id.cj).getVisibility());
    }

    private void install(String packageName) {
        // Registers a launcher activity for the package and lists the package as installed, so
        // both ways of looking for an installed app find it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        android.content.pm.PackageInfo pkg = new android.content.pm.PackageInfo();
        pkg.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(pkg);
    }
}
