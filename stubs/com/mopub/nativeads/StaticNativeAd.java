// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): StaticNativeAd.
package com.mopub.nativeads;

import android.graphics.drawable.Drawable;

/**
 * An ad a test hands to the stand-in (MoPub.nextAd): its texts and pictures (the SDK downloads the
 * pictures from their URLs; here they come with the ad).
 */
public class StaticNativeAd extends BaseNativeAd {
    final String title;
    final String text;
    final String callToAction;
    final Drawable icon;
    final Drawable mainImage;

    /** Stand-in only. */
    public StaticNativeAd(String title, String text, String callToAction, Drawable icon, Drawable mainImage) {
        this.title = title;
        this.text = text;
        this.callToAction = callToAction;
        this.icon = icon;
        this.mainImage = mainImage;
    }
}
