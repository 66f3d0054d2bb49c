/*
 * Handles unconfirmed clicks on a loaded native ad: each received click is logged as CLICK for the
 * AdmobNativeAd reached through the loaded-listener and passed to AdLoader2; cancellations do
 * nothing.
 */
package polaris.ad.admob;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import polaris.analytics.AdAnalytics;

final class UnconfirmedClickListener implements UnifiedNativeAd.UnconfirmedClickListener {

    private NativeAdLoadedListener owner;

    UnconfirmedClickListener(NativeAdLoadedListener parent) {
        super();
        owner = parent;
    }

    @Override
    public final void onUnconfirmedClickCancelled() {
    }

    @Override
    public final void onUnconfirmedClickReceived(String clickString) {
        AdAnalytics.getInstance().logEvent(owner.owner.placement, owner.owner.adUnitId, "AdmobNative", "CLICK");

        AdLoader2.notifyClicked(owner.owner);
    }

}
