/*
 * Drives the started main screen through tab changes, resumes and Back presses, then checks which
 * ad shows, in which container, and which events were logged. An ad is offered by setting the
 * static nextAd field of MobileAds, AudienceNetworkAds or MoPub before the step that should
 * request it; a field still non-null afterwards shows that no request of that network was made. Ad
 * work runs as queued main-looper tasks, so each step is followed by idle() before anything is
 * asserted. The static fields, e.testPurchases and the slot caches outlive a single test, so
 * clearStandIns resets them after each one.
 */
package polaris.downloader.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.aj;
import com.android.billingclient.api.e;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mopub.common.MoPub;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import polaris.ad.admob.AdLoader2;
import polaris.ad.admob.MopubNativeAdapter;
import polaris.analytics.AdAnalytics;
import polaris.downloader.AppStart;
import polaris.downloader.PoApplication;
import polaris.downloader.analytics.AppPrefs;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

/**
 * The main screen's ads in the started app. The ad stand-ins answer "no fill" unless a test hands
 * them an ad; the next request of that network takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppAdsTest {
    /**
     * Every slot whose cache gets drained after each test; a slot left off this list could keep a
     * cached ad that a later test would then show.
     */
    private static final String[] SLOTS = {"slot_tab_bottom_native", "slot_preview_banner_native",
            "slot_home_saved_top_native", "slot_home_exit_native", "slot_tab_InterstitialAd",
            "slot_backup_InterstitialAd", "slot_preview_exit_InterstitialAd"};

    /** Loaders live as long as the process: let running loads end and take what is left. */
    @After
    public void clearAds() {
        // The same reset is public and static, so it can also be called outside this class's After
        // hook.
        clearStandIns();
    }

    public static void clearStandIns() {
        // Idles first so that loads still queued finish and put their ads into the caches before
        // those caches are drained below.
        idle();
        MobileAds.nextAd = null;
        AudienceNetworkAds.nextAd = null;
        MoPub.nextAd = null;
        // Purchases left in this list would make the next started app ad-free, as
        // adFreeUserSeesNoAdAndNoRequest shows.
        e.testPurchases.clear();
        for (String slot : SLOTS) {
            // The loop body is empty on purpose: each getCachedAd call removes one ad, so looping
            // until null empties a slot that holds several.
            while (AdLoader2.get(slot, RuntimeEnvironment.getApplication()).getCachedAd() != null) {
            }
        }
    }

    public static void idle() {
        // Runs every task queued on the main looper, including tasks that those tasks post, so tab
        // changes and finished ad loads take effect before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    public static AppPrefs prefs() {
        // The application's single AppPrefs; values set here before AppStart.start or a resume are
        // what the ad rules read, e.g. the launch count.
        return PoApplication.getInstance().preferences;
    }

    public static UnifiedNativeAd admobAd(String headline) {
        // The headline is the only part the tests read back, through text(); the two drawables
        // just give the ad views something to draw.
        return new UnifiedNativeAd(headline, "Body", "Open", new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE));
    }

    public static NativeAdBase fbAd(String headline) {
        return new NativeAdBase(headline, "Body", "Install", new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE));
    }

    /** Events the app logged: tag "Analytics" (app events) or AdAnalytics.TAG (ad events). */
    public static List<String> events(String tag) {
        // Robolectric's ShadowLog keeps every Log call of the test, so this returns all messages
        // logged under the tag so far, in order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    public static void networkDown() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network info the connectivity manager reports no network, which is the
        // case the ad code logs as "with_no_network" and skips requests for.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Pausing and resuming the same activity stands for leaving and coming back; idle() lets the
     * work started by onResume, such as the exit-slot preload, run.
     */
    private static void resume(MainActivity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    @Test
    public void imagesAndVideosTabsShowBottomAdNotTheSavedTab() throws Exception {
        // The bottom tab ad needs at least a second launch, as bottomAdNeedsSecondLaunchAndNetwork
        // shows, so the count is raised before start.
        prefs().setLaunchCount(2);
        MainActivity activity = AppStart.start();
        ViewGroup bottom = activity.getBottomAdContainer();

        // Offered before switching to the video tab (index 1) so that the request made when that
        // tab shows is the one that takes it.
        MobileAds.nextAd = admobAd("Video tab ad");
        activity.getViewPager().setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals("Video tab ad", text(bottom, R.id.bg));
        assertTrue(events("Analytics").contains("ad_videotab_adshow_admob"));

        MobileAds.nextAd = admobAd("Image tab ad");
        activity.getViewPager().setCurrentItem(0);
        idle();
        assertEquals("Image tab ad", text(bottom, R.id.bg));
        assertTrue(events("Analytics").contains("ad_imagetab_adshow_admob"));

        // Index 2 is the saved tab, which hides the shared bottom container instead of loading
        // into it.
        activity.getViewPager().setCurrentItem(2);
        idle();
        assertEquals(View.GONE, bottom.getVisibility());
    }

    @Test
    public void bottomAdNeedsSecondLaunchAndNetwork() throws Exception {
        MainActivity activity = AppStart.start();
        MobileAds.nextAd = admobAd("Tab ad");
        activity.getViewPager().setCurrentItem(1);
        idle();
        // On a first launch the tab change makes no request, so the offered ad is still waiting in
        // MobileAds.nextAd and the container stays empty.
        assertNotNull("first launch: no request", MobileAds.nextAd);
        assertEquals(0, activity.getBottomAdContainer().getChildCount());

        prefs().setLaunchCount(2);
        networkDown();
        activity.getViewPager().setCurrentItem(0);
        idle();
        // The launch count now allows a request, so the only reason none was made is the missing
        // network, which is logged instead.
        assertNotNull("no network: no request", MobileAds.nextAd);
        assertEquals(0, activity.getBottomAdContainer().getChildCount());
        assertTrue(events("Analytics").contains("ad_imagetab_with_no_network"));
    }

    @Test
    public void savedTabShowsTopAdFromItsSlotOrTheExitSlot() throws Exception {
        MainActivity activity = AppStart.start();
        ViewGroup top = activity.getSavedAdContainer();

        AudienceNetworkAds.nextAd = fbAd("Saved ad");
        activity.getViewPager().setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("Saved ad", text(top, R.id.lg));
        // Ad events read "<event> <source> <slot>", here the saved tab's own slot filled from the
        // fb source.
        assertTrue(events(AdAnalytics.TAG).contains("ad_savedtab2_adshow fb slot_home_saved_top_native"));

        // The exit slot is preloaded on every resume; the saved tab takes its ad too.
        activity.getViewPager().setCurrentItem(0);
        // Offered only after moving off the saved tab, so the resume below preloads the exit slot
        // with it and the saved tab must take it from there.
        AudienceNetworkAds.nextAd = fbAd("Exit slot ad");
        resume(activity);
        activity.getViewPager().setCurrentItem(2);
        idle();
        assertEquals("Exit slot ad", text(top, R.id.lg));
        // The "_exit" event and slot name show the ad came from the exit slot's cache, not from a
        // new request of the saved-tab slot.
        assertTrue(events(AdAnalytics.TAG).contains("ad_savedtab2_adshow_exit fb slot_home_exit_native"));
    }

    @Test
    public void backShowsExitDialogWithReadyAd() throws Exception {
        // At start the saved-tab slot loads first and takes the ad; Back takes it from there.
        AudienceNetworkAds.nextAd = fbAd("Exit ad");
        MainActivity activity = AppStart.start();
        // Clears dialogs recorded during start so that getLatestDialog below can only return one
        // opened by Back.
        ShadowDialog.reset();

        activity.onBackPressed();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit ad", text(dialog.findViewById(R.id.dq), R.id.bg));
        // While the exit dialog is up the activity keeps running; only the click on R.id.do_rr0
        // below finishes it.
        assertFalse(activity.isFinishing());
        // The "_saved" event shows Back reused the ad cached in the saved-tab slot rather than
        // loading one for the exit slot.
        assertTrue(events(AdAnalytics.TAG).contains("ad_appexit_adshow_saved fb slot_home_saved_top_native"));
        dialog.findViewById(R.id.do_rr0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAtOnceWithoutAdOrNetwork() throws Exception {
        // MoPub is initialised once per process; the tests share one.
        ReflectionHelpers.setStaticField(MopubNativeAdapter.class, "mopubInitialized", false);
        MainActivity activity = AppStart.start();
        ShadowDialog.reset();
        activity.onBackPressed();
        // No ad was offered, so Back finds nothing ready and finishes at once without a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());

        AudienceNetworkAds.nextAd = fbAd("Exit ad");
        // A second main screen in the same process, built directly without the splash; its resume
        // can load the ad offered above.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Going offline after that load shows Back finishes immediately with no network even when
        // an ad may be cached.
        networkDown();
        again.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
        // Both starts asked MoPub (the saved-tab and exit slots' last source) for ads.
        assertEquals(1, events(AdAnalytics.TAG).stream().filter("initMopub true"::equals).count());
    }

    @Test
    public void splashAndTabInterstitialsKeep45MinutesApart() throws Exception {
        // Second launch: the backup interstitial slot preloads (the fb interstitial takes the ad).
        prefs().setLaunchCount(2);
        // On the second launch the backup interstitial slot preloads and its fb_interstitial
        // source takes this offered ad.
        AudienceNetworkAds.nextAd = fbAd("Interstitial");
        AppStart.start();

        // Third launch: the splash interstitial shows and stamps the time.
        prefs().setLaunchCount(3);
        // Taken before the third launch, so a stamp written while it shows the splash interstitial
        // must be at least this value.
        long before = System.currentTimeMillis();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(events(AdAnalytics.TAG).contains("ad_splash_adshow_backup fb_interstitial slot_backup_InterstitialAd"));
        // The splash interstitial writes the same stamp that the tab interstitial rule below
        // measures its 45 minutes from.
        assertTrue(prefs().getDownloadIntersTime() >= before);

        // A tab change within 45 minutes shows none.
        activity.getViewPager().setCurrentItem(1);
        idle();
        // The stamp was just written, so this tab change falls inside the 45-minute gap and only
        // logs the rule miss.
        assertTrue(events("Analytics").contains("ad_tab_not_meetrule_time"));

        // Later, a tab change with no ad ready requests one; the next tab change shows it.
        prefs().setDownloadIntersTime(System.currentTimeMillis() - 46 * 60000L);
        AudienceNetworkAds.nextAd = fbAd("Interstitial");
        activity.getViewPager().setCurrentItem(0);
        idle();
        // The tab slot has nothing cached, so this change only requests an ad, which takes the one
        // offered above.
        assertTrue(events("Analytics").contains("ad_tab_noads_requireads"));
        activity.getViewPager().setCurrentItem(1);
        idle();
        assertTrue(events(AdAnalytics.TAG).contains("ad_tab_adshow fb_interstitial slot_tab_InterstitialAd"));
        assertTrue(events(AdAnalytics.TAG).contains("slot_tab_InterstitialAd fb_interstitial FBInterstitial SHOW"));
        // The show at the second tab change re-stamps the time, so it now lies within the last
        // 60000 ms, one minute.
        assertTrue(prefs().getDownloadIntersTime() > System.currentTimeMillis() - 60000L);
    }

    @Test
    public void facebookCallToActionAsksFirstThenClicks() throws Exception {
        MainActivity activity = AppStart.start();
        // Offered after start so that it goes to the saved-tab slot's request when tab 2 shows,
        // not to anything loaded during start.
        AudienceNetworkAds.nextAd = fbAd("Saved ad");
        activity.getViewPager().setCurrentItem(2);
        idle();
        ShadowDialog.reset();

        // R.id.b9 inside the ad opens a confirm dialog first; the click event is only logged after
        // its positive button.
        activity.getSavedAdContainer().findViewById(R.id.b9).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dh),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Before confirming, no click event exists; this is what separates "asks first" from a
        // direct click.
        assertFalse(events(AdAnalytics.TAG).contains("ad_savedtab2_adclick fb slot_home_saved_top_native"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(events("Analytics").contains("ad_savedtab2_adshow_fbconfirm_yes"));
        assertTrue(events(AdAnalytics.TAG).contains("ad_savedtab2_adclick fb slot_home_saved_top_native"));
    }

    @Test
    public void facebookBannerOnATabAsksFirstThenClicks() throws Exception {
        // The bottom banner on a tab needs the second launch, as in the earlier bottom-ad tests.
        prefs().setLaunchCount(2);
        MainActivity activity = AppStart.start();
        // adm answers no fill, then fb_native_banner takes the ad.
        AudienceNetworkAds.nextAd = fbAd("Banner ad");
        // The video tab's request goes to its sources in turn: the adm source finds nothing in
        // MobileAds.nextAd, so the fb_native_banner source takes the offered ad.
        activity.getViewPager().setCurrentItem(1);
        idle();
        ShadowDialog.reset();

        activity.getBottomAdContainer().findViewById(R.id.b9).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(events("Analytics").contains("ad_videotab_adshow_fbconfirm_yes"));
        assertTrue(events(AdAnalytics.TAG).contains("ad_videotab_adclick fb_native_banner slot_tab_bottom_native"));
    }

    @Test
    public void adFreeUserSeesNoAdAndNoRequest() throws Exception {
        // The purchase is found when billing connects on the first resume.
        e.testPurchases.add(new aj("adfree", "inapp", 1, false, "order-1"));
        // The first resume of this start sees the purchase in e.testPurchases, after which the
        // application reports ad-free.
        AppStart.start();
        assertTrue(PoApplication.getInstance().isAdFree());

        // A later launch, with an ad on offer that no request takes.
        ShadowLog.reset();
        // Five launches would pass the launch rules of the tab ad and the splash interstitial, so
        // any missing ad below is due to the ad-free state.
        prefs().setLaunchCount(5);
        AudienceNetworkAds.nextAd = fbAd("Ad");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.getViewPager().setCurrentItem(1);
        idle();
        activity.getViewPager().setCurrentItem(2);
        idle();
        ShadowDialog.reset();
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.getBottomAdContainer().getVisibility());
        assertEquals(View.GONE, activity.getSavedAdContainer().getVisibility());
        List<String> adEvents = events(AdAnalytics.TAG);
        assertTrue(adEvents.stream().noneMatch(event -> event.contains("adshow")));
        assertTrue(adEvents.stream().noneMatch(event -> event.startsWith("slot_")));
        // No request of the fb source was made on any tab, resume or Back, so the offered ad is
        // never taken.
        assertNotNull(AudienceNetworkAds.nextAd);
    }
}
