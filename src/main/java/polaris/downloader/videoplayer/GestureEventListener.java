/*
 * Tap and seek start/end events, implemented by PlayerControlsListener.
 */
package polaris.downloader.videoplayer;

public interface GestureEventListener {

    void onTapped();

    void onSeekStarted();

    void onSeekEnded();

}
