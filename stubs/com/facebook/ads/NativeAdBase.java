// Stand-in for Facebook Audience Network 5.6 (audience-network-sdk, its dependencies not on Maven Central): NativeAdBase.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/**
 * Base of NativeAd and NativeBannerAd. A test also builds one with the ad's texts and pictures and
 * hands it to AudienceNetworkAds.nextAd; the loading ad then takes its content.
 */
public class NativeAdBase implements Ad {
    private NativeAdListener listener;
    private String headline;
    private String body;
    private String callToAction;
    private Drawable icon;
    private Drawable image;

    NativeAdBase(Context context, String placementId) {
    }

    /** Stand-in only: the ad's texts and pictures. */
    public NativeAdBase(String headline, String body, String callToAction, Drawable icon, Drawable image) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.image = image;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        final NativeAdBase ad = AudienceNetworkAds.takeNextAd();
        AudienceNetworkAds.post(new Runnable() {
            @Override public void run() {
                if (ad != null) {
                    headline = ad.headline;
                    body = ad.body;
                    callToAction = ad.callToAction;
                    icon = ad.icon;
                    image = ad.image;
                    listener.onAdLoaded(NativeAdBase.this);
                } else {
                    listener.onError(NativeAdBase.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getAdHeadline() {
        return headline;
    }

    public String getAdBodyText() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public String getId() {
        return String.valueOf(System.identityHashCode(this));
    }

    /** Null: the stand-in's ads have no rating. */
    public Rating getAdStarRating() {
        return null;
    }

    /** Puts the pictures into their views and makes a click on each clickable view a click on the ad. */
    void register(MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        if (mediaView != null) {
            mediaView.show(image);
        }
        if (iconView != null) {
            iconView.show(icon);
        }
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onAdClicked(NativeAdBase.this);
                }
            });
        }
        listener.onLoggingImpression(this);
    }

    public enum MediaCacheFlag {
        ALL
    }

    public static class Rating {
        private final double value;

        public Rating(double value, double scale) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }
}
