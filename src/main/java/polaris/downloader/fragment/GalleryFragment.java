/*
 * Shows one media folder as a grid and handles selection in it. onCreateView inflates the layout,
 * builds a fresh MediaAdapter and starts a MediaLoadTask with the swipe layout, list, empty view,
 * adapter, path and media type. refresh, called from onResume and swipe-to-refresh, finishes any
 * edit mode and starts a new load once the previous one has loaded. A tap opens GalleryActivity
 * unless edit mode is on, in which case it toggles selection, and a long press starts edit mode
 * through EditModeCallback. Media type, path and view mode come from their setters beforehand,
 * while the activity falls back to getActivity().
 */
package polaris.downloader.fragment;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import polaris.downloader.adapter.MediaAdapter;
import polaris.downloader.adapter.MediaType;
import polaris.downloader.adapter.SelectionListener;
import polaris.downloader.base.VisibilityFragment;
import polaris.downloader.gallery.MediaLoadTask;
import polaris.downloader.ui.GalleryActivity;
import polaris.downloader.ui.GridRecyclerView;
import polaris.downloader.utils.AppUtil;
import polaris.downloader.view.RecycleGridLayoutManager;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class GalleryFragment extends VisibilityFragment implements SelectionListener {
    public AppCompatActivity activity;
    public MediaAdapter adapter;
    public ActionMode actionMode;
    ViewGroup emptyView;
    String path;
    GridRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Both progress indicator offsets come from AppUtil.getRefreshOffset.
     */
    int refreshOffsetEnd;
    int refreshOffsetStart;
    /**
     * viewMode is passed to GalleryActivity, and a value of 2 hides the copy action in edit mode.
     */
    public int viewMode;
    MediaType mediaType;
    /**
     * The current load is replaced only when it is null or finished (loaded), so repeated
     * refreshes never start overlapping loads.
     */
    private MediaLoadTask loader;
    /**
     * One callback instance is reused for every edit mode this fragment starts.
     */
    private final ActionMode.Callback actionCallback = new EditModeCallback(this);

    public void refresh() {
        // Any edit mode is closed first, so its selection is not carried into the reloaded list.
        if (actionMode != null) {
            actionMode.finish();
        }
        // Before onCreateView the adapter is null and nothing is loaded here; that first load
        // happens in onCreateView.
        if (adapter != null) {
            if (adapter.getSelectedCount() == 0) {
                adapter.clearSelection();
            }
            if (adapter == null) {
                adapter = new MediaAdapter(mediaType, this);
            }
            createLoader();
            swipeRefresh.setRefreshing(false);
        }
    }

    public final void createLoader() {
        // For example, a refresh while a load is still running keeps that load; once its loaded
        // flag is true, the next refresh makes a new task.
        if (this.loader == null || this.loader.loaded) {
            this.loader = new MediaLoadTask(this.swipeRefresh, this.recyclerView, this.emptyView, this.adapter, this.path, this.mediaType);
        }
    }

    @Override // polaris.downloader.adapter.SelectionListener
    public final void onItemClick(int position) {
        // In edit mode a tap toggles the item, and deselecting the last item ends the mode instead
        // of showing a count of 0.
        if (this.actionMode != null) {
            this.adapter.toggle(position);
            int selectedCount = this.adapter.getSelectedCount();
            if (selectedCount == 0) {
                this.actionMode.finish();
                return;
            }
            this.actionMode.setTitle(getSelectionTitle(selectedCount));
            // invalidate re-runs onPrepareActionMode, so the adapter's action mode is set again
            // and the enter events are sent again.
            this.actionMode.invalidate();
            return;
        }
        // Outside edit mode, the whole item list and the tapped position go to GalleryActivity.
        GalleryActivity.start(this.activity, "type", this.adapter.items, position, this.viewMode);
        this.activity.overridePendingTransition(R.anim.aj, R.anim.ai);
    }

    public final void setActivity(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    public final void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    @Override // polaris.downloader.adapter.SelectionListener
    public final boolean onItemLongClick(int position) {
        // The toggle comes before the mode starts so the title shows the new count. For example,
        // long-pressing the only selected item deselects it, leaving 0, so the mode is finished.
        this.adapter.toggle(position);
        int selectedCount = this.adapter.getSelectedCount();
        if (this.actionMode == null) {
            // startActionMode is called only when no mode is active, so repeated long presses
            // reuse one mode.
            this.actionMode = this.activity.startActionMode(this.actionCallback);
        }
        this.actionMode.setTitle(getSelectionTitle(selectedCount));
        if (selectedCount == 0) {
            this.actionMode.finish();
        }
        return true;
    }

    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public final String getSelectionTitle(int count) {
        // For example, a count of 3 gives "3 " followed by the g7 string.
        return count + " " + getString(R.string.g7);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Captures the host activity before super.onCreate, so later code has it even if
        // setActivity was never called.
        ensureActivity();
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.activity == null) {
            ensureActivity();
        }
        initRefreshOffsets();
        View inflate = layoutInflater.inflate(R.layout.b2, viewGroup, false);
        this.recyclerView = (GridRecyclerView) inflate.findViewById(R.id.j0);
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.j1);
        this.emptyView = (ViewGroup) inflate.findViewById(R.id.dj);
        this.swipeRefresh.setProgressViewOffset(false, this.refreshOffsetStart, this.refreshOffsetEnd);
        this.swipeRefresh.setOnRefreshListener(new GalleryRefreshListener(this));
        this.adapter = new MediaAdapter(this.mediaType, this);
        this.recyclerView.setLayoutManager(new RecycleGridLayoutManager(this.activity));
        this.recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this.activity, R.anim.q));
        // The adapter is rebuilt with each view, so any selection from an earlier view is gone. A
        // load still running for the earlier view fills that view's adapter, so a new one starts.
        this.loader = null;
        createLoader();
        // The empty view's button is wired only when the layout provided that view.
        if (this.emptyView != null) {
            ((Button) this.emptyView.findViewById(R.id.m0)).setOnClickListener(new OwbClickListener(this));
        }
        return inflate;
    }

    @Override
    public void onPause() {
        // Edit mode is closed on leaving, and refresh in onResume reloads the list on return.
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reloads on every return to the fragment, so files added meanwhile appear.
        refresh();
        super.onResume();
    }

    final void initRefreshOffsets() {
        this.refreshOffsetEnd = AppUtil.getRefreshOffset(this.activity);
        this.refreshOffsetStart = AppUtil.getRefreshOffset(this.activity);
    }

    final void ensureActivity() {
        // An activity given through setActivity is kept; the field is filled only when it is empty
        // and the fragment is attached.
        if (this.activity == null && getActivity() != null) {
            this.activity = (AppCompatActivity) getActivity();
        }
    }
}
