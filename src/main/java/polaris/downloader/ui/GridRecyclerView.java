/*
 * Grid-shaped RecyclerView that fills GridLayoutAnimationController parameters for each child, so
 * a grid layout animation can stagger children by row and column. This happens only when an
 * adapter is set and the layout manager is a RecycleGridLayoutManager; otherwise the base
 * RecyclerView handling runs.
 */
package polaris.downloader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import polaris.downloader.view.RecycleGridLayoutManager;

public class GridRecyclerView extends RecyclerView {

  public GridRecyclerView(Context context) {
    super(context);
  }

  public GridRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
    /*这段代码为了让GridLayoutAnimationController起到作用，
     *被迫把RecyclerView的layoutManager限制为GridLayoutManager*/
    RecyclerView.LayoutManager layoutManager = getLayoutManager();
    if (getAdapter() != null && layoutManager instanceof RecycleGridLayoutManager) {
      GridLayoutAnimationController.AnimationParameters animationParameters = 
      (GridLayoutAnimationController.AnimationParameters)params.layoutAnimationParameters;

      if (animationParameters == null) {
        animationParameters = new GridLayoutAnimationController.AnimationParameters();
        params.layoutAnimationParameters = animationParameters;
      }

      animationParameters.count = count;
      animationParameters.index = index;
      // getSpanCount() must be nonzero, or the divisions below throw.
      int columns = ((RecycleGridLayoutManager)layoutManager).getSpanCount();
      animationParameters.columnsCount = columns;
      // Rounds down: 10 children in 3 columns give 3 rows.
      animationParameters.rowsCount = count / columns;

      // Positions count back from the last child, which lands in the last column and last row.
      // With 9 children in 3 columns, index 4 gives invertedIndex 4, column 3 - 1 - 1 = 1 and row
      // 2 - 1 = 1.
      final int invertedIndex = count - 1 - index;
      animationParameters.column = columns - 1 - (invertedIndex % columns);
      animationParameters.row = animationParameters.rowsCount - 1 - invertedIndex / columns;
    } else {
      super.attachLayoutAnimationParameters(child, params, index, count);
    }
  }
}
