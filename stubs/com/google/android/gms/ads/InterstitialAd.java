// Stand-in for Google Mobile Ads (play-services-ads 18, not on Maven Central): InterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Loads like the other stand-in requests. show() reports the ad opened and then closed, as when the
 * user dismisses it at once.
 */
public final class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean filled = MobileAds.takeNextAd() != null;
        MobileAds.post(new Runnable() {
            @Override public void run() {
                loaded = filled;
                if (filled) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.post(new Runnable() {
            @Override public void run() {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
