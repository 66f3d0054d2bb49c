/*
 * Double-tap listener for the player's gesture detector: a confirmed single tap toggles the
 * controls, and double taps are left unhandled.
 */
package polaris.downloader.videoplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureTapListener implements GestureDetector.OnDoubleTapListener {

    private MediaVideoPlayer player;

    GestureTapListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // False reports the double tap as not consumed.
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        player.toggleControls();
        // The controls are toggled, yet the event is still reported as not consumed.
        return false;
    }

}
