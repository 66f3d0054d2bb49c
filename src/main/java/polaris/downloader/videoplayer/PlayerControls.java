package polaris.downloader.videoplayer;

/**
 * Callbacks from the controller bar's seek bar and play button to the player.
 */
public interface PlayerControls {

	void onSeek(int duration, boolean byUser);

	void onPlayPause();

	void onStartTracking();

	void onStopTracking();

	boolean isTracking();
}
