/*
 * Dialog choice callback: after the base ChoiceCallback handling, shares the player's videoUrl
 * whatever result was chosen.
 */
package polaris.downloader.videoplayer;

import polaris.downloader.dialogs.ChoiceCallback;

final class SeekProgressListener extends ChoiceCallback {

    private MediaVideoPlayer player;

    SeekProgressListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onChoice(int result) {
        super.onChoice(result);
        player.shareFile(player.videoUrl);
    }

}
