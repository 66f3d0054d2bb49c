// Stand-in for Facebook Audience Network 5.6 (audience-network-sdk, its dependencies not on Maven Central): AudienceNetworkAds.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * No ad server here: every Audience Network request (native, native banner, interstitial) answers
 * "no fill" unless a test has put an ad into {@link #nextAd}; the next request then takes it and loads.
 */
public final class AudienceNetworkAds {
    /** Test hook: the ad the next request delivers (taken by that request). */
    public static NativeAdBase nextAd;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AudienceNetworkAds() {
    }

    static synchronized NativeAdBase takeNextAd() {
        NativeAdBase ad = nextAd;
        nextAd = null;
        return ad;
    }

    /** Answers a request on the main thread, as the SDK does. */
    static void post(Runnable answer) {
        MAIN.post(answer);
    }
}
