/*
 * Callback for the player's handler. Messages 10 and 11 re-post themselves every second and every
 * minute to refresh time/progress and title. 12 hides the controls, 13 hides the info view and may
 * show the lock button, and 14 ends the wizard by showing the controls. A loop stops only when its
 * flag (controlsTimerActive or controlsShown) is cleared.
 */
package polaris.downloader.videoplayer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PlayerMessageHandler implements Handler.Callback {

    private MediaVideoPlayer player;

    PlayerMessageHandler(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 10:
                // refresh time and progress every second
                if (!player.controlsHidden) {
                    player.updateTime();
                    player.updateProgress();
                }
                // The re-post depends on controlsTimerActive, not controlsHidden, so the loop
                // keeps ticking while the controls are hidden and only skips the UI refresh.
                if (player.controlsTimerActive) {
                    player.handler.sendEmptyMessageDelayed(10, 1000);
                }
                break;
            case 11:
                // refresh the title every minute
                if (!player.controlsHidden) {
                    player.updateTitle();
                }
                // The title loop continues only while controlsShown is set; once it is cleared,
                // the loop ends after this tick.
                if (player.controlsShown) {
                    player.handler.sendEmptyMessageDelayed(
                            11, 60000);
                }
                break;
            case 12:
                player.hideControls();
                break;
            case 13:
                player.hideInfo();
                // Same rule as after buffering ends: show the lock button if the controls are
                // visible, or if the player is unlocked and not playing.
                if (!player.controlsHidden || !player.isLocked && !player.isPlaying()) {
                    player.showLockButton();
                }
                break;
            // ControlsHideClickListener does this same work directly after removing any pending
            // 14.
            case 14:
                player.skipButton.setVisibility(View.GONE);
                player.showControls();
                player.playbackStats.setVideoPlayerNeedWizard(false);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
