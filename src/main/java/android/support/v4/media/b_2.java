package android.support.v4.media;

import android.content.Context;

/**
 * Unit conversion.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * Converts dp to whole pixels with the display density, rounding to nearest.
     */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
