// Stand-in for Google Mobile Ads (play-services-ads 18, not on Maven Central): UnifiedNativeAd.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad a test hands to the stand-in (MobileAds.nextAd). Its images have drawables and no URL
 * (Uri.EMPTY).
 */
public class UnifiedNativeAd extends NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final List<NativeAd.Image> images = new ArrayList<>();
    private final VideoController videoController = new VideoController();
    private AdListener adListener;

    /** Stand-in only: the ad's texts and pictures; a null text or picture is one the ad lacks. */
    public UnifiedNativeAd(String headline, String body, String callToAction, Drawable icon, Drawable image) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new StillImage(icon);
        if (image != null) {
            images.add(new StillImage(image));
        }
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    /** Null: the stand-in's ads have no rating. */
    public Double getStarRating() {
        return null;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setUnconfirmedClickListener(UnconfirmedClickListener listener) {
    }

    /** Stand-in only: the AdLoader's listener, which hears the ad's clicks. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** A click on one of the ad's views, reported as the SDK does. */
    void performClick() {
        if (adListener != null) {
            adListener.onAdClicked();
            adListener.onAdLeftApplication();
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public interface UnconfirmedClickListener {
        void onUnconfirmedClickReceived(String assetName);

        void onUnconfirmedClickCancelled();
    }

    private static final class StillImage extends NativeAd.Image {
        private final Drawable drawable;

        StillImage(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public Uri getUri() {
            return Uri.EMPTY;
        }
    }
}
