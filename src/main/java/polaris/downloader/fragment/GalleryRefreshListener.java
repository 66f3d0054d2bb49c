/*
 * Connects swipe-to-refresh on the gallery grid to GalleryFragment.refresh, which closes edit mode
 * and reloads the folder if the previous load has finished.
 */
package polaris.downloader.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class GalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private GalleryFragment fragment;

    GalleryRefreshListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.fragment.refresh();
    }
}
