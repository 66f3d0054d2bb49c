// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): NativeAd.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded ad with the renderer that draws it; a click on its view reaches the event listener.
 */
public class NativeAd {
    private final MoPubAdRenderer renderer;
    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener eventListener;

    NativeAd(MoPubAdRenderer renderer, BaseNativeAd baseNativeAd) {
        this.renderer = renderer;
        this.baseNativeAd = baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        eventListener = listener;
    }

    @SuppressWarnings("unchecked")
    View createAndRender(Context context, ViewGroup parent) {
        View view = renderer.createAdView(context, parent);
        renderer.renderAdView(view, baseNativeAd);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onClick(v);
                }
            }
        });
        return view;
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
