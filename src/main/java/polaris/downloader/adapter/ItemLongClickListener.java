/*
 * Forwards a long press to the fragment with the holder's current adapter position. It reports the
 * press as handled whenever a fragment exists, regardless of what onItemLongClick does. Otherwise
 * it returns false so the view's default handling continues.
 */
package polaris.downloader.adapter;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener
{
  private MediaAdapter adapter;
  private MediaViewHolder holder;

  ItemLongClickListener(MediaAdapter mediaAdapter, MediaViewHolder mediaHolder)
  {
    this.adapter = mediaAdapter;
    this.holder = mediaHolder;
  }

  @Override
  public final boolean onLongClick(View view)
  {
    if (this.adapter.fragment != null) {
      this.adapter.fragment.onItemLongClick(this.holder.getAdapterPosition());
      return true;
    }
    return false;
  }
}
