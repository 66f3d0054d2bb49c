/*
 * Checks the banner and exit interstitial of the GalleryActivity preview. openFirstImage starts
 * the app with one image, queues one ad on MobileAds.nextAd and one on AudienceNetworkAds.nextAd,
 * taps the first tile and builds the preview from the intent the tap started. The launch count set
 * in prefs decides whether the preview requests ads at all, and InAppAdsTest's events read back,
 * by tag, what was logged. clearAds resets the queued ads after each test so a test cannot see an
 * ad left over from another.
 */
package polaris.downloader.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static polaris.downloader.activity.InAppAdsTest.admobAd;
import static polaris.downloader.activity.InAppAdsTest.events;
import static polaris.downloader.activity.InAppAdsTest.fbAd;
import static polaris.downloader.activity.InAppAdsTest.idle;
import static polaris.downloader.activity.InAppAdsTest.prefs;
import static polaris.downloader.activity.InAppAdsTest.text;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import polaris.analytics.AdAnalytics;
import polaris.downloader.AppStart;
import polaris.downloader.activity.InAppAdsTest;
import polaris.downloader.activity.MainActivity;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

/** The preview's banner and exit interstitial, with the preview opened by a tap on a tile. */
@RunWith(RobolectricTestRunner.class)
public class PreviewAdsTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearAds() {
        InAppAdsTest.clearStandIns();
    }

    private GalleryActivity openFirstImage() throws Exception {
        MainActivity main = AppStart.start(folder.newFile("a.jpg"));
        // The preview requests its ads when it opens: the exit interstitial (fb first), then the banner (adm first).
        MobileAds.nextAd = admobAd("Banner ad");
        AudienceNetworkAds.nextAd = fbAd("Exit ad");
        RecyclerView grid = main.getImagesFragment().getView().findViewById(R.id.j0);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GalleryActivity preview = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        idle();
        return preview;
    }

    @Test
    public void bannerAndExitInterstitialFromSecondLaunch() throws Exception {
        // Set before the app starts, so the preview sees a second launch.
        prefs().setLaunchCount(2);
        GalleryActivity preview = openFirstImage();
        ViewGroup banner = preview.findViewById(R.id.i0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Banner ad", text(banner, R.id.bg));

        // The toolbar's up button (Robolectric's Back skips the activity's own finish()).
        shadowOf(preview).clickMenuItem(android.R.id.home);
        // The up button does not finish at once: the exit interstitial shows first, and the
        // preview finishes only once 500 ms of main-looper time have passed.
        assertFalse(preview.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(preview.isFinishing());
        // Both the show event of the preview-exit slot and the fb interstitial's own SHOW event
        // must be logged.
        assertTrue(events(AdAnalytics.TAG).contains("ad_previewexit_adshow fb_interstitial slot_preview_exit_InterstitialAd"));
        assertTrue(events(AdAnalytics.TAG).contains("slot_preview_exit_InterstitialAd fb_interstitial FBInterstitial SHOW"));
    }

    @Test
    public void firstLaunchPreviewHasNoAds() throws Exception {
        GalleryActivity preview = openFirstImage();
        assertEquals(View.GONE, preview.findViewById(R.id.i0).getVisibility());
        // The queued ads are still there, so on the first launch the preview never requested them.
        assertNotNull(MobileAds.nextAd);
        assertNotNull(AudienceNetworkAds.nextAd);
        shadowOf(preview).clickMenuItem(android.R.id.home);
        assertTrue(preview.isFinishing());
        // Even without an ad, closing the preview logs the close event under the "Analytics" tag.
        assertTrue(events("Analytics").contains("ad_previewexit_ad_close"));
    }
}
