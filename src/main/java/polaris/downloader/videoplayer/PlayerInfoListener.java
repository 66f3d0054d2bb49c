/*
 * Reacts to engine info codes: 701 shows the buffering progress, and 702 hides it and may bring
 * back the lock button. Every other code is ignored, and the method always returns false.
 */
package polaris.downloader.videoplayer;

import polaris.player.videoplayer.player.OnInfoListener;
import polaris.player.videoplayer.player.PlayerEngine;

final class PlayerInfoListener implements OnInfoListener {

    private MediaVideoPlayer player;

    PlayerInfoListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onInfo(PlayerEngine mp, int what, int extra) {
        switch (what) {
            // buffering started
            case 701:
                player.showProgress();
                break;
            // buffering ended
            case 702:
                player.hideProgress();
                // && binds tighter than ||, so the lock button shows if the controls are not
                // hidden, or if they are hidden and the player is neither locked nor playing.
                if (!player.controlsHidden || !player.isLocked && !player.isPlaying()) {
                    player.showLockButton();
                }
                break;
        }
        return false;
    }
}
