package polaris.player.videoplayer.player;

import android.media.MediaPlayer;

/**
 * The engine behind a PolarisVideoView, handed to the listeners. It wraps the view's MediaPlayer,
 * which may be null.
 */
public class PlayerEngine {

	private final MediaPlayer mediaPlayer;

	public PlayerEngine(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}
}
