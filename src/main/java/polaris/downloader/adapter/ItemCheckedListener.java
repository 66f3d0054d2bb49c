/*
 * Handles a row's checkbox toggling for one bound position. Checking tints the row frame and marks
 * the position selected; unchecking clears the tint and unmarks it. Either way, the badge is shown
 * only if the adapter then reports the position as selected. Afterwards, an active action mode is
 * retitled with the new selection count.
 */
package polaris.downloader.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import polaris.downloader.PoApplication;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener
{
  private MediaAdapter adapter;
  private MediaViewHolder holder;
  /**
   * Captured at bind time; onBindViewHolder creates a new listener on each bind, so the value
   * follows rebinding.
   */
  private int position;

  ItemCheckedListener(MediaAdapter adapter, MediaViewHolder holder, int position)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
  {
    if (isChecked)
    {
      // Color a7 with alpha 175 out of 255, about 69% opaque.
      this.holder.frame.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(PoApplication.getInstance(), R.color.a7), 175));
      this.adapter.select(this.position);
      this.holder.badge.setVisibility(this.adapter.isSelected(this.position) ? View.VISIBLE : View.INVISIBLE);
    }
    else
    {
      this.holder.frame.setBackground(null);
      this.adapter.deselect(this.position);
      this.holder.badge.setVisibility(this.adapter.isSelected(this.position) ? View.VISIBLE : View.INVISIBLE);
    }
    if (this.adapter.fragment.actionMode != null)
    {
      this.adapter.fragment.actionMode.setTitle(this.adapter.fragment.getSelectionTitle(this.adapter.getSelectedCount()));
    }
  }
}
