/*
 * Handles the answer from the dialog opened by AdFbClickListener: choice 0 forwards a click to the
 * listener's stored view, and any other value leaves it untouched.
 */
package polaris.downloader.ui;

import polaris.downloader.dialogs.ChoiceCallback;

final class AdFbConfirmCallback extends ChoiceCallback {
    private AdFbClickListener clickListener;

    AdFbConfirmCallback(AdFbClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onChoice(int choice) {
        // Every answer passes the show key first; the branch below then adds either the yes key or
        // the no key.
        androidx.core.graphics.m.a();
        androidx.core.graphics.m.a("ad_previewdur_adshow_fbconfirm_show");
        if (choice == 0) {
            clickListener.view.performClick();
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_previewdur_adshow_fbconfirm_yes");
        } else {
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_previewdur_adshow_fbconfirm_no");
        }
    }

}
