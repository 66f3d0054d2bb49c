/*
 * Click listener that opens a resource-based choice dialog on the gallery activity and hands the
 * answer to BannerFbConfirmCallback, which may click the view stored here.
 */
package polaris.downloader.ui;

import android.view.View;

import polaris.downloader.dialogs.DialogHelper;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class BannerFbClickListener implements View.OnClickListener {
    private GalleryActivity activity;
    final View view;

    BannerFbClickListener(GalleryActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showDialogRes(activity, R.string.dh, R.string.aw, R.string.ar, new BannerFbConfirmCallback(this));
    }
}
