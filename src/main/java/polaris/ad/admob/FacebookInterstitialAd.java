/*
 * Loads and shows a Facebook Audience Network interstitial with a 20-second timeout, acting as its
 * own InterstitialAdListener. loadAd records the start time and listener, creates the ad,
 * registers this object and starts the timeout; the callbacks then forward load, error, click and
 * dismiss events to the caller's listener and log them to AdAnalytics. Both success and error
 * cancel the timeout and set loadStartTime to 0, and that zero check also decides whether the load
 * time is logged.
 */
package polaris.ad.admob;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import polaris.analytics.AdAnalytics;

public final class FacebookInterstitialAd extends AdProvider implements InterstitialAdListener {

    private InterstitialAd interstitialAd;

    public FacebookInterstitialAd(String placement, String adUnitId) {
        super(placement, adUnitId);
        // In milliseconds, so 20000 is 20 seconds.
        timeout = 20000;
    }

    @Override
    public final void loadAd(Context context, AdLoadListener listener) {
        loadStartTime = System.currentTimeMillis();
        this.listener = listener;
        interstitialAd = new InterstitialAd(context, adUnitId);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
        startTimeout();
    }

    @Override
    public final void show() {
        // The ad is shown whenever one was created; the SHOW event below is logged even when none
        // exists.
        if (interstitialAd != null) {
            trackView(null);
            interstitialAd.show();
        }
        AdAnalytics.getInstance().logEvent(placement, adUnitId, "FBInterstitial", "SHOW");
    }

    @Override
    protected final void onTimeout() {
        if(listener != null)
            listener.onError("TIME_OUT");
    }

    @Override
    public final String getSourceName() {
        return "fb_interstitial";
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        ;
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        // Dismissal reaches the caller as onClosed.
        if (listener != null) {
            new StringBuilder("call onAdClockedcc ").append(listener);
            listener.onClosed(this);
        }
        AdAnalytics.getInstance().logEvent(placement, adUnitId, "FBInterstitial", "CLOSED");
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // The caller gets the SDK's message text, while AdProvider gets the numeric code.
        if(listener != null)
            listener.onError(adError.getErrorMessage());
        cancelTimeout();
        loadStartTime = 0;
        AdAnalytics.getInstance().logEvent(placement, adUnitId, "FBInterstitial", "ERROR" + adError);

        notifyError(this, adError.getErrorCode());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        loadedTime = System.currentTimeMillis();
        if(listener != null)
            listener.onLoaded(this);
        cancelTimeout();
        // Logs elapsed milliseconds, e.g. start 1000 and loaded 1800 give "800"; a zero start time
        // means nothing is timed.
        if(loadStartTime != 0) {
            AdAnalytics.getInstance().logEvent("FBInterstitialLoadTime", String.valueOf(loadedTime - loadStartTime));
        }
        loadStartTime = 0;
        AdAnalytics.getInstance().logEvent(placement, adUnitId, "FBInterstitial", "LOAD");
    }

    @Override
    public final void onAdClicked(Ad ad) {
        // A click reaches the caller as onOpened and is also passed to AdLoader2.
        if(listener != null)
            listener.onOpened(this);
        AdAnalytics.getInstance().logEvent(placement, adUnitId, "FBInterstitial", "CLICK");

        AdLoader2.notifyClicked(this);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // The SDK's impression callback is logged as SHOW.
        AdAnalytics.getInstance().logEvent(placement, adUnitId, "FBInterstitial", "SHOW");
    }
}
