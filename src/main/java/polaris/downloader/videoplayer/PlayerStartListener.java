package polaris.downloader.videoplayer;

import polaris.player.videoplayer.player.OnStartListener;

final class PlayerStartListener implements OnStartListener {

    private MediaVideoPlayer player;

    PlayerStartListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onStart() {
        player.resetPlayback();
        player.cancelTimeout();
        player.cancelAutoHide();
        player.showControls();
        // The bar's duration is taken from the video view each time playback starts.
        player.controllerBar.setDuration(player.videoView.getDuration());
    }

}
