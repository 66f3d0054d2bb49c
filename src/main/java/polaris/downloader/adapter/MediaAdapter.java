/*
 * Backs a RecyclerView of media files: items holds the FilesInfo rows, each bound with a Glide
 * thumbnail, a selection checkbox and click handlers that report to the GalleryFragment. Selection
 * state lives in the SelectableAdapter base and is shown only while an action mode is set. Copy
 * and delete run through FileOperationTask, which for deletes calls removeItems back on the main
 * thread, and that ends in updateEmptyState. For image and video lists, the row at position 0 can
 * become the anchor of a one-time guide overlay.
 */
package polaris.downloader.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import polaris.downloader.PoApplication;
import polaris.downloader.selection.SelectableAdapter;
import polaris.downloader.filepicker.FilesInfo;
import polaris.downloader.fragment.GalleryFragment;
import polaris.downloader.utils.ThemeUtil;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class MediaAdapter extends SelectableAdapter implements com.blog.www.guideview.j
{
  public final ArrayList<FilesInfo> items = new ArrayList();
  private com.blog.www.guideview.e guide;
  private com.blog.www.guideview.h guideBuilder;
  /**
   * Non-null means selection mode: checkboxes are visible and reflect the selection.
   */
  private ActionMode actionMode = null;
  /**
   * Set while position 0 is bound, until the guide has been marked seen; read by postGuide and
   * GuideRunnable.
   */
  View guideTarget;
  private View emptyView;
  final GalleryFragment fragment;
  private final MediaType mediaType;

  public MediaAdapter(MediaType type, GalleryFragment fragment)
  {
    this.fragment = fragment;
    this.mediaType = type;
  }

  /**
   * Out-of-range positions are ignored, so a stale position removes nothing.
   */
  private void removeItem(int position)
  {
    if ((this.items.size() <= position) || (position < 0)) {
      return;
    }
    this.items.remove(position);
    notifyItemRemoved(position);
  }

  /**
   * Passes the matching event name to m.a for IMAGE or VIDEO; for ALL it does nothing.
   */
  @Override
  public final void a()
  {
    if (this.mediaType.name() == MediaType.IMAGE.name())
    {
      androidx.core.graphics.m.a();
      androidx.core.graphics.m.a("home_guide_show_images");
    }
    else if (this.mediaType.name() == MediaType.VIDEO.name())
    {
      androidx.core.graphics.m.a();
      androidx.core.graphics.m.a("home_guide_show_video");
    }
  }

  /**
   * Chooses the click or exit event name from guide.d() and the media type; nothing happens before
   * showGuide has set guide, or for ALL.
   */
  @Override
  public final void b()
  {
    if (this.guide != null)
    {
      if (this.guide.d())
      {
        if (this.mediaType.name() == MediaType.IMAGE.name())
        {
          androidx.core.graphics.m.a();
          androidx.core.graphics.m.a("home_guide_click_images");
          return;
        }
        if (this.mediaType.name() == MediaType.VIDEO.name())
        {
          androidx.core.graphics.m.a();
          androidx.core.graphics.m.a("home_guide_click_video");
          return;
        }
      }
      else
      {
        if (this.mediaType.name() == MediaType.IMAGE.name())
        {
          androidx.core.graphics.m.a();
          androidx.core.graphics.m.a("home_guide_exit_images");
          return;
        }
        if (this.mediaType.name() == MediaType.VIDEO.name())
        {
          androidx.core.graphics.m.a();
          androidx.core.graphics.m.a("home_guide_exit_video");
          return;
        }
      }
    }
  }

  /**
   * Rebinds every row so each checkbox shows or hides to match the new mode.
   */
  public final void setActionMode(ActionMode mode)
  {
    this.actionMode = mode;
    notifyDataSetChanged();
  }

  public final void setEmptyView(View emptyView)
  {
    this.emptyView = emptyView;
  }

  // Positions are handled from highest to lowest; runs of consecutive positions are removed as one range.
  public final void removeItems(List<Integer> positions)
  {
    // Going highest first means a removal never shifts the indexes still waiting to be handled.
    Collections.sort(positions, IdComparator.INSTANCE);
    while (!positions.isEmpty()) {
      if (positions.size() == 1)
      {
        removeItem(((Integer)positions.get(0)).intValue());
        positions.remove(0);
      }
      else
      {
        int count = 1;
        // Counts the run of consecutive descending positions at the front; for example, [9, 5, 4,
        // 3, 1] gives count 1 for 9, then count 3 for 5, 4, 3, then count 1 for 1. A duplicated
        // position is not part of a run and is handled again, so the row that slid into its place
        // is also removed.
        while ((positions.size() > count) && (((Integer)positions.get(count)).equals(Integer.valueOf(((Integer)positions.get(count - 1)).intValue() - 1))))
        {
          count++;
        }
        if (count == 1)
        {
          removeItem(((Integer)positions.get(0)).intValue());
        }
        else
        {
          // Removal starts at the run's lowest position; removing count rows there deletes the
          // whole run, so run 5, 4, 3 removes index 3 three times.
          int start = ((Integer)positions.get(count - 1)).intValue();
          for (int i = 0; i < count; i++)
          {
            if ((this.items.size() <= start) || (start < 0)) {
              break;
            }
            this.items.remove(start);
          }
          notifyItemRangeRemoved(start, count);
        }
        if (count > 0) {
          positions.subList(0, count).clear();
        }
      }
    }
    // Runs even when positions was empty, so the empty view and action mode are updated after
    // every call.
    updateEmptyState();
  }

  public final void deleteItems(Context context, List<Integer> positions)
  {
    // Returns at once; the task removes rows later and changes the given list, so the caller must
    // leave that list alone afterwards.
    new FileOperationTask(this, context, positions, OperationType.DELETE).execute(new Void[0]);
  }

  public final void copyItems(Context context, List<Integer> positions)
  {
    new FileOperationTask(this, context, positions, OperationType.COPY).execute(new Void[0]);
  }

  @SuppressLint("ResourceType")
  public final void showGuide(View view)
  {
    // Marked as seen before the guide is built, so later binds and postGuide no longer set or use
    // an anchor.
    PoApplication.getInstance().preferences.setGuildPreview();
    this.guideBuilder = new com.blog.www.guideview.h();
    this.guideBuilder.a(view).e().b().a().d().a(8).b(-8).f().g();
    this.guideBuilder.a(this);
    this.guideBuilder.a(new SecondGuideListener());
    this.guide = this.guideBuilder.h();
    this.guide.c();
    // The cast requires the fragment to be attached to an Activity when this runs.
    this.guide.a((Activity)this.fragment.getContext());
  }

  public final void finishActionMode()
  {
    // Clears the field even when no mode was set, and always rebinds so the checkboxes hide.
    if (this.actionMode != null) {
      this.actionMode.finish();
    }
    this.actionMode = null;
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount()
  {
    return this.items.size();
  }

  @Override
  public final int getItemViewType(int position)
  {
    // FilesInfo.type is the view type: onCreateViewHolder uses layout ba for 0 and bb for any
    // other value.
    return ((FilesInfo)this.items.get(position)).type;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    MediaViewHolder mediaViewHolder = (MediaViewHolder)holder;
    // Loads the file path as a bitmap, caching both the source data and the resized result on
    // disk.
    Glide.with(mediaViewHolder.thumbnail).asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(((FilesInfo)this.items.get(position)).path).transition(BitmapTransitionOptions.withCrossFade()).into(mediaViewHolder.thumbnail);
    mediaViewHolder.frame.setVisibility(View.VISIBLE);
    // Set before setChecked below, so any change of checked state during binding runs
    // ItemCheckedListener. This updates tint, badge and selection for the row, and outside
    // selection mode it deselects the position.
    mediaViewHolder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this, mediaViewHolder, position));
    if (this.actionMode != null)
    {
      mediaViewHolder.checkBox.setVisibility(View.VISIBLE);
      mediaViewHolder.checkBox.setChecked(isSelected(position));
    }
    else
    {
      mediaViewHolder.checkBox.setVisibility(View.INVISIBLE);
      mediaViewHolder.checkBox.setChecked(false);
    }
    mediaViewHolder.itemView.setOnClickListener(new ItemClickListener(this, mediaViewHolder));
    mediaViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, mediaViewHolder));
    // Only position 0, and only until the guide is seen, records its row as the anchor; an ALL
    // list never sets it.
    if ((position == 0) && (!PoApplication.getInstance().preferences.getGuildPreview())) {
      if (this.mediaType.name() == MediaType.IMAGE.name()) {
        this.guideTarget = mediaViewHolder.itemView;
      } else if (this.mediaType.name() == MediaType.VIDEO.name()) {
        this.guideTarget = mediaViewHolder.itemView;
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.ba : R.layout.bb, parent, false));
  }

  /**
   * Without an empty view (setEmptyView not called, or given null) only the selection mode is
   * ended.
   */
  public final void updateEmptyState()
  {
    if (this.items.size() == 0)
    {
      // An empty list also ends selection mode, because nothing remains to select.
      finishActionMode();
      if (this.emptyView != null)
      {
        this.emptyView.setVisibility(View.VISIBLE);
        ImageView emptyImageView = emptyView.findViewById(R.id.fq);
        // Tints image fq with the theme accent color on every call that finds the list empty.
        emptyImageView.setColorFilter(ThemeUtil.getThemeAccentColor(emptyImageView.getContext()), PorterDuff.Mode.SRC_IN);
      }
      return;
    }
    if (this.emptyView != null) {
      this.emptyView.setVisibility(View.GONE);
    }
  }

  public final void addItem(FilesInfo filesInfo)
  {
    // Appends without notifying the RecyclerView, so the caller must follow with a notify call.
    this.items.add(filesInfo);
  }

  public final void postGuide()
  {
    // Does nothing until position 0 has been bound; posting delays showing the guide to a later
    // turn of the main thread's queue.
    if ((this.guideTarget != null) && (!PoApplication.getInstance().preferences.getGuildPreview())) {
      this.guideTarget.post(new GuideRunnable(this));
    }
  }
}
