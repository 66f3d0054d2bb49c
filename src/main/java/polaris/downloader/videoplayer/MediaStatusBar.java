/*
 * A top bar that shows a title, a clock time and a home button, with an arrow icon on each side
 * whose taps are passed to a GestureEventListener. Tapping a side reports it to the listener and
 * shows only that side's arrow marker. resetArrows hides both markers, and initViews starts with
 * both hidden. Taps made while no listener is set still move the markers.
 */
package polaris.downloader.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class MediaStatusBar extends LinearLayout implements View.OnClickListener {
	private ImageView homeButton;
	private TextView titleText;
	private MediaArrowIcon leftArrow;
	private TextView timeText;
	private ImageView menuIcon;
	private MediaArrowIcon rightArrow;
	private View leftArea;
	private View rightArea;

	private GestureEventListener listener;

	public MediaStatusBar(Context context) {
		super(context);
		this.initViews(context);
	}

	public MediaStatusBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	public MediaStatusBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.bz, this);

		this.homeButton = findViewById(R.id.hh);
		this.titleText = findViewById(R.id.hp);

		this.leftArrow = findViewById(R.id.hk);
		this.timeText = findViewById(R.id.ho);
		this.menuIcon = findViewById(R.id.hj);
		this.rightArrow = findViewById(R.id.hm);

		this.leftArea = findViewById(R.id.hl);
		this.rightArea = findViewById(R.id.hn);

		// Each side gets its own fixed icon once; later taps change only the arrow markers, not
		// these icons.
		this.leftArrow.setIcon(R.drawable.c5);
		this.rightArrow.setIcon(R.drawable.cl);

		this.homeButton.setOnClickListener(this);
		this.leftArrow.setOnClickListener(this);
		this.rightArrow.setOnClickListener(this);
		this.leftArea.setOnClickListener(this);
		this.rightArea.setOnClickListener(this);

		this.resetArrows();
	}

	public final void resetArrows() {
		this.leftArrow.setArrowVisible(false);
		this.rightArrow.setArrowVisible(false);
	}

	@SuppressLint("SimpleDateFormat") public final void setTime(long time) {
		// "hh" is a 12-hour clock in the device's time zone, so 14:05 shows as "02:05" with no
		// AM/PM marker.
		DateFormat df = new SimpleDateFormat("hh:mm");
		this.timeText.setText(df.format(new Date(time)));
	}

	public final void setTitle(String title) {
		this.titleText.setText(title);
	}

	public final void setListener(GestureEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each side answers to both its arrow and a surrounding area, so either tap target gives
		// the same result.
		switch (id) {
			case R.id.hh:
				if (listener != null) {
					listener.onTapped();
				}
				break;
			case R.id.hk:
			case R.id.hl:
				if (listener != null) {
					listener.onSeekStarted();
				}
				// Only one side's marker is visible at a time, because the other is hidden in the
				// same step.
				this.leftArrow.setArrowVisible(true);
				this.rightArrow.setArrowVisible(false);
				break;
			case R.id.hm:
			case R.id.hn:
				if (listener != null) {
					listener.onSeekEnded();
				}
				this.rightArrow.setArrowVisible(true);
				this.leftArrow.setArrowVisible(false);
				break;
		}
	}
}
