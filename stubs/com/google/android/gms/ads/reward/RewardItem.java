// Stand-in for Google Mobile Ads (play-services-ads 18, not on Maven Central): RewardItem.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();
}
