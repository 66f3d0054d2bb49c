/*
 * Implements the two methods of the j interface. a() highlights the stored view and makes the
 * activity's anchorView pulse with the given alpha animation; b() stops the pulse, hides
 * anchorView and clears the highlight. Each then passes a key chosen by activity.fileMode, where
 * only 0 and 1 lead to a key. b() also chooses between a click key and an exit key from
 * guideController.d().
 */
package polaris.downloader.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AlphaAnimation;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class GuideViewListener implements com.blog.www.guideview.j {
    private GalleryActivity activity;
    private View view;
    private AlphaAnimation animation;

    GuideViewListener(GalleryActivity activity, View view, AlphaAnimation animation){
        this.activity = activity;
        this.view = view;
        this.animation = animation;
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public final void a() {
        view.setBackgroundResource(R.drawable.bk);
        // 设置该View出现效果，这里需要注意的是需要调用setVisibility（）方法
        activity.anchorView.setVisibility(View.VISIBLE);
        // 500 ms per pass with REVERSE and INFINITE repeat makes the anchor fade out and back in
        // until b() cancels the animation.
        animation.setDuration(500);
        animation.setRepeatCount(AlphaAnimation.INFINITE);
        animation.setRepeatMode(AlphaAnimation.REVERSE);
        activity.anchorView.setAnimation(animation);
        animation.start();
        if (activity.fileMode == 0 /* IMAGE */) {
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("preview_guide_show_images");
        }else if(activity.fileMode == 1){
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("preview_guide_show_video");
        }
    }

    @Override
    public final void b() {
        // The animation is cancelled before the anchor is hidden, so the pulse stops rather than
        // repeating on a gone view.
        animation.cancel();
        activity.anchorView.setVisibility(View.GONE);
        // Clearing the background undoes the highlight set in a().
        view.setBackground(null);

        // No key is passed from b() when guideController is null.
        if(activity.guideController != null){
            if(activity.guideController.d()){
                if (activity.fileMode == 0 /* IMAGE */) {
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("preview_guide_click_images");
                }else if(activity.fileMode == 1){
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("preview_guide_click_video");
                }
            }else {
                if (activity.fileMode == 0) {
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("preview_guide_exit_images");
                } else if (activity.fileMode == 1) {
                    androidx.core.graphics.m.a();
                    androidx.core.graphics.m.a("preview_guide_exit_video");
                }
            }
        }
    }
}
