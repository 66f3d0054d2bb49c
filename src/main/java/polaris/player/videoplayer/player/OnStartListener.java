package polaris.player.videoplayer.player;

/**
 * Told when playback has run to the end, so the player can start over.
 */
public interface OnStartListener {

	void onStart();
}
