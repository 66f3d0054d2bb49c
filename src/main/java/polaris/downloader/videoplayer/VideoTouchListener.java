/*
 * Touch listener for the video surface. It ends the player's gesture on ACTION_UP, then passes
 * every event to the gesture detector and consumes it.
 */
package polaris.downloader.videoplayer;

import android.view.MotionEvent;
import android.view.View;

final class VideoTouchListener implements View.OnTouchListener {

    private MediaVideoPlayer player;

    VideoTouchListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // endGesture runs before the detector sees the UP event.
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            player.endGesture(event);
        }
        player.gestureDetector.onTouchEvent(event);
        // Returning true claims the whole touch stream, so the later MOVE and UP events keep
        // arriving.
        return true;
    }

}
