/*
 * Robolectric tests of the remove-ads flow in MainActivity. Each test puts products and purchases
 * into two static lists, launches or resumes the activity and clicks through the purchase dialog.
 * It then checks stored prices, purchase flags, recorded events and ad visibility. comeBack is how
 * a test makes the app see list changes made after launch, and buy opens the dialog from the menu
 * before buyIn picks a plan and confirms.
 */
package polaris.downloader.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.m;
import androidx.test.platform.app.InstrumentationRegistry;
import com.android.billingclient.api.aj;
import com.android.billingclient.api.al;
import com.android.billingclient.api.e;
import com.google.android.material.navigation.NavigationView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import polaris.downloader.AppStart;
import polaris.downloader.PoApplication;
import polaris.downloader.activity.MainActivity;
import polaris.downloader.analytics.AppPrefs;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @After
    public void clearStandIn() {
        // Both lists are static, so products and purchases added by one test would still be there
        // in the next unless emptied here.
        e.testSkuDetails.clear();
        e.testPurchases.clear();
    }

    private static AppPrefs prefs() {
        return PoApplication.getInstance().preferences;
    }

    /**
     * A pause followed by a resume is what makes the activity read the lists again in these tests.
     * Idling the main looper then runs the work it posted, so the asserts see the results.
     */
    private static void comeBack(MainActivity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Dismissed dialogs stay in Robolectric's record, so the isShowing check keeps a stale match
     * from being returned. Returns null when no matching dialog is open.
     */
    private static Dialog removeAdsDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.b3) != null) return dialog;
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void buy(MainActivity activity, int plan) {
        shadowOf(activity).clickMenuItem(R.id.bk);
        buyIn(plan);
    }

    /**
     * A plan of 0 clicks no plan view and confirms whatever the dialog already has selected. The
     * looper is idled so the purchase result posted back is handled before the caller asserts.
     */
    private static void buyIn(int plan) {
        Dialog dialog = removeAdsDialog();
        if (plan != 0) dialog.findViewById(plan).performClick();
        dialog.findViewById(R.id.b3).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void offerPlans() {
        e.testSkuDetails.add(new al("one_time_purchase", "inapp", "$4.99"));
        e.testSkuDetails.add(new al("one_time_purchase_original_price", "inapp", "$9.99"));
        e.testSkuDetails.add(new al("remove_ads_sub", "subs", "$0.99"));
        e.testSkuDetails.add(new al("remove_ads_yearly", "subs", "$5.99"));
        e.testSkuDetails.add(new al("subscribe_year_original_price", "subs", "$11.99"));
    }

    @Test
    public void removeAdsDialogShowsStoredPricesAndBuysTheChosenPlan() throws Exception {
        prefs().setLaunchCount(2);
        prefs().setFirstHelpShow();
        MainActivity activity = AppStart.start();
        // Without prices from the store the VIP entries stay hidden.
        Toolbar toolbar = activity.findViewById(R.id.lm);
        Menu drawer = ((NavigationView) activity.findViewById(R.id.i1)).getMenu();
        assertFalse(drawer.findItem(R.id.bk).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.bk).isVisible());
        offerPlans();
        comeBack(activity);
        assertEquals("$4.99", prefs().getPurchasePrice());
        assertEquals("$9.99", prefs().getPurchaseOriNewPurchasePrice());
        // The two subscription prices are stored in list order, each followed by a bar: $0.99 then
        // $5.99 gives $0.99|$5.99|. The original-price subscription gets its own field.
        assertEquals("$0.99|$5.99|", prefs().getSubsPrice());
        assertEquals("$11.99", prefs().getSubsOriYearPrice());
        assertTrue(drawer.findItem(R.id.bk).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.bk).isVisible());

        shadowOf(activity).clickMenuItem(R.id.bk);
        Dialog dialog = removeAdsDialog();
        assertEquals("$0.99", text(dialog, R.id.mk));
        assertEquals("$5.99", text(dialog, R.id.mv));
        assertEquals("$11.99", text(dialog, R.id.mu));
        assertEquals("$4.99", text(dialog, R.id.mo));
        assertEquals("$9.99", text(dialog, R.id.mn));
        // Dismissed so that removeAdsDialog, which returns the first showing match, finds the
        // dialog that buy opens next.
        dialog.dismiss();
        // The store answers unpaid: the app keeps its ads.
        buy(activity, 0);
        // No purchase is queued, so the confirm click ends without one and the failure is recorded
        // as an event.
        assertFalse(PoApplication.getInstance().isAdFree());
        assertTrue(m.events.contains("adfree_result Bundle[{result=service unavailable}]"));
        // The user buys the one-time plan: it is acknowledged, kept (not consumed) and ads stop.
        aj purchase = new aj("one_time_purchase", "inapp", 1, false, "GPA.2");
        e.testPurchases.add(purchase);
        buy(activity, R.id.ms);
        assertTrue(prefs().getAlReadyBuy());
        assertTrue(purchase.e());
        assertTrue(e.testPurchases.contains(purchase));
        assertTrue(PoApplication.getInstance().isAdFree());
        // Cleared so the checks below see only the events recorded by the resume.
        m.events.clear();
        comeBack(activity);
        assertTrue(PoApplication.getInstance().isAdFree());
        assertTrue(m.events.contains("ad_imagetab_ad_close"));
        assertFalse(m.events.contains("ad_imagetab_ad_open"));
        assertEquals(View.GONE, activity.getBottomAdContainer().getVisibility());
    }

    @Test
    public void storedPurchasesFollowWhatTheStoreReports() throws Exception {
        // Queued before launch, so the dialog has its prices without a resume.
        offerPlans();
        MainActivity activity = AppStart.start();
        // A monthly subscription bought in the dialog (from the drawer) makes a subscriber; it is acknowledged.
        aj monthly = new aj("remove_ads_sub", "subs", 1, true, "GPA.3");
        e.testPurchases.add(monthly);
        ((NavigationView) activity.findViewById(R.id.i1)).getMenu().performIdentifierAction(R.id.bk, 0);
        buyIn(R.id.mq);
        assertTrue(prefs().getAlreadySubs());
        assertTrue(monthly.e());
        // It stays while it renews, and ends when the store no longer renews it.
        comeBack(activity);
        assertTrue(prefs().getAlreadySubs());
        e.testPurchases.clear();
        // This entry has the same product and order id, but false as the fourth argument. After
        // the resume the subscriber flag is cleared, so the flag follows the latest list rather
        // than staying set once earned.
        e.testPurchases.add(new aj("remove_ads_sub", "subs", 1, false, "GPA.3"));
        comeBack(activity);
        assertFalse(prefs().getAlreadySubs());
        // An owned ad-free item is restored on resume; a pending one is not.
        e.testPurchases.add(new aj("adfree", "inapp", 2, false, "GPA.4"));
        comeBack(activity);
        assertFalse(PoApplication.getInstance().isAdFree());
        // Only the third argument differs between the two adfree entries. With 2 ads stay on; with
        // 1 the stored flag is set and ads stop.
        e.testPurchases.add(new aj("adfree", "inapp", 1, false, "GPA.5"));
        comeBack(activity);
        assertTrue(prefs().getAdNewBuyed());
        assertTrue(PoApplication.getInstance().isAdFree());
    }
}
