package polaris.ad.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import polaris.ad.AdConfig;
import polaris.ad.AdFlags;

/**
 * Base of every network adapter: one instance holds one ad. It keeps the listener of its load, the
 * load timeout, and whether its ad has been shown; an ad is ready once loaded and until shown.
 */
public abstract class AdapterBase implements AdAdapter {
    /** Load timeout in ms of the adapters that set none of their own. */
    static final long DEFAULT_TIMEOUT = 15000L;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    AdLoadListener listener;
    String adUnitId;
    /** The slot the ad was loaded for; getPlacement() returns it. */
    String placement;
    long loadedTime;
    long loadStartTime;
    long timeout = DEFAULT_TIMEOUT;
    private boolean shown;
    private TimeoutTask timeoutTask;

    public AdapterBase(String adUnitId, String placement) {
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    /**
     * Reports an ad's failed load with the network's error code (the listener has already heard
     * onError).
     */
    static void notifyError(AdAdapter adapter, int errorCode) {
        if (AdFlags.enabled) {
            Log.d("AdapterBase", adapter.getSourceName() + " load error " + errorCode);
        }
    }

    /** Starts the load deadline: after timeout ms, onTimeout runs unless cancelTimeout came first. */
    void startTimeout() {
        cancelTimeout();
        timeoutTask = new TimeoutTask(this);
        handler.postDelayed(timeoutTask, timeout);
    }

    void cancelTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    protected abstract void onTimeout();

    /** The ad was shown, in this view (null for an interstitial); it is then no longer ready. */
    public void trackView(View view) {
        shown = true;
    }

    @Override
    public View createView(Context context, AdConfig config) {
        return null;
    }

    @Override
    public View createFallbackView(Context context, AdConfig adConfig) {
        return createView(context, adConfig);
    }

    @Override
    public long getTimeout() {
        return timeout;
    }

    @Override
    public boolean isReady() {
        return loadedTime != 0 && !shown;
    }

    @Override
    public void show() {
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    /** The icon's URL. */
    @Override
    public String getIconImageUrl() {
        return getIconUrl();
    }

    /** The main image's URL. */
    @Override
    public String getMainImageUrl() {
        return getImageUrl();
    }

    @Override
    public String getDescription() {
        return getBodyText();
    }

    public String getHeadline() {
        return null;
    }

    public String getBodyText() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    public double getStarRating() {
        return 0;
    }

    public String getSocialContext() {
        return null;
    }

    public String getAdId() {
        return null;
    }
}
