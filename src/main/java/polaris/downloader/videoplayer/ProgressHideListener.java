/*
 * Sets the player's controllerBar to INVISIBLE when its animation ends; start and repeat do
 * nothing. ProgressShowListener is the counterpart that sets the bar VISIBLE at the end of its
 * animation.
 */
package polaris.downloader.videoplayer;

import android.view.View;
import android.view.animation.Animation;

final class ProgressHideListener implements Animation.AnimationListener {

    private MediaVideoPlayer player;

    ProgressHideListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        player.controllerBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

}
