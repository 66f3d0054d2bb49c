/*
 * Turns a drag on the video into a volume, brightness or seek action. onDown starts a gesture on
 * the player. Each onScroll measures the total displacement from the down event, chooses a mode
 * while gestureState is NONE, and then applies that mode with the displacement. This class never
 * sets the mode back to NONE.
 */
package polaris.downloader.videoplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    private MediaVideoPlayer player;

    ScrollGestureListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        player.startGesture(event);
        return super.onDown(event);
    }

    @Override
    public final boolean onScroll(MotionEvent down, MotionEvent current,
                                  float distanceX, float distanceY) {
        // These are totals from the down event, not the per-call distanceX/Y, so the applied value
        // follows the whole drag.
        float distanceSumY = current.getY() - down.getY();
        float distanceSumX = current.getX() - down.getX();
        // Only the starting x decides between volume and brightness.
        int x = (int) down.getX();

        // pick the gesture once the drag exceeds 50 pixels
        if (player.gestureState == GestureMode.NONE) {
            // Example with screenWidth 1080: a 60 px vertical drag starting at x 800 (past 720)
            // selects VOLUME, and one starting at x 200 (below 360) selects BRIGHTNESS. A drag
            // starting between 360 and 720 leaves NONE, so each later scroll tries again. When
            // |dx| equals |dy|, the vertical branch is taken.
            if (Math.abs(distanceSumX) > Math.abs(distanceSumY)) {
                if (Math.abs(distanceSumX) > 50.0F) {
                    player.gestureState = GestureMode.SEEK;
                    player.playbackStats.setVideoPlayerWizardTime(System.currentTimeMillis());
                }
            } else if (Math.abs(distanceSumY) > 50.0F) {
                if (x > player.screenWidth * 2 / 3) {
                    player.gestureState = GestureMode.VOLUME;
                    player.playbackStats.setVideoPlayerWizardTime(System.currentTimeMillis());
                } else if (x < player.screenWidth / 3) {
                    player.gestureState = GestureMode.BRIGHTNESS;
                    player.playbackStats.setVideoPlayerWizardTime(System.currentTimeMillis());
                }
            }
        }
        switch (player.gestureState) {
            case VOLUME:
                // The sign is flipped so an upward drag, whose y difference is negative, gives a
                // positive change.
                player.changeVolume((int) -distanceSumY);
                break;
            case BRIGHTNESS:
                player.changeBrightness((int) -distanceSumY);
                break;
            case SEEK:
                // Not negated: a drag to the right gives a positive seek offset.
                player.previewSeek((int) distanceSumX);
                break;
        }
        return super.onScroll(down, current, distanceX, distanceY);
    }

}
