/*
 * Loads one Audience Network native banner ad and fills a caller-chosen layout from the view ids
 * in AdConfig. loadAd stamps the start time, creates the NativeBannerAd, attaches a
 * NativeBannerListener and starts the timeout. createView registers views on nativeBannerAd, so it
 * relies on loadAd having run first. The getters read the current ad and return null or 0 until
 * one exists.
 */
package polaris.ad.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import polaris.ad.AdConfig;
import polaris.analytics.AdAnalytics;
import polaris.ad.view.StarLevelLayoutView;

public final class NativeBannerProvider extends AdProvider
{
    NativeBannerAd nativeBannerAd;

    public NativeBannerProvider(final String placement, String adUnitId) {
        super(placement, adUnitId);
    }

    @Override
    public final View createView(Context context, final AdConfig adConfig) {
        // If the SDK layout cannot be constructed, createView returns null instead of throwing.
        NativeAdLayout adLayout = null;
        try {
            adLayout =  new NativeAdLayout(context);
        } catch (Exception e) {
            adLayout = null;
        }
        if (adLayout == null) {
            return null;
        } else {
            // Inflated with no parent and then added to the wrapper, so every id below is looked
            // up inside adLayout.
            View adView =
                    LayoutInflater.from(context).inflate(adConfig.layoutId, null);
            adLayout.addView(adView);

            // Prefers primaryIconId and falls back to iconId. A lookup that throws, for example a
            // ClassCastException when the id names a view of another type, is ignored.
            AdIconView iconView = null;
            try {
                iconView = adLayout.findViewById(adConfig.primaryIconId);
            } catch (Exception e) {
            }
            if (iconView == null) {
                try {
                    iconView = adLayout.findViewById(adConfig.iconId);
                } catch (Exception e) {
                }
            }
            // Title and body are dereferenced without null checks, so the layout must contain both
            // ids.
            TextView nativeAdTitle = adLayout.findViewById(adConfig.titleId);
            // With the builder default of -1 this finds nothing, and the view is left out of the
            // click list.
            TextView extraClickableView = adLayout.findViewById(adConfig.extraClickableId);

            nativeAdTitle.setText(getHeadline());

            TextView nativeAdBody = adLayout.findViewById(adConfig.bodyId);
            nativeAdBody.setText(getBodyText());

            TextView nativeAdCallToAction = adLayout.findViewById(adConfig.callToActionId);
            if (nativeAdCallToAction != null) {
                nativeAdCallToAction.setText(getCallToAction());
            }

            // Skipped when the id is unset or the rating is 0. The double is truncated, so 4.7
            // shows level 4.
            if (adConfig.starRatingId != -1) {
                StarLevelLayoutView nativeAdStar = adLayout.findViewById(adConfig.starRatingId);
                if (nativeAdStar != null && getStarRating() != 0) {
                    nativeAdStar.setLevel((int) getStarRating());
                }
            }

            // Only the call to action and the extra clickable view go into the list given to the
            // SDK. Title, body and icon are only marked clickable.
            List<View> clickableViews = new ArrayList<>();

            nativeAdTitle.setClickable(true);
            nativeAdBody.setClickable(true);
            if (iconView != null) {
                iconView.setClickable(true);
            }
            if (nativeAdCallToAction != null) {
                clickableViews.add(nativeAdCallToAction);
            }
            if (extraClickableView != null) {
                clickableViews.add(extraClickableView);
            }

            // The options view is added only when the layout has a LinearLayout under
            // optionsContainerId.
            LinearLayout adOptionsContainer = adLayout.findViewById(adConfig.optionsContainerId);
            if (adOptionsContainer != null) {
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adLayout);
                adOptionsContainer.addView(adOptionsView);
            }

            // Registers the inflated view, the icon and the click list, so the SDK handles clicks
            // on them.
            nativeBannerAd.registerViewForInteraction(adView, iconView, clickableViews);

            // Each createView call logs a SHOW event through trackView.
            trackView(adLayout);

            adLayout.requestLayout();
            return adLayout;
        }
    }

    @Override
    public final void loadAd(Context context, AdLoadListener listener) {
        // NativeBannerListener.onAdLoaded subtracts this from the load time to log the duration.
        this.loadStartTime = System.currentTimeMillis();

        // Each call replaces any previous ad and listener.
        nativeBannerAd = new NativeBannerAd(context, adUnitId);
        this.listener = listener;
        nativeBannerAd.setAdListener(new NativeBannerListener(this));
        nativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        // If the timeout fires first, onTimeout reports "TIME_OUT" to the listener.
        startTimeout();
    }

    @Override
    public final void trackView(View adView) {
        super.trackView(adView);
        AdAnalytics.getInstance().logEvent(placement, adUnitId, "FBBanner", "SHOW");
    }

    @Override
    protected final void onTimeout() {
        if (this.listener != null) {
            this.listener.onError("TIME_OUT");
        }
    }

    @Override
    public final String getSourceName() {
        return "fb_native_banner";
    }

    @Override
    public final String getBodyText() {
        return nativeBannerAd == null ? null : nativeBannerAd.getAdBodyText();
    }

    @Override
    public final String getImageUrl() {
        return null;
    }

    @Override
    public final String getIconUrl() {
        return null;
    }

    /**
     * Returns 0 with no ad or no rating, which createView treats as no rating to show.
     */
    @Override
    public final double getStarRating() {
        if (nativeBannerAd != null && nativeBannerAd.getAdStarRating() != null) {
            return nativeBannerAd.getAdStarRating().getValue();
        } else {
            return 0;
        }
    }

    @Override
    public final String getHeadline() {
        return nativeBannerAd == null ? null : nativeBannerAd.getAdHeadline();
    }

    @Override
    public final String getCallToAction() {
        return nativeBannerAd == null ? null : nativeBannerAd.getAdCallToAction();
    }

    @Override
    public final String getAdId() {
        return nativeBannerAd == null ? null : nativeBannerAd.getId();
    }
}
