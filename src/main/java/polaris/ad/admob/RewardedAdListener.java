/*
 * Relays AdMob rewarded-video events for one AdmobRewardedAd to its load listener and AdAnalytics.
 * Load success and failure both cancel the timeout and set loadStartTime to 0; success also
 * records loadedTime and logs the elapsed time. Events with no matching listener method are mapped
 * onto others: a reward goes to onClicked and leaving the app to onOpened.
 */
package polaris.ad.admob;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import polaris.analytics.AdAnalytics;

final class RewardedAdListener implements RewardedVideoAdListener {

    private AdmobRewardedAd owner;

    RewardedAdListener(AdmobRewardedAd parent) {
        super();
        owner = parent;
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
        new StringBuilder("onRewarded ").append(rewardItem.getType());
        // The reward reaches the caller as onClicked; the reward item itself is not passed on.
        if (owner.listener != null)
            owner.listener.onClicked(owner);
        AdAnalytics.getInstance().logEvent(owner.placement, owner.adUnitId, "AdmobReward", "REWARD");
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        if(owner.listener != null)
            owner.listener.onClosed(owner);
        AdAnalytics.getInstance().logEvent(owner.placement, owner.adUnitId, "AdmobReward", "CLOSED");
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int error) {
        // The code is sent as text, e.g. error 3 becomes "ErrorCode: 3".
        if (owner.listener != null)
            owner.listener.onError("ErrorCode: " + error);
        owner.cancelTimeout();
        owner.loadStartTime = 0;
        AdAnalytics.getInstance().logEvent(owner.placement, owner.adUnitId, "AdmobReward", "ERROR" + error);

    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
        if (owner.listener != null)
            owner.listener.onOpened(owner);
        AdAnalytics.getInstance().logEvent(owner.placement, owner.adUnitId, "AdmobReward", "LEFT");
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
        // The timeout is cancelled first, before the caller's listener runs.
        owner.cancelTimeout();
        owner.loadedTime = System.currentTimeMillis();

        if (owner.listener != null)
            owner.listener.onLoaded(owner);
        // E.g. start 5000 and loaded 6200 log "1200"; a zero start time means no timed request, so
        // nothing is logged.
        if(owner.loadStartTime != 0) {
            AdAnalytics.getInstance().logEvent("AdmobRewardLoadTime", String.valueOf(owner.loadedTime - owner.loadStartTime));
        }
        owner.loadStartTime = 0;
        AdAnalytics.getInstance().logEvent(owner.placement, owner.adUnitId, "AdmobReward", "LOAD");
    }

    @Override
    public final void onRewardedVideoAdOpened() {
        // Opening the video is logged as SHOW; the caller's listener is not told.
        AdAnalytics.getInstance().logEvent(owner.placement, owner.adUnitId, "AdmobReward", "SHOW");
    }

    @Override
    public final void onRewardedVideoCompleted() {
        AdAnalytics.getInstance().logEvent(owner.placement, owner.adUnitId, "AdmobReward", "COMPLETE");
    }

    @Override
    public final void onRewardedVideoStarted() {
    }
}
