/*
 * Click listener that does not act directly but opens a resource-based choice dialog whose answer
 * goes to AdFbConfirmCallback; the view stored here is the one that callback clicks when the user
 * confirms.
 */
package polaris.downloader.ui;

import android.view.View;

import polaris.downloader.dialogs.DialogHelper;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class AdFbClickListener implements View.OnClickListener {
    private GalleryPagerAdapter pager;
    final View view;

    AdFbClickListener(GalleryPagerAdapter pager, View view) {
        this.pager = pager;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showDialogRes(pager.context, R.string.dh, R.string.aw, R.string.ar, new AdFbConfirmCallback(this));
    }
}
