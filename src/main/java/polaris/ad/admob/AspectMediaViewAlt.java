package polaris.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.formats.MediaView;

/**
 * A MediaView for createFallbackView whose height is always 9/16 of its measured width.
 */
final class AspectMediaViewAlt extends MediaView {

    private AdmobNativeAd owner;

    AspectMediaViewAlt(AdmobNativeAd parent, Context context) {
        super(context);
        owner = parent;
    }

    @Override
    protected final void onMeasure(int widthSpec, int heightSpec) {
        // height follows the width at a 16:9 ratio
        int width = MeasureSpec.getSize(widthSpec);
        // A width of 1080 px gives a height of 607 px. The incoming height spec is ignored.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec((int)(width * 9 / 16.0f), MeasureSpec.EXACTLY));
    }

}
