/*
 * An overlay that shows a status icon with a line of text. Two particular drawables are not drawn
 * as the main image but instead select a left or right side image. Any other drawable replaces the
 * main image.
 */
package polaris.downloader.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class MediaInfoDialog extends RelativeLayout {
	private ImageView rightIcon;
	private ImageView leftIcon;
	private ImageView mainIcon;
	private TextView infoText;

	public MediaInfoDialog(Context context) {
		super(context);
		this.initViews(context);
	}

	public MediaInfoDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	public MediaInfoDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.bu, this);

		this.mainIcon = findViewById(R.id.h8);
		this.infoText = findViewById(R.id.h7);

		this.leftIcon = findViewById(R.id.h4);
		this.rightIcon = findViewById(R.id.h5);
	}

	public final void setIcon(int iconId) {
		// The main icon is GONE so it takes no space, while the unused side icon is only INVISIBLE
		// and keeps its slot, so the layout doesn't jump.
		if (iconId == R.drawable.bw) {
			this.mainIcon.setVisibility(View.GONE);

			this.leftIcon.setVisibility(View.VISIBLE);
			this.rightIcon.setVisibility(View.INVISIBLE);
		} else if (iconId == R.drawable.bx) {
			this.mainIcon.setVisibility(View.GONE);

			this.leftIcon.setVisibility(View.INVISIBLE);
			this.rightIcon.setVisibility(View.VISIBLE);
		} else {
			// Both side icons are hidden here so that an earlier left or right choice doesn't
			// linger.
			this.mainIcon.setImageResource(iconId);
			this.mainIcon.setVisibility(View.VISIBLE);

			this.leftIcon.setVisibility(View.INVISIBLE);
			this.rightIcon.setVisibility(View.INVISIBLE);
		}
	}

	public final void setInfoText(String text) {
		this.infoText.setText(text);
	}
}
