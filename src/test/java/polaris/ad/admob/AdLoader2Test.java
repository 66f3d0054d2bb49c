/*
 * Exercises AdLoader2 under Robolectric. It covers loading a slot's sources in turn until one
 * delivers, moving on after a silent source's timeout, and taking a cached ad across slots with
 * getFromSlots. It also covers logging a recorded click event and where createView and
 * createFallbackView place the media views. Each test sets the static nextAd fields that MobileAds
 * and AudienceNetworkAds hand out, drives AdLoader2, and then runs the main looper so posted
 * callbacks fire before it asserts.
 */
package polaris.ad.admob;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import polaris.ad.AdConfig;
import polaris.ad.AdConfigBuilder;
import polaris.analytics.AdAnalytics;
import polaris.downloader.utils.RemoteConfigHolder;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

/**
 * Slots load from the shipped remote-config defaults; the SDK stand-ins answer "no fill" unless
 * a test hands them an ad. Each test uses its own slot and takes the ad it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoader2Test {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The callback MainActivity hands to loadAd: counts "ad ready". */
    private static final class Ready extends AdLoadCallback {
        /**
         * Number of onAdReady calls: exactly 1 once a source delivers, 0 while none has.
         */
        int calls;

        @Override public void onAdReady() {
            // Keeps the base class behaviour before counting.
            super.onAdReady();
            calls++;
        }
    }

    @Before
    public void fetchConfig() {
        // AdLoader2.get reads each slot's sources from the remote config, so the defaults must be
        // set before any test touches a slot.
        RemoteConfigHolder.fetch(context);
    }

    @After
    public void clearStandIns() {
        // These fields are static, so an ad a test set but did not use would otherwise be handed
        // to the next test's load.
        MobileAds.nextAd = null;
        AudienceNetworkAds.nextAd = null;
    }

    private static NativeAdBase fbAd() {
        // Headline, body and call-to-action text, then two drawables; the tests compare view texts
        // against the three strings.
        return new NativeAdBase("Fb headline", "Fb body", "Install", new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE));
    }

    @Test
    public void secondSourceDeliversWhenFirstHasNoFill() {
        // slot_tab_bottom_native tries adm (no fill here), then fb_native_banner.
        AudienceNetworkAds.nextAd = fbAd();
        AdLoader2 loader = AdLoader2.get("slot_tab_bottom_native", context);
        Ready ready = new Ready();
        loader.loadAd(context, ready);
        // Loading completes through callbacks posted to the main looper, and idling it runs them
        // before the assertions.
        shadowOf(getMainLooper()).idle();

        assertEquals(1, ready.calls);
        AdAdapter ad = loader.getCachedAd();
        // The no-fill from adm made the loader fall through to the next listed source.
        assertEquals("fb_native_banner", ad.getSourceName());
        View view = ad.createView(context, new AdConfigBuilder(R.layout.b8).withTitle(R.id.bg).withBody(R.id.bf)
                .withSocialContext(R.id.bd).withIcon().withPrimaryIcon(R.id.b_).withCallToAction()
                .withOptionsContainer().withExtraClickable().build());
        assertEquals("Fb headline", ((TextView) view.findViewById(R.id.bg)).getText().toString());
        assertEquals("Fb body", ((TextView) view.findViewById(R.id.bf)).getText().toString());
        // withCallToAction takes no id, and the button text is found under R.id.b9.
        assertEquals("Install", ((TextView) view.findViewById(R.id.b9)).getText().toString());
    }

    @Test
    public void silentSourceTimesOutAndNextIsTried() {
        // An AdMob ad without a body is dropped by the adapter, so adm never answers.
        MobileAds.nextAd = new UnifiedNativeAd("Headline", null, "Open", null, null);
        AudienceNetworkAds.nextAd = fbAd();
        AdLoader2 loader = AdLoader2.get("slot_preview_banner_native", context);
        Ready ready = new Ready();
        loader.loadAd(context, ready);
        shadowOf(getMainLooper()).idle();
        // The AdMob ad was dropped, so adm is still pending and fb has not delivered yet.
        assertEquals(0, ready.calls);

        // Advances the main clock by the AdMob source's own timeout, read from a fresh
        // AdmobNativeAd; once it passes, the fb source delivers.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(new AdmobNativeAd("slot", "adm").getTimeout()));

        assertEquals(1, ready.calls);
        assertEquals("fb_native_banner", loader.getCachedAd().getSourceName());
    }

    /**
     * getFromSlots hands back the ad cached for a later slot and removes it from that slot's
     * cache.
     */
    @Test
    public void getFromSlotsTakesTheSecondSlotsAd() {
        AudienceNetworkAds.nextAd = fbAd();
        // Only slot_home_exit_native is preloaded here.
        AdLoader2.get("slot_home_exit_native", context).preload(context);
        shadowOf(getMainLooper()).idle();

        // Passes the source names and two slots; the ad expected back is the one cached for the
        // second slot.
        AdAdapter ad = AdLoader2.getFromSlots(context, Arrays.asList("fb", "adm_m", "adm", "mp"),
                "slot_home_saved_top_native", "slot_home_exit_native");

        assertEquals("slot_home_exit_native", ad.getPlacement());
        // Taking the ad empties that slot's cache, so the same ad cannot be handed out twice.
        assertNull(AdLoader2.get("slot_home_exit_native", context).getCachedAd());
    }

    @Test
    public void clickOnDeliveredAdLogsTheRecordedEvent() {
        // slot_home_saved_top_native tries fb (no fill here), then adm_m.
        MobileAds.nextAd = new UnifiedNativeAd("Headline", "Body", "Open", new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE));
        AdAdapter ad = loaded("slot_home_saved_top_native");
        View view = ad.createFallbackView(context, new AdConfigBuilder(R.layout.bg).withTitle(R.id.lg).withBody(R.id.d0)
                .withSocialContext(R.id.bd).withAdChoices().withMediaView().withCallToAction()
                .withExtraClickable().withOptionsContainer().build());
        // Records the event name for this ad before the click, and the click below must log it.
        AdLoader2.recordClick(ad, "ad_savedtab2_adclick");

        view.findViewById(R.id.b9).performClick();

        // The logged message starts with the recorded event name followed by a space; the rest of
        // it is not checked.
        assertTrue(ShadowLog.getLogsForTag(AdAnalytics.TAG).stream()
                .anyMatch(item -> item.msg.startsWith("ad_savedtab2_adclick ")));
    }

    private AdAdapter loaded(String slot) {
        AdLoader2 loader = AdLoader2.get(slot, context);
        // preload fills the slot's cache with no callback, and idling runs the posted load steps.
        loader.preload(context);
        shadowOf(getMainLooper()).idle();
        return loader.getCachedAd();
    }

    /** The inflated layout inside the SDK's wrapper. */
    private static ViewGroup layout(View adView) {
        // Expects the ad view to be a ViewGroup whose first child is the layout inflated from the
        // config.
        return (ViewGroup) ((ViewGroup) adView).getChildAt(0);
    }

    @Test
    public void nativeViewsKeepTheMediaViewInItsPlace() {
        // As the exit dialog builds it: b9 holds header, image, fb media, AdMob media, button.
        AdConfig exit = new AdConfigBuilder(R.layout.b9).withTitle(R.id.bg).withBody(R.id.bf)
                .withSocialContext(R.id.b8).withIcon().withPrimaryIcon(R.id.bc).withAdChoices()
                .withMediaView().withCallToAction().withOptionsContainer().withExtraClickable().build();
        AudienceNetworkAds.nextAd = fbAd();
        // In b9's order, index 2 is the fb media place and index 3 the AdMob one; a created view
        // must keep the matching MediaView at its index.
        assertTrue(layout(loaded("slot_home_exit_native").createView(context, exit)).getChildAt(2)
                instanceof com.facebook.ads.MediaView);
        MobileAds.nextAd = new UnifiedNativeAd("Headline", "Body", "Open", new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE));
        // With only the AdMob ad waiting, this load of the same slot yields an AdMob adapter.
        AdAdapter admob = loaded("slot_home_exit_native");
        assertTrue(layout(admob.createView(context, exit)).getChildAt(3) instanceof MediaView);
        // The normal view and the fallback view must both keep the MediaView at index 3.
        assertTrue(layout(admob.createFallbackView(context, exit)).getChildAt(3) instanceof MediaView);
    }

    /**
     * createView copes with configs that lack a call to action or a media view, but with b8 and ad
     * choices it returns null.
     */
    @Test
    public void fbNativeViewsWithoutCallToActionOrMediaView() {
        AudienceNetworkAds.nextAd = fbAd();
        AdAdapter ad = loaded("slot_home_exit_native");
        // Only title, social context and ad choices are set, yet the headline is still bound.
        View view = ad.createView(context, new AdConfigBuilder(R.layout.b9).withTitle(R.id.bg)
                .withSocialContext(R.id.b8).withAdChoices().build());
        assertEquals("Fb headline", ((TextView) view.findViewById(R.id.bg)).getText().toString());
        // b8 has no fb media view under the ad-choices id either.
        assertNull(ad.createView(context, new AdConfigBuilder(R.layout.b8).withSocialContext(R.id.bd)
                .withAdChoices().build()));
        // The ad set above was used by the first load, so the next slot needs a new one.
        AudienceNetworkAds.nextAd = fbAd();
        // Title and body only, with no call to action, media view or icon.
        View banner = loaded("slot_tab_bottom_native").createView(context,
                new AdConfigBuilder(R.layout.b8).withTitle(R.id.bg).withBody(R.id.bf).build());
        assertEquals("Fb headline", ((TextView) banner.findViewById(R.id.bg)).getText().toString());
    }
}
