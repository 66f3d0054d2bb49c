/*
 * Controls playback and ad pages as the user swipes through the preview pager. While a swipe is in
 * progress the current video is paused. When scrolling settles to idle, the current page is
 * re-bound through updateItemView, or refreshed through the activity when adapterActive is false.
 * onPageSelected passes a left or right key for the file mode and updates currentPosition. For an
 * AdMarker page it also passes keys about ad-free status and network, then calls removeAdPages.
 */
package polaris.downloader.ui;

import androidx.viewpager.widget.ViewPager;

import polaris.ad.admob.AdAdapter;
import polaris.ad.AdUtils;
import polaris.analytics.AdAnalytics;
import polaris.downloader.PoApplication;

final class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    private GalleryActivity activity;

    PreviewPageChangeListener(GalleryActivity activity){
        this.activity = activity;
    }

    /*
     * 滑动状态改变时调用 state 的值在 0(空闲，没有动画) 、1 (有人在滑动) 、2 (页面滑动完毕动画及其时调用) 之间的切换
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only state 0 (idle) re-binds; states 1 and 2 mean pages are still moving, so playback is
        // paused while the adapter is active.
        if (state == 0) {
            // When the adapter isn't active, refreshCurrentPage is used instead and the adapter is
            // not touched here.
            if(!activity.adapterActive){
                activity.refreshCurrentPage();
                return;
            }
            // The position tag set in instantiateItem finds the settled page; if no view matches,
            // the null view makes bindPlayer do nothing.
            activity.adapter.updateItemView(activity.viewPager.getCurrentItem(), activity.viewPager.findViewWithTag(Integer.valueOf(activity.viewPager.getCurrentItem())));
        }else{
            if(activity.adapterActive)
                activity.adapter.stopVideo();
        }
    }

    /*
     * 当页面在滑动的时候调用此方法
     * position : 当前页
     * positionOffset : 当前页面偏移的百分比
     * positionOffsetPixels : 当前页面偏移的像素位置
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Any video that was playing is stopped before the new page is handled.
        activity.stopPreviewVideo();
        // Only a move of exactly one page right counts as right: currentPosition 3 to 4 is right,
        // but 3 to 2, or a jump from 3 to 6, takes the left branch.
        if (activity.currentPosition + 1 == position) {
            // fileMode values outside 0 to 2 pass no turn key.
            switch (activity.fileMode) {
                case 0 /* IMAGE */:
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("image_preview_turn_right");
                    break;
                case 1 /* VIDEO */:
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("video_preview_turn_right");
                    break;
                case 2 /* SAVED */:
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("saved_preview_turn_right");
                    break;
            }
        }else{
            switch (activity.fileMode) {
                case 0 /* IMAGE */:
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("image_preview_turn_left");
                    break;
                case 1 /* VIDEO */:
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("video_preview_turn_left");
                    break;
                case 2 /* SAVED */:
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("saved_preview_turn_left");
                    break;
            }
        }
        // currentPosition is only updated after the comparison above, which needs the old value.
        activity.currentPosition = position;
        if (activity.items.get(position) instanceof AdMarker) {
            activity.updateMenuVisibility(true);
            activity.items.get(position);
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_previewdur_come");

            // Ad-free users pass only the close key; others pass the open key and then a network
            // or no-network key, and with a network also log the show event and a per-mode key.
            if (!PoApplication.getInstance().isAdFree()) {
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("ad_previewedur_ad_open");
                if (AdUtils.isNetworkConnected(PoApplication.getInstance())) {
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("ad_previewdur_with_network");
                    AdAnalytics.getInstance()
                        .logAdEvent((AdAdapter) null, "ad_previewdur_adshow");
                    switch (activity.fileMode) {
                        case 0 /* IMAGE */:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("ad_previewdur_come_image");
                            break;
                        case 1 /* VIDEO */:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("ad_previewdur_come_video");
                            break;
                        case 2 /* SAVED */:
                            androidx.core.graphics.m.a();
                            androidx.core.graphics.m.a("ad_previewdur_come_saved");
                            break;
                    }
                } else {
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("ad_previewdur_with_no_network");
                }
            } else {
                androidx.core.graphics.m.a();
                androidx.core.graphics.m.a("ad_previewedur_ad_close");
            }

            // removeAdPages runs for every ad page that is reached, whether or not the user is
            // ad-free or online.
            activity.removeAdPages(position);
        } else {
            activity.updateMenuVisibility(false);
        }
    }
}
