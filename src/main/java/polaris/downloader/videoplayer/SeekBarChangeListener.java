/*
 * Implements PlayerControls for the player. play and pause act only when the player has a source,
 * isPlaying delegates to the player, and notifyHidden forwards to the visibility callback. onSeek
 * turns a 0–100 value into a position, seeks only for user changes, and always shows an overlay
 * with the direction and the time.
 */
package polaris.downloader.videoplayer;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class SeekBarChangeListener implements PlayerControls {

    private MediaVideoPlayer player;

    SeekBarChangeListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void play() {
        if (player.hasSource()) {
            player.start(-1);
        }
    }

    @Override
    public final void onSeek(int value, boolean fromUser) {
        // Example: value 25 with a 200000 ms duration gives 25*200000/100 = 50000 ms.
        int seekTo = value * player.videoView.getDuration() / 100;
        // Compared with the position before any seek, so the overlay icon shows the direction of
        // the move.
        boolean forward = seekTo > player.videoView.getCurrentPosition();

        if (fromUser) {
            player.videoView.seekTo(seekTo);
            player.updateProgress();
            player.updateTime();

            if (player.autoHideEnabled) {
                player.scheduleAutoHide();
            }
        } else {
            player.cancelAutoHide();
        }

        int icon = forward ? R.drawable.bw : R.drawable.bx;
        String info = player.formatTime(seekTo);

        player.showOverlay(icon, info);
    }

    @Override
    public final void pause() {
        if (player.hasSource()) {
            player.pause(true);
        }
    }

    @Override
    public final boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public final void notifyHidden() {
        // With no callback registered, hiding is not reported to anyone.
        if (player.callback == null) {
            return;
        }

        player.callback.onControlsHidden();
    }
}
