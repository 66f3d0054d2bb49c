/*
 * Animation listener that sets the player's status bar to INVISIBLE when the animation it is
 * attached to ends; the start and repeat callbacks do nothing. INVISIBLE keeps the bar's layout
 * space, unlike GONE.
 */
package polaris.downloader.videoplayer;

import android.view.View;
import android.view.animation.Animation;

final class ControlsHideListener implements Animation.AnimationListener {

    private MediaVideoPlayer player;

    ControlsHideListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        player.statusBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

}
