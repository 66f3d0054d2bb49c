package polaris.player.videoplayer.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import polaris.player.videoplayer.player.OnErrorListener;
import polaris.player.videoplayer.player.OnInfoListener;
import polaris.player.videoplayer.player.OnPreparedListener;
import polaris.player.videoplayer.player.OnStartListener;
import polaris.player.videoplayer.player.PlayerEngine;

/**
 * The player's video surface: a VideoView whose events go to the player's own listener types.
 * start, pause, seekTo, getCurrentPosition and getBufferPercentage are VideoView's.
 */
public class PolarisVideoView extends VideoView {

	public PolarisVideoView(Context context) {
		super(context);
	}

	public PolarisVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PolarisVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setVideoUri(Uri uri) {
		setVideoURI(uri);
	}

	public void setPlayerStateListener(final OnPreparedListener listener) {
		setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				listener.onPrepared(new PlayerEngine(mp));
			}
		});
	}

	/**
	 * The listener is told when playback completes.
	 */
	public void setPlaybackListener(final OnStartListener listener) {
		setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				listener.onStart();
			}
		});
	}

	public void setOnErrorListener(final OnErrorListener listener) {
		setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				return listener.onError(what, extra);
			}
		});
	}

	public void setOnInfoListener(final OnInfoListener listener) {
		setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				return listener.onInfo(new PlayerEngine(mp), what, extra);
			}
		});
	}

	/**
	 * VideoView answers -1 until the video is prepared; 0 is returned instead.
	 */
	@Override
	public int getDuration() {
		int duration = super.getDuration();
		return duration < 0 ? 0 : duration;
	}

	/**
	 * Stops playback and frees the MediaPlayer. A later setVideoUri plays again.
	 */
	public void release() {
		stopPlayback();
	}
}
