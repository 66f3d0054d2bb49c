// Stand-in for Google Mobile Ads (play-services-ads 18, not on Maven Central): AdListener.
package com.google.android.gms.ads;

/**
 * Ad lifecycle callbacks; every one is a no-op unless overridden.
 */
public abstract class AdListener {
    public AdListener() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
