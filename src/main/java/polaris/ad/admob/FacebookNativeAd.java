/*
 * Adapts a Facebook Audience Network native ad to AdProvider. loadAd creates a new NativeAd, gives
 * it an FbNativeAdListener that reports to the caller's listener and to analytics, and starts the
 * timeout. createView relies on nativeAd having been set by loadAd. It inflates the configured
 * layout inside a NativeAdLayout, fills the headline, body, call to action and rating, swaps in an
 * AdMediaView and registers the views with nativeAd. Until loadAd runs, the getters return null,
 * or 0 for the rating.
 */
package polaris.ad.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import polaris.ad.AdConfig;
import polaris.ad.view.StarLevelLayoutView;
import polaris.analytics.AdAnalytics;

public final class FacebookNativeAd extends AdProvider {

  /**
   * Replaced on every loadAd. It is package-private so AdMediaView can read the creative type.
   */
  NativeAd nativeAd;

  public FacebookNativeAd(String placement, String adUnitId) {
    super(placement, adUnitId);
  }

  /**
   * Wraps the inflated layout in a NativeAdLayout and binds the ad to it. Returns null when
   * neither the view under socialContextId nor the one under adChoicesId is a MediaView.
   */
  @Override public final View createView(Context context, AdConfig adConfig) {
    NativeAdLayout adHeadView = null;
    View contentView = null;
    // Any exception while wrapping or inflating is swallowed, and each variable keeps what was
    // assigned before the failure.
    try {
      adHeadView = new NativeAdLayout(context);
      contentView = LayoutInflater.from(context).inflate(adConfig.layoutId, null);
      adHeadView.addView(contentView);
    } catch (Exception e) {

    }
    if (adHeadView != null || contentView != null) {

      MediaView adMediaView = null;
      AdIconView adIconView = null;
      TextView titleView = null;
      TextView bodyView = null;
      StarLevelLayoutView ratingBar = null;
      TextView actionText = null;
      TextView advertisedByTextView = null;

      // The media view is looked up by socialContextId first and by adChoicesId as a fallback. An
      // adChoicesId of -1 means there is no fallback, and the method returns null without logging
      // SHOW.
      View mediaCandidate = adHeadView.findViewById(adConfig.socialContextId);

      if (!(mediaCandidate instanceof MediaView)) {
        if (adConfig.adChoicesId == -1) {
          return null;
        } else {
          mediaCandidate = adHeadView.findViewById(adConfig.adChoicesId);
          if (!(mediaCandidate instanceof MediaView)) {
            return null;
          }
        }
      }
      adMediaView = (MediaView) mediaCandidate;

      adMediaView.setVisibility(View.VISIBLE);
      try {
        // findViewById's generic result is cast to AdIconView at the call site. A view of another
        // type throws here, and the catch turns that into null, so iconId is tried next.
        adIconView = adHeadView.findViewById(adConfig.primaryIconId);
      } catch (Exception e) {
        adIconView = null;
      }
      if (adIconView == null) {
        try {
          adIconView = adHeadView.findViewById(adConfig.iconId);
        } catch (Exception e) {
          adIconView = null;
        }
      }
      titleView = adHeadView.findViewById(adConfig.titleId);
      advertisedByTextView = adHeadView.findViewById(adConfig.extraClickableId);
      if (titleView != null) {
        titleView.setText(getHeadline());
      }
      bodyView = adHeadView.findViewById(adConfig.bodyId);
      if (bodyView != null) {
        bodyView.setText(getBodyText());
      }

      actionText = adHeadView.findViewById(adConfig.callToActionId);
      if (actionText != null) {
        actionText.setText(getCallToAction());
      }
      // A starRatingId of -1 skips the rating, as does a rating of 0. The cast truncates, so 4.7
      // sets level 4.
      if (adConfig.starRatingId != -1) {
        ratingBar = adHeadView.findViewById(adConfig.starRatingId);
        if (ratingBar != null && getStarRating() != 0) {
          ratingBar.setLevel((int) getStarRating());
        }
      }

      // Only the call-to-action and extraClickableId views go into clickViews. Title, body and
      // icon are only marked clickable.
      List<View> clickViews = new ArrayList<>();
      if (titleView != null) {
        titleView.setClickable(true);
      }
      if (bodyView != null) {
        bodyView.setClickable(true);
      }
      if (adIconView != null) {
        adIconView.setClickable(true);
      }
      if (actionText != null) {
        clickViews.add(actionText);
      }
      if (advertisedByTextView != null) {
        clickViews.add(advertisedByTextView);
      }


      // Replace the layout's media view with one that sizes its own height
      if (adMediaView instanceof MediaView) {
        // The replacement takes the old view's place among its siblings and its layout params.
        ViewGroup adMediaParent = (ViewGroup) adMediaView.getParent();
        // The index and layout params are read before removeView, because the view has no index in
        // the parent once it is removed.
        int index = adMediaParent.indexOfChild(adMediaView);
        ViewGroup.LayoutParams params = adMediaView.getLayoutParams();
        adMediaParent.removeView(adMediaView);
        // The replacement gets this provider so its onMeasure can read nativeAd's creative type.
        adMediaView = new AdMediaView(this, adMediaView.getContext());
        adMediaParent.addView(adMediaView, index, params);
      }
      LinearLayout adOptionsContainer = adHeadView.findViewById(adConfig.optionsContainerId);
      if (adOptionsContainer != null) {
        // The options view is added only when the layout has a LinearLayout at optionsContainerId.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adHeadView);
        adOptionsContainer.addView(adOptionsView);
      }

      // The SDK is handed contentView, the inflated layout itself, along with the replacement
      // media view, the icon (which may be null) and clickViews. trackView is then given the
      // wrapping NativeAdLayout.
      nativeAd.registerViewForInteraction(contentView, adMediaView, adIconView, clickViews);
      super.trackView(adHeadView);
      adHeadView.requestLayout();
    }
    // SHOW is logged for every call that gets past the media view lookup.
    AdAnalytics.getInstance()
        .logEvent(placement, adUnitId, "FBNative", "SHOW");
    return adHeadView;
  }

  @Override public final String getSourceName() {
    return "fb";
  }

  @Override public final String getBodyText() {
    if (nativeAd == null) {
      return null;
    }
    return nativeAd.getAdBodyText();
  }

  @Override public final String getSocialContext() {
    return null;
  }

  @Override public final String getIconUrl() {
    return null;
  }

  /**
   * Returns 0 when there is no ad or no rating, and createView treats 0 as no rating.
   */
  @Override public final double getStarRating() {
    if (nativeAd != null && nativeAd.getAdStarRating() != null) {
      return nativeAd.getAdStarRating().getValue();
    }
    return 0;
  }

  @Override public final String getHeadline() {
    if (nativeAd == null) {
      return null;
    }
    return nativeAd.getAdHeadline();
  }

  @Override public final String getCallToAction() {
    if (nativeAd == null) {
      return null;
    }
    return nativeAd.getAdCallToAction();
  }

  @Override public final String getAdId() {
    if (nativeAd == null) {
      return null;
    }
    return nativeAd.getId();
  }

  /**
   * Each call replaces nativeAd and the listener. loadStartTime feeds the load-time event in
   * FbNativeAdListener, and onTimeout reports TIME_OUT to the listener.
   */
  @Override public final void loadAd(Context context, AdLoadListener adLoadListener) {
    // Recorded before the request so FbNativeAdListener can log the load duration. The listener
    // resets it to 0 once the load ends.
    loadStartTime = System.currentTimeMillis();
    nativeAd = new com.facebook.ads.NativeAd(context, adUnitId);
    this.listener = adLoadListener;
    FbNativeAdListener fbNativeAdListener = new FbNativeAdListener(this);

    nativeAd.setAdListener(fbNativeAdListener);
    nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    // Started after the request, so the timer runs until a load or error callback cancels it.
    startTimeout();
  }

  @Override public final void trackView(View contentView) {

    super.trackView(contentView);
  }

  /**
   * Only the listener is told. nativeAd and loadStartTime stay as they are, so a later onAdLoaded
   * still reaches the listener.
   */
  @Override protected final void onTimeout() {
    if (listener != null) {
      listener.onError("TIME_OUT");
    }
  }
}
