package polaris.player.videoplayer.player;

/**
 * Told of MediaPlayer info events, for example 701 and 702 when buffering starts and ends.
 */
public interface OnInfoListener {

	boolean onInfo(PlayerEngine engine, int what, int extra);
}
