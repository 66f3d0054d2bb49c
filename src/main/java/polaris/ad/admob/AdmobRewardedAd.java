/*
 * Loads and shows an AdMob rewarded video through the rewarded-video instance from MobileAds, with
 * a 20-second timeout. loadAd records the start time and listener, attaches a RewardedAdListener
 * that relays load, reward, open and close events, requests the ad and starts the timeout; show
 * plays the ad only once it is loaded.
 */
package polaris.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class AdmobRewardedAd extends AdProvider {

    private RewardedVideoAd rewardedAd;

    public AdmobRewardedAd(String placement, String adUnitId) {
        super(placement, adUnitId);
        // In milliseconds, so 20000 is 20 seconds.
        timeout = 20000;
    }

    @Override
    public final void loadAd(Context context, AdLoadListener listener) {
        loadStartTime = System.currentTimeMillis();
        this.listener = listener;
        // The instance comes from MobileAds rather than being created here, so each load sets its
        // listener again.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(new RewardedAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adUnitId, adRequest);
        startTimeout();
    }

    @Override
    public final void show() {
        // Does nothing unless an ad has loaded. trackView is called only when the ad is actually
        // shown.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            trackView(null);
            rewardedAd.show();
        }
    }

    @Override
    protected final void onTimeout() {
        if(listener != null)
            listener.onError("TIME_OUT");
    }

    @Override
    public final String getSourceName() {
        return "adm_reward";
    }

}
