/*
 * Routes a MoPub native load into its adapter. On success it stores the NativeAd, stamps
 * loadedTime (which makes isReady() true), informs the listener, cancels the load deadline and
 * logs LOAD. On failure it passes the error's name to the listener, cancels the deadline and logs
 * ERROR with the code.
 */
package polaris.ad.admob;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import polaris.analytics.AdAnalytics;

/**
 * Hands a loaded MoPub native ad to its adapter, which needs it before createView.
 */
final class MopubNetworkListener implements MoPubNative.MoPubNativeNetworkListener {

    private MopubNativeAdapter adapter;

    MopubNetworkListener(MopubNativeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onNativeLoad(NativeAd nativeAd) {
        adapter.nativeAd = nativeAd;
        adapter.loadedTime = System.currentTimeMillis();
        if (adapter.listener != null) {
            adapter.listener.onLoaded(adapter);
        }
        adapter.cancelTimeout();
        AdAnalytics.getInstance().logEvent(adapter.placement, adapter.adUnitId, "MopubNative", "LOAD");
    }

    @Override
    public final void onNativeFail(NativeErrorCode errorCode) {
        if (adapter.listener != null) {
            adapter.listener.onError(String.valueOf(errorCode));
        }
        adapter.cancelTimeout();
        AdAnalytics.getInstance().logEvent(adapter.placement, adapter.adUnitId, "MopubNative", "ERROR" + errorCode);
        // notifyError takes an int, so the enum's position is passed: the first constant logs as
        // 0.
        AdapterBase.notifyError(adapter, errorCode.ordinal());
    }
}
