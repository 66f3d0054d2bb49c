/*
 * A MoPub ad renderer that passes view creation and rendering to a MoPubStaticNativeAdRenderer
 * supplied later through setRenderer. This lets it be registered before the layout is known. It
 * claims to support every ad and casts each one to StaticNativeAd when rendering.
 */
package polaris.ad.admob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.StaticNativeAd;

public final class MopubNativeRenderer implements MoPubAdRenderer {
    @Override
    public final View createAdView(Context context, ViewGroup viewGroup) {
        // Requires setRenderer to have run first, since renderer starts as null.
        return renderer.createAdView(context, viewGroup);
    }

    @Override
    public final void renderAdView(View view, BaseNativeAd baseNativeAd) {
        // An ad that is not a StaticNativeAd fails this cast with a ClassCastException.
        StaticNativeAd nativeAd = (StaticNativeAd) baseNativeAd;
        renderer.renderAdView(view, nativeAd);
    }

    @Override
    public final boolean supports(BaseNativeAd baseNativeAd) {
        return true;
    }

    private MoPubStaticNativeAdRenderer renderer;

    public final void setRenderer(MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer) {
        this.renderer = moPubStaticNativeAdRenderer;
    }
}
