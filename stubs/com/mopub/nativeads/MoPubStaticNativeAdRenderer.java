// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): MoPubStaticNativeAdRenderer.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Inflates the ViewBinder's layout and puts the ad's texts and pictures into its views.
 */
public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer<StaticNativeAd> {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, StaticNativeAd ad) {
        setText(view, viewBinder.titleId, ad.title);
        setText(view, viewBinder.textId, ad.text);
        setText(view, viewBinder.callToActionId, ad.callToAction);
        setImage(view, viewBinder.mainImageId, ad.mainImage);
        setImage(view, viewBinder.iconImageId, ad.icon);
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        // A null ad gives false here, whereas the MoPub renderer rejects null with a
        // NullPointerException.
        return nativeAd instanceof StaticNativeAd;
    }

    private static void setText(View view, int id, String text) {
        View target = view.findViewById(id);
        if (target instanceof TextView) {
            ((TextView) target).setText(text);
        }
    }

    private static void setImage(View view, int id, Drawable drawable) {
        View target = view.findViewById(id);
        if (target instanceof ImageView) {
            ((ImageView) target).setImageDrawable(drawable);
        }
    }
}
