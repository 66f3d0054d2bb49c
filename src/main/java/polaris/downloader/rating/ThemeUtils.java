/*
 * Resolves the color of the dk attribute from the context's theme.
 */
package polaris.downloader.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class ThemeUtils {
    private static final TypedValue typedValue = new TypedValue();

    public static int resolveColorAttr(Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.dk});
        // getColor returns the default 0 when the attribute holds no value, and the array is
        // recycled once it has been read.
        int color = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        return color;
    }
}
