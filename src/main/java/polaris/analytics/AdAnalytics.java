package polaris.analytics;

import android.text.TextUtils;
import android.util.Log;

import polaris.ad.admob.AdAdapter;

/**
 * Analytics of the ad layer: every event goes to the log under the tag "AdAnalytics", one line per
 * event with its parts separated by spaces.
 */
public final class AdAnalytics {
    public static final String TAG = "AdAnalytics";

    /** Kept by InstanceHolder, which creates it on first use. */
    public static AdAnalytics instance;

    public AdAnalytics() {
    }

    public static AdAnalytics getInstance() {
        return InstanceHolder.INSTANCE.getInstance();
    }

    /**
     * An event given as plain strings: e.g. (placement, unit id, network, action), or (name, value).
     */
    public void logEvent(String... parts) {
        Log.i(TAG, TextUtils.join(" ", parts));
    }

    /**
     * An event about a shown ad: the event name, then the ad's source and slot (none for a null ad).
     */
    public void logAdEvent(AdAdapter ad, String event) {
        if (ad == null) {
            logEvent(event);
        } else {
            logEvent(event, ad.getSourceName(), ad.getPlacement());
        }
    }
}
