// Stand-in for Google Mobile Ads (play-services-ads 18, not on Maven Central): RewardedVideoAd.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Loads like the other stand-in requests. show() plays the video to its end: opened, started,
 * completed, rewarded, closed.
 */
public final class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final boolean filled = MobileAds.takeNextAd() != null;
        MobileAds.post(new Runnable() {
            @Override public void run() {
                loaded = filled;
                if (filled) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, which shows nothing before an ad has loaded, this stub plays the whole
     * sequence even when isLoaded() is false.
     */
    public void show() {
        loaded = false;
        MobileAds.post(new Runnable() {
            @Override public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem() {
                    @Override public String getType() {
                        return "reward";
                    }
                });
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
