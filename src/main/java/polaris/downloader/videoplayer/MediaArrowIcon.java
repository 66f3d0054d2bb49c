/*
 * A compound view that inflates one layout holding an icon image and an arrow image, then lets
 * callers swap the icon and show or hide the arrow. Every constructor runs initViews, so both
 * views are found before any setter can be called.
 */
package polaris.downloader.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class MediaArrowIcon extends FrameLayout
{
	private ImageView icon;
	private ImageView arrow;

	public MediaArrowIcon(Context context)
	{
		super(context);
		initViews(context);
	}

	public MediaArrowIcon(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}

	public MediaArrowIcon(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context)
	{
		inflate(context, R.layout.bt, this);

		icon = findViewById(R.id.fa);
		arrow = findViewById(R.id.bq);
	}

	public final void setIcon(int iconId)
	{
		icon.setImageResource(iconId);
	}

	public final void setArrowVisible(boolean show)
	{
		// INVISIBLE rather than GONE keeps the arrow's space, so toggling it doesn't shift the
		// icon.
		arrow.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}
}
