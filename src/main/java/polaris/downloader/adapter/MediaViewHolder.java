/*
 * Looks up a row's child views once at creation, so binding and ItemCheckedListener can use the
 * thumbnail, tint frame, badge and checkbox without searching again.
 */
package polaris.downloader.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class MediaViewHolder extends RecyclerView.ViewHolder
{
  final ImageView thumbnail;
  private View infoView;
  final ViewGroup frame;
  final View badge;
  final AppCompatCheckBox checkBox;

  MediaViewHolder(View view)
  {
    super(view);
    this.thumbnail = ((ImageView)view.findViewById(R.id.fh));
    this.infoView = view.findViewById(R.id.et);
    frame = view.findViewById(R.id.ig);
    badge = view.findViewById(R.id.me);
    checkBox = (AppCompatCheckBox) view.findViewById(R.id.ce);
  }
}
