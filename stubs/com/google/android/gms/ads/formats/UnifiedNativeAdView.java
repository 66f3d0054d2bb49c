// Stand-in for Google Mobile Ads (play-services-ads 18, not on Maven Central): UnifiedNativeAdView.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * setNativeAd makes a click on each registered asset view a click on the ad.
 */
public final class UnifiedNativeAdView extends FrameLayout {
    private final List<View> assetViews = new ArrayList<>();
    private View iconView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    /**
     * Each setter here only appends, so a replaced view still forwards clicks; the SDK keeps one
     * view per asset.
     */
    public void setCallToActionView(View view) {
        assetViews.add(view);
    }

    public void setHeadlineView(View view) {
        assetViews.add(view);
    }

    public void setBodyView(View view) {
        assetViews.add(view);
    }

    public void setImageView(View view) {
        assetViews.add(view);
    }

    public void setIconView(View view) {
        iconView = view;
        assetViews.add(view);
    }

    public void setMediaView(MediaView view) {
        assetViews.add(view);
    }

    public View getIconView() {
        return iconView;
    }

    public void setNativeAd(final UnifiedNativeAd ad) {
        for (View view : assetViews) {
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override public void onClick(View v) {
                        ad.performClick();
                    }
                });
            }
        }
    }
}
