/*
 * Loads and shows an AdMob interstitial. Each loadAd builds a new InterstitialAd whose listener
 * reports through this adapter's listener and timing fields. show displays the most recently built
 * ad and logs a SHOW event.
 */
package polaris.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import polaris.analytics.AdAnalytics;

public class AdmobInterstitialAdapter extends AdapterBase {
    private InterstitialAd interstitial;
    private String unitId;

    public AdmobInterstitialAdapter(String adUnitId, String placement) {
        super(adUnitId, placement);
        this.unitId = adUnitId;
        // Assigned after super returns, so this value replaces whatever the superclass constructor
        // set.
        timeout = 20000L;
    }

    @Override
    public final void loadAd(Context context, AdLoadListener listener) {
        loadStartTime = System.currentTimeMillis();
        this.listener = listener;
        // Each load replaces the previous InterstitialAd, so show always acts on the latest
        // request.
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(this.unitId);
        interstitial.setAdListener(new AdmobInterstitialListener(this));
        interstitial.loadAd((new AdRequest.Builder()).build());
        startTimeout();
    }

    @Override
    protected final void onTimeout() {
        if (listener != null) {
            listener.onError("TIME_OUT");
        }
    }

    @Override
    public String getSourceName() {
        return "ab_interstitial";
    }

    @Override
    public final void show() {
        // Requires a prior loadAd, since interstitial is null until then.
        trackView(null);
        interstitial.show();
        AdAnalytics.getInstance().logEvent(placement, adUnitId, "AdmobInterstitial", "SHOW");
    }
}
