/*
 * Passes each click on a MoPub native ad to AdLoader2.notifyClicked, together with the adapter it
 * was built for. Impressions are ignored.
 */
package polaris.ad.admob;

import android.view.View;

import com.mopub.nativeads.NativeAd;

final class MopubEventListener implements NativeAd.MoPubNativeEventListener {
    @Override
    public final void onClick(View view) {
        AdLoader2.notifyClicked(adapter);
    }

    @Override
    public final void onImpression(View view) {
    }

    private MopubNativeAdapter adapter;

    MopubEventListener(MopubNativeAdapter adapter) {
        this.adapter = adapter;
    }
}
