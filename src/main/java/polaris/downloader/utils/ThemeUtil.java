/*
 * Reads the colour of attribute R.attr.dk through obtainStyledAttributes, returning 0 when no
 * colour is set.
 */
package polaris.downloader.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class ThemeUtil {
	private static final TypedValue typedValue = new TypedValue();

	public static int getThemeAccentColor(Context context) {
		TypedArray arr = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.dk});
		int color = arr.getColor(0, 0);
		// The TypedArray is recycled only after the colour has been read from it, because a
		// recycled array cannot be read.
		arr.recycle();
		return color;
	}
}
