/*
 * Loads the media files of one folder into a MediaAdapter on a background thread, then shows them
 * in a grid list. The constructor stores the views and starts the task itself when it gets a path.
 * onPreExecute empties the adapter and starts the refresh spinner. doInBackground fills the
 * adapter through loadFiles. onPostExecute attaches the adapter, runs the layout animation,
 * updates the empty view and stops the spinner.
 */
package polaris.downloader.gallery;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import polaris.downloader.adapter.MediaAdapter;
import polaris.downloader.adapter.MediaType;
import polaris.downloader.filepicker.FilesInfo;
import polaris.downloader.ui.GridRecyclerView;
import polaris.downloader.utils.AppUtil;

@SuppressLint("StaticFieldLeak")
public final class MediaLoadTask extends AsyncTask {
    /**
     * Set to true at the end of loadFiles. It stays false when the path is null or empty, because
     * the task then never runs.
     */
    public boolean loaded = false;
    private final MediaAdapter adapter;
    private final GridRecyclerView recList;
    private final String path;
    private final MediaType mediaType;
    private final SwipeRefreshLayout refreshLayout;
    public MediaLoadTask(SwipeRefreshLayout refreshLayout, GridRecyclerView recyclerView,
                         ViewGroup emptyView, MediaAdapter adapter, String path, MediaType mediaType) {
        super();
        this.refreshLayout = refreshLayout;
        this.recList = recyclerView;
        this.adapter = adapter;
        this.path = path;
        this.mediaType = mediaType;
        this.adapter.setEmptyView(emptyView);
        // This check does not trim, so a blank path such as " " still runs the task: the adapter
        // is cleared, loadFiles finds no folder and the list ends up empty.
        if (this.path != null && !this.path.isEmpty()) {
            execute(new Void[0]);
        }
    }

    private Void loadFiles() {
        File folder;
        if (path != null && !path.trim().isEmpty()) {
            folder = new File(path);
        } else {
            folder = null;
        }
        File[] files = null;
        if (folder != null) {
            files = folder.listFiles();
        }
        // Newest first. If sorting throws, the files keep the order listFiles returned.
        if (files != null && files.length > 0) {
            try {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            } catch (Exception ignored) {
            }
        }

        // The second FilesInfo argument is 0 for images and 1 for videos. With MediaType.ALL the
        // video test runs first. For example, a newer a.jpg and an older b.mp4 give (a.jpg, 0) and
        // then (b.mp4, 1), while MediaType.IMAGE gives only (a.jpg, 0).
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (mediaType == MediaType.IMAGE && AppUtil.isImageFile(file)) {
                    adapter.addItem(new FilesInfo(file.getAbsolutePath(), 0));
                } else if (mediaType == MediaType.VIDEO && AppUtil.isVideoFile(file)) {
                    adapter.addItem(new FilesInfo(file.getAbsolutePath(), 1));
                } else if (mediaType == MediaType.ALL && AppUtil.isVideoFile(file)) {
                    adapter.addItem(new FilesInfo(file.getAbsolutePath(), 1));
                } else if (mediaType == MediaType.ALL && AppUtil.isImageFile(file)) {
                    adapter.addItem(new FilesInfo(file.getAbsolutePath(), 0));
                }
            }
        }
        loaded = true;
        return null;
    }

    @Override
    public final Object doInBackground(Object[] objectArr) {
        return loadFiles();
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        recList.setAdapter(adapter);
        recList.scheduleLayoutAnimation();
        adapter.updateEmptyState();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onPreExecute() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(true);
        super.onPreExecute();
    }
}
