/*
 * Routes taps from two player controls to the shared MediaVideoPlayer by view id: one id toggles
 * the lock, the other switches between pause and start depending on isPlaying(). Any other id
 * falls through the switch and nothing happens.
 */
package polaris.downloader.videoplayer;

import android.view.View;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

/**
 * Shared click handler that dispatches by view id to the lock toggle or to play/pause.
 */
final class ControlButtonClickListener implements View.OnClickListener {

    private MediaVideoPlayer player;

    ControlButtonClickListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.h_:
                player.toggleLock();
                break;
            case R.id.hg:
                if (player.isPlaying()) {
                    // Passes true, while the error path in PlayerErrorListener pauses with false.
                    player.pause(true);
                } else {
                    player.start(-1);
                }
                break;
        }
    }

}
