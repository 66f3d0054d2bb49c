// Stand-in for Facebook Audience Network 5.6 (audience-network-sdk, its dependencies not on Maven Central): InterstitialAd.
package com.facebook.ads;

import android.content.Context;

/**
 * Loads like the other stand-in requests. show() reports the ad displayed and then dismissed, as
 * when the user closes it at once.
 */
public final class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean filled = AudienceNetworkAds.takeNextAd() != null;
        AudienceNetworkAds.post(new Runnable() {
            @Override public void run() {
                loaded = filled;
                if (filled) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AudienceNetworkAds.post(new Runnable() {
            @Override public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
