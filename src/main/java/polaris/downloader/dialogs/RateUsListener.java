/*
 * Reacts to the rating dialog: showing it, rating and cancelling each send an event name to m.a,
 * and the rating also decides what follows. A rating of 5 opens the store page for the app's
 * package name through openPlayStore, and any other value leads to the feedback dialog.
 */
package polaris.downloader.dialogs;

import android.app.Activity;

import androidx.core.graphics.m;

import polaris.downloader.PoApplication;
import polaris.downloader.utils.IntentUtils;
import polaris.downloader.rating.RatingListener;

final class RateUsListener implements RatingListener {
    private Activity mActivity;

    RateUsListener(Activity activity) {
        this.mActivity = activity;
    }

    @Override // polaris.downloader.rating.RatingListener
    public final void onShown() {
        m.a();
        m.a("setting_rateus_show");
    }

    @Override // polaris.downloader.rating.RatingListener
    public final void onRated(int rating) {
        String event;
        // Ratings 1 to 4 only pick an event name, then fall through to the shared steps below; for
        // example, 3 sends setting_rateus_rate_click_3 and then opens feedback.
        if (rating == 1) {
            m.a();
            event = "setting_rateus_rate_click_1";
        } else if (rating == 2) {
            m.a();
            event = "setting_rateus_rate_click_2";
        } else if (rating == 3) {
            m.a();
            event = "setting_rateus_rate_click_3";
        } else if (rating == 4) {
            m.a();
            event = "setting_rateus_rate_click_4";
        } else if (rating != 5) {
            DialogHelper.showFeedbackDialog(this.mActivity);
            return;
        } else {
            m.a();
            m.a("setting_rateus_rate_click_5");
            IntentUtils.openPlayStore(this.mActivity, PoApplication.getInstance().getPackageName());
            return;
        }
        m.a(event);
        DialogHelper.showFeedbackDialog(this.mActivity);
    }

    @Override // polaris.downloader.rating.RatingListener
    public final void onCancel() {
        m.a();
        m.a("setting_rateus_later_click");
    }
}
