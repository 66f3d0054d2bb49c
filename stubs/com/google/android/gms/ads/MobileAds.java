// Stand-in for Google Mobile Ads (play-services-ads 18, not on Maven Central): MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * No ad server here: every AdMob request (native, banner, interstitial, rewarded) answers "no fill"
 * unless a test has put an ad into {@link #nextAd}; the next request then takes it and loads.
 */
public final class MobileAds {
    /** Test hook: the ad the next AdMob request delivers (taken by that request). */
    public static UnifiedNativeAd nextAd;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    /** Takes the ad handed by a test, or null for "no fill". */
    public static synchronized UnifiedNativeAd takeNextAd() {
        UnifiedNativeAd ad = nextAd;
        nextAd = null;
        return ad;
    }

    /** Answers a request on the main thread, as the SDK does. */
    public static void post(Runnable answer) {
        MAIN.post(answer);
    }
}
