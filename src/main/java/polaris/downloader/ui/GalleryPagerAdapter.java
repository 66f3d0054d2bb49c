/*
 * Backs the preview ViewPager with pages built from a mixed item list: FilesInfo entries become
 * file pages loaded with Glide, and AdMarker entries become pages holding the cached native ad.
 * One MediaVideoPlayer is created with the adapter and moved between pages: bindPlayer detaches it
 * from its old parent, attaches it to the current page's frame and points it at the file path.
 * currentPlayer remembers that player so stopVideo and the next bindPlayer can pause it.
 * getItemPosition always returns POSITION_NONE, so after notifyDataSetChanged the pager re-creates
 * each page from the list.
 */
package polaris.downloader.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import polaris.ad.AdConfig;
import polaris.ad.AdConfigBuilder;
import polaris.ad.admob.AdAdapter;
import polaris.ad.admob.AdLoader2;
import polaris.downloader.filepicker.FilesInfo;
import polaris.downloader.utils.FileUtils;
import polaris.downloader.videoplayer.MediaVideoPlayer;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

/**
 * 图片浏览页的适配器
 */
public final class GalleryPagerAdapter extends PagerAdapter {
    /**
     * Shared page list; each entry is a FilesInfo or an AdMarker, and any other type makes
     * instantiateItem return null.
     */
    private List<Object> items;
    Context context;
    private GalleryListener listener;

    /**
     * The single player instance reused for every video page.
     */
    private MediaVideoPlayer videoPlayer;
    /**
     * Null until the first bindPlayer; afterwards it refers to the same object as videoPlayer.
     */
    private MediaVideoPlayer currentPlayer;

    public GalleryPagerAdapter(Context context, List<Object> filesSources, GalleryListener listener) {
        items = filesSources;
        this.context = context;
        this.listener = listener;
        videoPlayer = new MediaVideoPlayer(context);
    }

    /**
     * Moves the shared player into the frame of the given page view and loads path. It does
     * nothing when view is null, such as when no page carries the looked-up tag. The page's image
     * views are hidden so the player takes the page.
     */
    void bindPlayer(View view, String path){
        if (view != null) {
            PhotoView photoView = (PhotoView) view.findViewById(R.id.ik);
            ImageView imageView = (ImageView) view.findViewById(R.id.io);
            FrameLayout frame = (FrameLayout) view.findViewById(R.id.em);
            // Pause whatever was playing before the player is moved and reset for the new path.
            if(currentPlayer != null){
                currentPlayer.pause(false);
            }
            imageView.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            if(videoPlayer != null) {
                frame.removeAllViews();
                // A view can have only one parent, so the player is detached from the previous
                // page's frame first; addView on a child that still has a parent throws
                // IllegalStateException.
                ViewGroup viewParent = (ViewGroup) videoPlayer.getParent();
                if(viewParent != null){
                    viewParent.removeView(videoPlayer);
                }
                frame.addView(videoPlayer);
                // The cast requires the adapter's context to be an Activity.
                videoPlayer.setActivity((Activity) this.context);
                currentPlayer = videoPlayer;
                videoPlayer.release();
                videoPlayer.setUrl(path);
                videoPlayer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the ad page content: the layout config is assembled from the builder, then filled
     * from the cached ad of the slot_preview_banner_native slot.
     */
    private View createAdView() {
        AdConfigBuilder builder = new AdConfigBuilder(R.layout.cz).withTitle(R.id.lg);
        builder.withBody(R.id.d0);
        builder.withSocialContext(R.id.b8);
        builder.withIcon();
        builder.withPrimaryIcon(R.id.bc);
        builder.withAdChoices();
        builder.withMediaView();
        builder.withCallToAction();
        builder.withOptionsContainer();
        builder.withExtraClickable();
        AdConfig adConfig = builder.build();
        // The preview's cached native ad fills the page; without one the page stays empty.
        AdAdapter adapter = AdLoader2.get("slot_preview_banner_native", context).getCachedAd();
        if (adapter == null) {
            return new View(context);
        }
        View view = adapter.createView(context, adConfig);
        // When the ad source is fb, a click on optionView opens the confirmation dialog, which
        // clicks clickView on yes; any exception here, such as a missing view, is swallowed so the
        // ad view is still returned.
        try {
            if(adapter.getSourceName() == "fb"){
                View optionView = view.findViewById(R.id.b9);
                View clickView = view.findViewById(R.id.bb);
                optionView.setOnClickListener(new AdFbClickListener(this, clickView));
            }
        } catch(Exception e) {

        }
        androidx.core.graphics.m.a();
        androidx.core.graphics.m.a("");
        return view;
    }
    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if(items.get(position) instanceof FilesInfo){
            FilesInfo filesInfo = (FilesInfo) items.get(position);
            View itemView = inflater.inflate(R.layout.b5, null);
            // The Integer position tag lets PageRefreshRunnable and PreviewPageChangeListener find
            // this page later with findViewWithTag; ad pages carry no tag.
            itemView.setTag(position);
            PhotoView photoView = (PhotoView) itemView.findViewById(R.id.ik);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.io);
            // Videos (FileUtils.exists) get a tap overlay that starts playback. Images show only
            // the picture.
            if (FileUtils.exists(filesInfo.path)) {
                imageView.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.VISIBLE);
                Glide.with(context).load(filesInfo.path).into(photoView);
                // A tap on the overlay hands this page's root view and path to bindPlayer.
                imageView.setOnClickListener(new PreviewImageClickListener(this, itemView, filesInfo));
            } else {
                imageView.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                Glide.with(context).load(filesInfo.path).into(photoView);
            }

            viewGroup.addView(itemView);
            return itemView;
        }else if(items.get(position) instanceof AdMarker) {
            View itemView = inflater.inflate(R.layout.cy, null);
            LinearLayout adContainer = (LinearLayout) itemView.findViewById(R.id.in);
            View adView;
            adView = createAdView();
            // If the ad view already has a parent, it is removed from it first, since addView
            // rejects a child that still has one.
            ViewParent viewParent = adView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(adView);
            }
            adContainer.addView(adView);
            viewGroup.addView(itemView);
            return itemView;
        }else{
            // Items of any other type get no page view.
            return null;
        }
    }

    /**
     * Called for the page the pager settles on: ad pages are left alone, and video file pages get
     * the shared player bound to view. A null view reaches bindPlayer, which then does nothing.
     */
    public final void updateItemView(int position, View view){
        if(items.get(position) instanceof AdMarker){
            return;
        }
        // For an image, the player stays where it was and keeps its state.
        if (FileUtils.exists(((FilesInfo)items.get(position)).path)) {
            bindPlayer(view, ((FilesInfo) this.items.get(position)).path);
        }
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object view) {
        viewGroup.removeView((View) view);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // A page matches only the view object that instantiateItem() returned for it.
        return view == obj;
    }

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
     * removed or shifted items don't keep views or tags from their old positions.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Does nothing before the first bindPlayer, because currentPlayer is still null.
     */
    public final void stopVideo() {
        if(currentPlayer != null) {
            currentPlayer.pause(false);
        }
    }

    /**
     * Releases the shared player whether or not it was ever bound to a page.
     */
    public final void release() {
        videoPlayer.release();
    }
}
