package polaris.ad.admob;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import polaris.ad.AdFlags;
import polaris.analytics.AdAnalytics;

/**
 * A Facebook Audience Network interstitial that acts as its own InterstitialAdListener, with a 20
 * second load timeout.
 */
public final class FacebookInterstitialAd extends AdProvider implements InterstitialAdListener {

    private InterstitialAd interstitialAd;

    public FacebookInterstitialAd(String placement, String adUnitId) {
        super(placement, adUnitId);
        timeoutMillis = 20000;
    }

    @Override
    public final void loadAd(Context ctx, AdLoadListener event) {
        requestTime = System.currentTimeMillis();
        listener = event;
        boolean debug = AdFlags.enabled;
        interstitialAd = new InterstitialAd(ctx, adUnitId);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
        startTimer();
    }

    @Override
    public final void showAd() {
        if (interstitialAd != null) {
            bindView(null);
            interstitialAd.show();
        }
        AdAnalytics.instance().logEvent(placement, adUnitId, "FBInterstitial", "SHOW");
    }

    @Override
    protected final void onTimeout() {
        if(listener != null)
            listener.onError("TIME_OUT");
    }

    @Override
    public final String getAdType() {
        return "fb_interstitial";
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        ;
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        boolean debug = AdFlags.enabled;
        if (listener != null) {
            new StringBuilder("call onAdClockedcc ").append(listener);
            debug = AdFlags.enabled;
            listener.onClosed(this);
        }
        AdAnalytics.instance().logEvent(placement, adUnitId, "FBInterstitial", "CLOSED");
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        if(listener != null)
            listener.onError(adError.getErrorMessage());
        stopTimer();
        requestTime = 0;
        AdAnalytics.instance().logEvent(placement, adUnitId, "FBInterstitial", "ERROR" + adError);

        onLoadFailed(this, adError.getErrorCode());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        loadedTime = System.currentTimeMillis();
        if(listener != null)
            listener.onLoaded(this);
        stopTimer();
        if(requestTime != 0) {
            AdAnalytics.instance().logEvent("FBInterstitialLoadTime", String.valueOf(loadedTime - requestTime));
        }
        requestTime = 0;
        AdAnalytics.instance().logEvent(placement, adUnitId, "FBInterstitial", "LOAD");
    }

    @Override
    public final void onAdClicked(Ad ad) {
        if(listener != null)
            listener.onOpened(this);
        AdAnalytics.instance().logEvent(placement, adUnitId, "FBInterstitial", "CLICK");

        AdLoader2.notifyClicked(this);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        AdAnalytics.instance().logEvent(placement, adUnitId, "FBInterstitial", "SHOW");
    }
}
