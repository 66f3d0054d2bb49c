// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): MoPubNative.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;

/**
 * A request delivers the ad a test put into MoPub.nextAd, or answers "no fill", on the main thread.
 */
public class MoPubNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MoPubNativeNetworkListener listener;
    private MoPubAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest(RequestParameters requestParameters) {
        final StaticNativeAd ad = MoPub.nextAd;
        MoPub.nextAd = null;
        MAIN.post(new Runnable() {
            @Override public void run() {
                if (ad != null) {
                    listener.onNativeLoad(new NativeAd(renderer, ad));
                } else {
                    listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                }
            }
        });
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
