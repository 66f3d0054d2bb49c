package polaris.downloader.videoplayer;

final class PlayerControlsListener implements GestureEventListener {

    private MediaVideoPlayer player;

    PlayerControlsListener(MediaVideoPlayer player) {
        this.player = player;
    }

    /**
     * Taps are ignored when no callback is set.
     */
    @Override
    public final void onTapped() {
        if (player.callback == null) {
            return;
        }

        player.callback.onControlsShown();
    }

    @Override
    public final void onSeekStarted() {
        // Controls stay disabled while a seek is in progress, and any pending auto-hide is
        // cancelled.
        player.setControlsEnabled(false);
        if (player.autoHideEnabled) {
            player.cancelAutoHide();
        }
    }

    @Override
    public final void onSeekEnded() {
        player.setControlsEnabled(true);
        if (player.autoHideEnabled) {
            player.cancelAutoHide();
        }
    }

}
