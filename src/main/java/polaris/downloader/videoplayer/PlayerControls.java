/*
 * Callbacks the controller bar drives; SeekBarChangeListener implements them for MediaVideoPlayer.
 */
package polaris.downloader.videoplayer;

public interface PlayerControls {

	void play();

	void pause();

	boolean isPlaying();

	void onSeek(int value, boolean fromUser);

	void notifyHidden();
}
