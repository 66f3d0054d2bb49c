/*
 * A playback bar with a seek bar showing played and buffered progress, elapsed and total time, a
 * play/pause button and a skip control, which forwards user actions to the PlayerControls given to
 * setController. Progress is kept in 0–100 and times are in milliseconds. While the user drags,
 * seeks go out as non-final previews, and a final seek is sent when the touch ends. isSeeking
 * reports whether a drag is under way. With no controller set, taps and drags reach nothing past
 * the bar itself.
 */
package polaris.downloader.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class MediaControllerBar extends LinearLayout
		implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private ImageView playButton;
	private SeekBar seekBar;
	private TextView currentTimeView;
	private TextView totalTimeView;
	private ImageView skipButton;
	private View playArea;
	private View skipArea;

	private PlayerControls controller;
	/**
	 * Holds the last dragged progress value, or -1 when no drag seek is waiting to be committed.
	 */
	private int pendingSeek = -1;
	private boolean seeking = false;

	public MediaControllerBar(Context context) {
		super(context);
		initViews(context);
	}

	public MediaControllerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MediaControllerBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	@SuppressLint("SimpleDateFormat") private static String formatTime(long ms) {
		DateFormat df = new SimpleDateFormat(ms >= 3600000 ? "HH:mm:ss" : "mm:ss");
		// The value is a duration, so it must not be shifted by the local time zone
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Zero or negative values show "00:00". From an hour on the hours show, so 3,725,000 ms
		// (1h 2m 5s) shows as "01:02:05".
		return (ms > 0 ? df.format(new Date(ms)) : "00:00");
	}

	private void initViews(Context context) {
		inflate(context, R.layout.bv, this);

		this.playButton = findViewById(R.id.gs);
		this.seekBar = findViewById(R.id.gv);
		this.currentTimeView = findViewById(R.id.gu);
		this.totalTimeView = findViewById(R.id.gy);
		this.skipButton = findViewById(R.id.gw);
		this.playArea = findViewById(R.id.gt);
		this.skipArea = findViewById(R.id.gx);

		this.playButton.setOnClickListener(this);
		this.skipButton.setOnClickListener(this);
		this.playArea.setOnClickListener(this);
		this.skipArea.setOnClickListener(this);
		this.seekBar.setOnSeekBarChangeListener(this);

		// The bar starts at zero progress, with "00:00" for both times and the paused icon until a
		// duration arrives.
		this.updateProgress(0, 0);
		this.updateTimeLabels(0, 0);
		this.setPlaying(false);
	}

	/**
	 * Resets the bar for new media: the total label shows the given length, while elapsed time,
	 * progress and the play icon go back to their starting state. For example, 90,000 ms shows
	 * "00:00" and "01:30".
	 */
	public final void setDuration(int total) {
		this.updateProgress(0, 0);
		this.updateTimeLabels(0, total);
		this.setPlaying(false);
	}

	/**
	 * Both values are clamped to 0–100, so updateProgress(150, -5) shows full played progress and
	 * no buffer.
	 */
	public final void updateProgress(int current, int buffer) {
		if (current < 0) {
			current = 0;
		}
		if (current > 100) {
			current = 100;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		if (buffer > 100) {
			buffer = 100;
		}
		this.seekBar.setProgress(current);
		this.seekBar.setSecondaryProgress(buffer);
	}

	public final void setController(PlayerControls controller) {
		this.controller = controller;
	}

	public final void setPlaying(boolean playing) {
		// Only the icon changes here; playback itself is not started or stopped.
		this.playButton.setImageResource(playing ? R.drawable.ce : R.drawable.cf);
	}

	public final boolean isSeeking() {
		return seeking;
	}

	public final void updateTimeLabels(int current, int total) {
		this.currentTimeView.setText(formatTime(current));
		this.totalTimeView.setText(formatTime(total));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.gs:
			case R.id.gt:
				if (controller != null) {
					// The controller, not the icon, decides which way to toggle, so the action
					// matches the real playback state even if it changed elsewhere.
					if (controller.isPlaying()) {
						controller.pause();
						androidx.core.graphics.m.a();
						androidx.core.graphics.m.a("video_play_pause");
						playButton.setImageResource(R.drawable.cf);
					} else {
						controller.play();
						playButton.setImageResource(R.drawable.ce);
					}
				}
				break;
			case R.id.gw:
			case R.id.gx:
				if (controller != null) {
					controller.notifyHidden();
				}
				break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Programmatic calls to updateProgress also fire this callback, so the fromUser check
		// keeps them from being sent back as seeks.
		if (fromUser && controller != null) {
			pendingSeek = progress;
			controller.onSeek(progress, false);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		seeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (pendingSeek != -1 && controller != null) {
			// Commits only when the drag actually moved the bar; a touch with no movement leaves
			// pendingSeek at -1 and sends nothing.
			controller.onSeek(pendingSeek, true);
			pendingSeek = -1;
		}
		seeking = false;
	}
}
