/*
 * Forwards a row tap to the gallery fragment, using the holder's current adapter position rather
 * than one captured at bind time, so rows shifted by removals report correctly.
 */
package polaris.downloader.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener
{
  private MediaAdapter adapter;
  private MediaViewHolder holder;

  ItemClickListener(MediaAdapter adapter, MediaViewHolder mediaHolder)
  {
    this.adapter = adapter;
    this.holder = mediaHolder;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.adapter.fragment != null) {
      this.adapter.fragment.onItemClick(this.holder.getAdapterPosition());
    }
  }
}
