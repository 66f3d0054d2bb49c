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
        // Lists the apps that can open the video; any pending auto-hide is cancelled so the list
        // stays up.
        player.showAppChooser(false);
        if (player.autoHideEnabled) {
            player.cancelAutoHide();
        }
    }

    @Override
    public final void onSeekEnded() {
        player.showAppChooser(true);
        if (player.autoHideEnabled) {
            player.cancelAutoHide();
        }
    }

}
