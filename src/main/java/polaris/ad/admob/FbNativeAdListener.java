package polaris.ad.admob;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import polaris.analytics.AdAnalytics;

/**
 * Forwards SDK callbacks to the owner's listener and to analytics. Load and error both stop the
 * owner's timer and reset loadStartTime to 0.
 */
final class FbNativeAdListener implements NativeAdListener {

  private FacebookNativeAd owner;

  FbNativeAdListener(FacebookNativeAd ad) {
    this.owner = ad;
  }

  @Override public final void onAdClicked(Ad ad) {
    if (owner.listener != null) {
      owner.listener.onOpened(owner);
    }
    AdAnalytics.getInstance()
        .logEvent(owner.placement, owner.adUnitId, "FBNative", "CLICK");
    AdLoader2.notifyClicked(owner);
  }

  @Override public final void onAdLoaded(Ad ad) {
    owner.loadedTime = System.currentTimeMillis();
    if (owner.listener != null) {
      owner.listener.onLoaded(owner);
    }
    owner.cancelTimeout();

    // loadStartTime is 0 once a load has ended, so a repeated callback logs no load time. A request
    // at 1000 ms loaded at 1450 ms logs "450".
    if (owner.loadStartTime != 0) {
      AdAnalytics.getInstance()
          .logEvent("FBNativeLoadTime",
              String.valueOf(owner.loadedTime - owner.loadStartTime));
    }
    owner.loadStartTime = 0;
    AdAnalytics.getInstance()
        .logEvent(owner.placement, owner.adUnitId, "FBNative", "LOAD");
  }

  @Override public final void onError(Ad ad, AdError adError) {
    if (owner.listener != null) {
      owner.listener.onError(adError.getErrorMessage());
    }
    owner.cancelTimeout();
    owner.loadStartTime = 0;

    AdAnalytics.getInstance()
        .logEvent(owner.placement, owner.adUnitId, "FBNative", "ERROR" + adError);
    AdProvider.notifyError(owner, adError.getErrorCode());
  }

  @Override public final void onLoggingImpression(Ad ad) {
  }

  @Override public final void onMediaDownloaded(Ad ad) {
  }
}
