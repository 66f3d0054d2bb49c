/*
 * A MediaView that sets its own height from its measured width. FacebookNativeAd.createView swaps
 * it in for the layout's media view, and it reads the owner's nativeAd to pick carousel or 16:9
 * sizing.
 */
package polaris.ad.admob;

import android.content.Context;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

final class AdMediaView extends MediaView {

  private FacebookNativeAd owner;

  AdMediaView(FacebookNativeAd fb, Context context) {
    super(context);
    owner = fb;
  }

  @Override protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Carousel ads take half the width as height, others a 16:9 ratio
    float height = NativeAd.AdCreativeType.CAROUSEL == owner.nativeAd.getAdCreativeType() ? width / 2
        : width * 9 / 16;
    // For a width of 1080, a carousel gets 540 and any other creative gets 1080 * 9 / 16 = 607.
    // EXACTLY makes the parent keep that height.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
