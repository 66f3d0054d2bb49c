package polaris.downloader.videoplayer;

import polaris.player.videoplayer.player.OnStartListener;

final class PlayerStartListener implements OnStartListener {

    private MediaVideoPlayer player;

    PlayerStartListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onStart() {
        player.markStopped();
        player.cancelTimeout();
        player.cancelAutoHide();
        player.showControls();
        // Called when playback completes: the bar is reset to the start, with the video view's
        // duration.
        player.controllerBar.setDuration(player.videoView.getDuration());
    }

}
