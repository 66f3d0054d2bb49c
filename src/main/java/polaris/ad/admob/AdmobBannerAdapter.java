/*
 * Wraps one AdMob banner view. The first loadAd builds the AdView and binds a listener built from
 * this adapter; later calls request a new ad into the same view. createView returns that same
 * view.
 */
package polaris.ad.admob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import polaris.ad.AdConfig;

public final class AdmobBannerAdapter extends AdapterBase {
    private AdView adView;
    private AdSize adSize;

    public AdmobBannerAdapter(String adUnitId, AdSize adSize, String placement) {
        super(adUnitId, placement);
        this.adSize = adSize;
    }

    @Override
    public final View createView(Context context, AdConfig adConfig) {
        // adView stays null until loadAd has run, so calling createView before loadAd returns
        // null.
        trackView(adView);
        return adView;
    }

    @Override
    public final void loadAd(Context context, AdLoadListener listener) {
        loadStartTime = System.currentTimeMillis();
        this.listener = listener;
        // Size, unit id and listener are set only when the view is first made, and every later
        // reload keeps them.
        if (adView == null) {
            adView = new AdView(context);
            adView.setAdSize(adSize);
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new AdmobBannerListener(this));
        }
        startTimeout();
        adView.loadAd((new AdRequest.Builder()).build());
    }

    @Override
    protected final void onTimeout() {
        // With no listener, the timeout is dropped without a report.
        if (listener != null) {
            listener.onError("TIME_OUT");
        }
    }

    @Override
    public final String getSourceName() {
        return "ab_banner";
    }
}
