/*
 * When the engine reports it is prepared, marks the player as started and hides the buffering
 * progress. It then shows the lock button under the same rule used when buffering ends.
 */
package polaris.downloader.videoplayer;

import polaris.player.videoplayer.player.OnPreparedListener;
import polaris.player.videoplayer.player.PlayerEngine;

final class PlayerPreparedListener implements OnPreparedListener {

    private MediaVideoPlayer player;

    PlayerPreparedListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(PlayerEngine mp) {
        MediaVideoPlayer.doNothing();
        player.markStarted();
        player.hideProgress();
        // Evaluates as !controlsHidden || (!isLocked && !isPlaying()).
        if (!player.controlsHidden || !player.isLocked && !player.isPlaying()) {
            player.showLockButton();
        }
    }
}
