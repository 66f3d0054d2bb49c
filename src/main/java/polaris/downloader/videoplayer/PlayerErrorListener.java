/*
 * On a playback error, shows the player's prompt dialog and then pauses with false.
 */
package polaris.downloader.videoplayer;

import polaris.player.videoplayer.player.OnErrorListener;

final class PlayerErrorListener implements OnErrorListener {

    private MediaVideoPlayer player;

    PlayerErrorListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(int what, int extra) {
        player.showPromptDialog();
        player.pause(false);
        // Returns true for every error, without looking at what or extra.
        return true;
    }
}
