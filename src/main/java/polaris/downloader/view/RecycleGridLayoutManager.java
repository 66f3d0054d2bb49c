package polaris.downloader.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gallery grid: 3 columns. MediaLoadTask fills the adapter on a worker thread while it may
 * still be attached, so a layout pass that meets a changed item count is skipped instead of
 * crashing; the next notify lays the grid out again.
 */
public class RecycleGridLayoutManager extends GridLayoutManager {

    public RecycleGridLayoutManager(Context context) {
        super(context, 3);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
