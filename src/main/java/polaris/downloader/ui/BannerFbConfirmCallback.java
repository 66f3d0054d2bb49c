/*
 * Handles the answer from the dialog opened by BannerFbClickListener: choice 0 forwards a click to
 * its stored view, and any other choice does not.
 */
package polaris.downloader.ui;

import polaris.downloader.dialogs.ChoiceCallback;

final class BannerFbConfirmCallback extends ChoiceCallback {
    private BannerFbClickListener bannerClick;

    BannerFbConfirmCallback(BannerFbClickListener bannerClick) {
        super();
        this.bannerClick = bannerClick;
    }

    @Override
    public final void onChoice(int choice) {
        // The banner show key is passed for every answer, before the branch adds the yes or no
        // key.
        androidx.core.graphics.m.a();
        androidx.core.graphics.m.a("ad_preview_banner_adshow_fbconfirm_show");
        if (choice == 0) {
            bannerClick.view.performClick();
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_preview_banner_adshow_fbconfirm_yes");
        } else {
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_preview_banner_adshow_fbconfirm_no");
        }
    }

}
