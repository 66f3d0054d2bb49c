/*
 * Connects swipe-to-refresh on the saved grid to SavedGalleryFragment.refresh, which updates the
 * folder path from preferences before reloading.
 */
package polaris.downloader.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class SavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private SavedGalleryFragment fragment;

    SavedRefreshListener(SavedGalleryFragment savedGalleryFragment) {
        this.fragment = savedGalleryFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.fragment.refresh();
    }
}
