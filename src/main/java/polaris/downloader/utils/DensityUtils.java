package polaris.downloader.utils;

import android.content.Context;

/**
 * Unit conversion.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    /**
     * Converts dp to whole pixels with the display density, rounding to nearest.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
