package polaris.player.videoplayer.player;

/**
 * Told when the video is prepared and can play.
 */
public interface OnPreparedListener {

	void onPrepared(PlayerEngine engine);
}
