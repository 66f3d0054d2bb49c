package polaris.downloader.selection;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Adapter enabling item selection functionality.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  /**
   * Collection used by the adapter for selection.
   */
  private final SparseBooleanArray selectedItems = new SparseBooleanArray();

  /**
   * Constructor of the adapter.
   */
  protected SelectableAdapter() {

  }

  /**
   * Checks if an item is selected.
   *
   * @param position The position of the item to check.
   * @return true if the item is selected, false otherwise.
   */
  public final boolean isSelected(final int position) {
    return getSelectedItems().contains(position);
  }

  /**
   * Toggle the selection status of the item at a given position.
   *
   * @param position The position of the item to toggle.
   */
  public final void toggle(final int position) {
    if (selectedItems.get(position, false)) {
      selectedItems.delete(position);
    } else {
      selectedItems.put(position, true);
    }
    notifyItemChanged(position);
  }

  public final void select(final int position) {
    selectedItems.put(position, true);
  }

  public final void deselect(final int position) {
    selectedItems.delete(position);
  }

  /**
   * Clear the selection status for all items.
   */
  public final void clearSelection() {
    List<Integer> selection = getSelectedItems();
    selectedItems.clear();
    for (Integer i : selection) {
      notifyItemChanged(i);
    }
  }

  /**
   * Count the selected items.
   *
   * @return Selected items count.
   */
  public final int getSelectedCount() {
    return selectedItems.size();
  }

  /**
   * Indicates the list of selected items.
   *
   * @return List of selected item positions.
   */
  public final List<Integer> getSelectedItems() {
    List<Integer> items =
            new ArrayList<>(selectedItems.size());
    for (int i = 0; i < selectedItems.size(); i++) {
      items.add(selectedItems.keyAt(i));
    }
    return items;
  }
}
