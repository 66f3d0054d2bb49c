/*
 * Tap handler for a video page's overlay: it binds the adapter's shared player to the page root
 * captured when the page was built, not to the tapped overlay passed to onClick.
 */
package polaris.downloader.ui;

import android.view.View;

import polaris.downloader.filepicker.FilesInfo;

final class PreviewImageClickListener implements View.OnClickListener {
    private GalleryPagerAdapter pager;
    private View view;
    private FilesInfo info;

    PreviewImageClickListener(GalleryPagerAdapter pager, View view, FilesInfo info) {
        this.pager = pager;
        this.view = view;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        pager.bindPlayer(this.view, info.path);
    }

}
