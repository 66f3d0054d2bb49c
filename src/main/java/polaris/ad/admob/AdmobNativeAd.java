/*
 * Loads one AdMob unified native ad and builds Android views that show it. loadAd records the
 * start time and listener, registers NativeAdLoadedListener and AdmobAdListener on an AdLoader,
 * sends the request and starts the timeout. The loaded-listener stores the ad in nativeAd, which
 * every getter and both view builders read, so they must run only after a successful load. Each
 * builder inflates the AdConfig layout, fills text, rating, icon and media, wraps the layout in a
 * UnifiedNativeAdView bound to the ad and returns that wrapper, or null when inflation gives
 * nothing.
 */
package polaris.ad.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import polaris.ad.AdConfig;
import polaris.ad.view.StarLevelLayoutView;

public class AdmobNativeAd extends AdProvider {

    /**
     * Null until NativeAdLoadedListener stores an ad that has headline, body and call to action;
     * the getters and view builders dereference it without a check, so they need a completed load.
     */
    UnifiedNativeAd nativeAd;

    public AdmobNativeAd(String placement, String adUnit) {
        super(placement, adUnit);
    }

    /**
     * Reports a time-out to the current listener, if any, as the error string TIME_OUT;
     * loadStartTime is left as it is here.
     */
    @Override
    protected final void onTimeout() {
        if(listener != null)
            listener.onError("TIME_OUT");
    }

    @Override
    public String getSourceName() {
        return "adm";
    }

    @Override
    public final void loadAd(final Context context, AdLoadListener listener) {
        // Start of the load-time measurement; AdmobAdListener and NativeAdLoadedListener reset it
        // to 0 when the load ends.
        loadStartTime = System.currentTimeMillis();
        // Stored before the request, since the listeners read owner.listener when the SDK calls
        // back.
        this.listener = listener;
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        // Only unified native ads are requested; NativeAdLoadedListener is what fills nativeAd.
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));

        // Video ads begin muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // One image at most is requested, and with URL-only assets turned off the images come with
        // drawables, which the view builders read through getDrawable.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setRequestMultipleImages(false)
                .setReturnUrlsForImageAssets(false)
                .build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdmobAdListener(this));

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Started after the request goes out; both the success and the failure listener cancel it.
        startTimeout();
    }

    @Override
    public final String getBodyText() {
        // Null only for ads without a body, which NativeAdLoadedListener already rejects.
        if(nativeAd.getBody() != null)
            return nativeAd.getBody().toString();
        else
            return null;
    }

    @Override
    public final String getImageUrl() {
        // Only the first image is used; a missing or empty list gives null.
        if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
            return nativeAd.getImages().get(0).getUri().toString();
        } else {
            return null;
        }
    }

    @Override
    public final String getIconUrl() {
        // Null when the ad carries no icon.
        if (nativeAd.getIcon() != null) {
            return nativeAd.getIcon().getUri().toString();
        } else {
            return null;
        }
    }

    @Override
    public final double getStarRating() {
        // Ads without a rating, common for non-app ads, give null, which counts as 0.
        if(nativeAd.getStarRating() != null)
            return nativeAd.getStarRating();
        else
            return 0;
    }

    @Override
    public final String getHeadline() {
        if(nativeAd.getHeadline() != null)
            return nativeAd.getHeadline().toString();
        else
            return null;
    }

    @Override
    public final String getCallToAction() {
        if(nativeAd.getCallToAction() != null)
            return nativeAd.getCallToAction().toString();
        else
            return null;
    }

    /**
     * No social-context text is taken from the ad, so this is always null.
     */
    @Override
    public final String getSocialContext() {
        return null;
    }

    @Override
    public final void trackView(View adView) {
        super.trackView(adView);
    }

    /**
     * Builds the main ad view. Inflation errors are swallowed, so a bad config.layoutId gives a
     * null view and a null result.
     */
    @Override
    public final View createView(Context context, AdConfig config) {
        View view = null;
        try {
            // With a null parent the root gets no layout params from its XML attributes, which
            // matters for the margin step near the end.
            view = LayoutInflater.from(context).inflate(config.layoutId, null);
        } catch (Exception ignored) {
        }
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);

        if(view != null) {

            // Views missing from the layout come back null; text is set only on the views that
            // exist.
            ImageView iconView = view.findViewById(config.iconId);
            TextView titleView = view.findViewById(config.titleId);
            if (titleView != null) {
                titleView.setText(getHeadline());
            }
            TextView bodyView = view.findViewById(config.bodyId);
            if (bodyView != null) {
                bodyView.setText(getBodyText());
            }
            TextView cta = view.findViewById(config.callToActionId);
            if (cta != null) {
                cta.setText(getCallToAction());
            }
            View extraClickable = view.findViewById(config.extraClickableId);
            // The socialContextId slot may hold a MediaView or an ImageView, and the kind found
            // decides which of them shows the ad's media below.
            View middleView = view.findViewById(config.socialContextId);
            MediaView mediaView = null;
            ImageView imageView = null;
            if (middleView instanceof MediaView) {
                mediaView = (MediaView) middleView;
            } else if (middleView instanceof ImageView) {
                imageView = (ImageView) middleView;
            }

            // The separate media id is tried only when the slot gave no MediaView; -1 marks that
            // id as unset.
            if (mediaView == null && config.mediaViewId != -1) {
                mediaView = view.findViewById(config.mediaViewId);
            }
            // Replaces the layout's MediaView with an AspectMediaView in the same parent, so the
            // height is fixed at 16:9 of the width. The replacement takes the old view's place
            // among its siblings and its layout params.
            if (mediaView instanceof MediaView ) {
                ViewGroup parent = (ViewGroup)mediaView.getParent();
                int index = parent.indexOfChild(mediaView);
                parent.removeView(mediaView);
                AspectMediaView replace = new AspectMediaView(this, mediaView.getContext());
                parent.addView(replace, index, mediaView.getLayoutParams());
                mediaView = replace;
            }

            if(mediaView != null) {
                // Each ImageView the SDK later adds inside the media view gets adjustViewBounds,
                // so the picture keeps its aspect ratio.
                mediaView.setOnHierarchyChangeListener(new ImageBoundsListener(this));
            }


            // The rating is cut to a whole level, e.g. 4.6 stars set level 4; a rating of 0, which
            // also stands for no rating, leaves the view untouched.
            if (config.starRatingId != -1) {
                StarLevelLayoutView starRating = view.findViewById(config.starRatingId);
                if (starRating != null && getStarRating() != 0) {
                    starRating.setLevel((int)getStarRating());
                }
            }

            // Registers the asset views with the wrapper so the SDK can tie them to the ad.
            adView.setCallToActionView(cta);
            adView.setHeadlineView(titleView);
            adView.setBodyView(bodyView);
            adView.setMediaView(mediaView);

            final VideoController vc = nativeAd.getVideoController();
            // A still image is used only when there is no video and at least one image: the media
            // view is hidden and the first image goes into the ImageView slot. Otherwise the media
            // view is shown, the ImageView hidden and video callbacks attached.
            if (!vc.hasVideoContent() && (nativeAd.getImages() != null && nativeAd.getImages().size() != 0)) {
                List<NativeAd.Image> adImages = nativeAd.getImages();
                // Any failure while setting the image is swallowed, keeping whatever was already
                // set.
                try {
                    if (mediaView != null) {
                        mediaView.setVisibility(View.GONE);
                    }
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        adView.setImageView(imageView);
                        imageView.setImageDrawable(adImages.get(0).getDrawable());
                    }
                } catch(Exception ignored) {
                    ;
                }
            } else {
                if(mediaView != null) {
                    mediaView.setVisibility(View.VISIBLE);
                    adView.setMediaView(mediaView);
                }
                if(imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                // These callbacks take no action when the video ends.
                vc.setVideoLifecycleCallbacks(new VideoEndListener(this));
            }

            if(iconView != null) {
                adView.setIconView(iconView);
                // The icon is hidden when the ad has none, and otherwise shown with the icon's
                // drawable.
                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
            }

            // super.trackView gets the inflated layout, not the wrapper.
            super.trackView(view);

            // Margins move from the inflated root to the wrapper and the root's are zeroed, so
            // spacing is applied once, outside the wrapper; e.g. a 16 px top margin ends up only
            // on the wrapper.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            new StringBuilder("admob:").append(view.toString());
            ViewGroup.MarginLayoutParams marginLayout = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            if(marginLayout != null) {
                layoutParams.setMargins(
                        marginLayout.leftMargin, marginLayout.topMargin, marginLayout.rightMargin, marginLayout.bottomMargin);
                adView.setLayoutParams(layoutParams);
                marginLayout.setMargins(0, 0, 0, 0);
            }

            // The inflated layout becomes the wrapper's child; it has no other parent, since it
            // was inflated without one.
            adView.addView(view);

            // The ad is bound last, after all asset views are registered with the wrapper, as the
            // SDK expects.
            adView.setNativeAd(nativeAd);
            return adView;
        }

        // Reached only when inflation gave no view.
        return null;
    }

    /**
     * Builds the same layout as createView, but uses AspectMediaViewAlt, ImageBoundsListenerAlt
     * and VideoEndListenerAlt, registers fewer views with the wrapper and clears click listeners
     * on the media and icon views; inflation errors again give null.
     */
    @Override
    public final View createFallbackView(Context context, AdConfig config) {
        View view = null;
        try {
            view = LayoutInflater.from(context).inflate(config.layoutId, null);
        } catch (Exception ignored) {
        }
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);

        if(view != null) {

            ImageView iconView = view.findViewById(config.iconId);
            TextView titleView = view.findViewById(config.titleId);
            if (titleView != null) {
                titleView.setText(getHeadline());
            }
            TextView bodyView = view.findViewById(config.bodyId);
            if (bodyView != null) {
                bodyView.setText(getBodyText());
            }
            TextView cta = view.findViewById(config.callToActionId);
            if (cta != null) {
                cta.setText(getCallToAction());
            }
            View extraClickable = view.findViewById(config.extraClickableId);
            View middleView = view.findViewById(config.socialContextId);
            MediaView mediaView = null;
            ImageView imageView = null;
            if (middleView instanceof MediaView) {
                mediaView = (MediaView) middleView;
            } else if (middleView instanceof ImageView) {
                imageView = (ImageView) middleView;
            }

            if (mediaView == null && config.mediaViewId != -1) {
                mediaView = view.findViewById(config.mediaViewId);
            }
            if (mediaView instanceof MediaView ) {
                ViewGroup parent = (ViewGroup)mediaView.getParent();
                int index = parent.indexOfChild(mediaView);
                parent.removeView(mediaView);
                AspectMediaViewAlt replace = new AspectMediaViewAlt(this, mediaView.getContext());
                parent.addView(replace, index, mediaView.getLayoutParams());
                mediaView = replace;
            }

            if(mediaView != null) {
                mediaView.setOnHierarchyChangeListener(new ImageBoundsListenerAlt(this));
            }


            if (config.starRatingId != -1) {
                StarLevelLayoutView starRating = view.findViewById(config.starRatingId);
                if (starRating != null && getStarRating() != 0) {
                    starRating.setLevel((int)getStarRating());
                }
            }

            // Only the call to action and the media view are registered here; headline, body and
            // icon are filled but stay unregistered.
            adView.setCallToActionView(cta);
            adView.setMediaView(mediaView);

            final VideoController vc = nativeAd.getVideoController();
            if (!vc.hasVideoContent() && (nativeAd.getImages() != null && nativeAd.getImages().size() != 0)) {
                List<NativeAd.Image> adImages = nativeAd.getImages();
                try {
                    if (mediaView != null) {
                        mediaView.setVisibility(View.GONE);
                    }
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        // Unlike createView, the still image is shown but not registered with the
                        // wrapper.
                        imageView.setImageDrawable(adImages.get(0).getDrawable());
                    }
                } catch(Exception ignored) {
                    ;
                }
            } else {
                if(mediaView != null) {
                    mediaView.setVisibility(View.VISIBLE);
                    adView.setMediaView(mediaView);
                }
                if(imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                vc.setVideoLifecycleCallbacks(new VideoEndListenerAlt(this));
            }

            if(mediaView != null) {
                // Drops any click listener on the media view; the icon gets the same treatment
                // below.
                mediaView.setOnClickListener(null);
            }

            if(iconView != null) {
                // The icon is hidden when the ad has none and shown with its drawable otherwise,
                // without registering it.
                if (nativeAd.getIcon() == null) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
                    iconView.setVisibility(View.VISIBLE);
                }
                iconView.setOnClickListener(null);
            }

            // As in createView, trackView gets the inflated layout, not the wrapper.
            super.trackView(view);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            new StringBuilder("admob:").append(view.toString());
            // Same margin transfer as in createView: the wrapper takes the root's margins and the
            // root's are set to 0.
            ViewGroup.MarginLayoutParams marginLayout = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            if(marginLayout != null) {
                layoutParams.setMargins(
                        marginLayout.leftMargin, marginLayout.topMargin, marginLayout.rightMargin, marginLayout.bottomMargin);
                adView.setLayoutParams(layoutParams);
                marginLayout.setMargins(0, 0, 0, 0);
            }

            adView.addView(view);

            // Bound after the call-to-action and media views are registered.
            adView.setNativeAd(nativeAd);
            return adView;
        }

        return null;
    }

}
