package polaris.player.videoplayer.player;

/**
 * Told when playback fails; what and extra are the MediaPlayer error codes. Returns true when
 * the error is handled.
 */
public interface OnErrorListener {

	boolean onError(int what, int extra);
}
