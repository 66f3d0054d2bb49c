/*
 * Gallery fragment for the saved-files folder, whose path follows the download directory stored in
 * preferences. refresh switches the path to the current download directory before reloading.
 * onCreateView builds the same grid as the base class from a different layout and adds an info
 * button to the empty view.
 */
package polaris.downloader.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import polaris.downloader.PoApplication;
import polaris.downloader.adapter.MediaAdapter;
import polaris.downloader.ui.GridRecyclerView;
import polaris.downloader.view.RecycleGridLayoutManager;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class SavedGalleryFragment extends GalleryFragment {
    @Override // polaris.downloader.fragment.GalleryFragment
    public final void refresh() {
        // Only a non-empty path that differs is replaced. For example, after the directory is
        // changed in settings, a path holding the old directory becomes the new one, while an
        // empty path stays empty.
        if (!(TextUtils.isEmpty(this.path) || this.path.equals(PoApplication.getInstance().preferences.getDownloadDirectory()))) {
            this.path = PoApplication.getInstance().preferences.getDownloadDirectory();
        }
        super.refresh();
    }

    @Override // polaris.downloader.fragment.GalleryFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.activity == null) {
            ensureActivity();
        }
        initRefreshOffsets();
        View inflate = layoutInflater.inflate(R.layout.b1, viewGroup, false);
        this.recyclerView = (GridRecyclerView) inflate.findViewById(R.id.j0);
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.j1);
        this.emptyView = (ViewGroup) inflate.findViewById(R.id.dj);
        this.swipeRefresh.setProgressViewOffset(false, this.refreshOffsetStart, this.refreshOffsetEnd);
        // Swipes reach this class's refresh, so a changed download directory is picked up before
        // reloading.
        this.swipeRefresh.setOnRefreshListener(new SavedRefreshListener(this));
        this.adapter = new MediaAdapter(this.mediaType, this);
        this.recyclerView.setLayoutManager(new RecycleGridLayoutManager(this.activity));
        this.recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this.activity, R.anim.q));
        // Unlike the base class, the loader is not reset here, so the null-or-loaded check alone
        // decides whether a new task starts.
        createLoader();
        // emptyView is used without a null check, so this layout must contain the dj view.
        this.emptyView.findViewById(R.id.g8).setOnClickListener(new ShowInfoClickListener(this));
        return inflate;
    }
}
