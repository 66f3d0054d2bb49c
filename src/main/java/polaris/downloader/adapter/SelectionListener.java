/*
 * Callbacks for a tap or long press on an item, identified by its position.
 */
package polaris.downloader.adapter;

public abstract interface SelectionListener
{
  public abstract void onItemClick(int position);

  public abstract boolean onItemLongClick(int position);
}
