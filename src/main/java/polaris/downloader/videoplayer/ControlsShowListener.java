package polaris.downloader.videoplayer;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the show animation ends, the status bar is made visible; start and repeat are ignored.
 */
final class ControlsShowListener implements Animation.AnimationListener {

    private MediaVideoPlayer player;

    ControlsShowListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        player.statusBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

}
