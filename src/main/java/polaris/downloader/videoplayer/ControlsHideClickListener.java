/*
 * On click, cancels any pending message 14 and then does the same work that message does in
 * PlayerMessageHandler: it hides the skip button, shows the controls and clears the wizard flag.
 */
package polaris.downloader.videoplayer;

import android.view.View;

final class ControlsHideClickListener implements View.OnClickListener {

    private MediaVideoPlayer player;

    ControlsHideClickListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        // Removing the queued message first keeps the handler from repeating this work later.
        player.handler.removeMessages(14);
        player.skipButton.setVisibility(View.GONE);
        player.showControls();
        player.playbackStats.setVideoPlayerNeedWizard(false);
    }
}
