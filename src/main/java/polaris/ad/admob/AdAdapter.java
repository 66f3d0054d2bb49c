/*
 * Defines the contract each ad source implements. A caller loads an ad with a listener for the
 * result, then takes a view from it or calls show, and can read its asset texts and URLs.
 */
package polaris.ad.admob;

import android.content.Context;
import android.view.View;

import polaris.ad.AdConfig;

public interface AdAdapter {
    View createView(Context context, AdConfig config);
    void loadAd(Context context, AdLoadListener listener);
    View createFallbackView(Context context, AdConfig adConfig);
    long getTimeout();
    boolean isReady();
    String getSourceName();
    String getIconImageUrl();
    String getMainImageUrl();
    String getDescription();
    String getImageUrl();
    void show();
    String getPlacement();
}
