package polaris.ad.admob;

/**
 * Base of the callbacks handed to AdLoader2.loadAd: onAdReady() runs when the slot has an ad ready (the
 * caller then takes it with getCachedAd()). Errors, opens, closes and clicks need nothing here.
 */
public class AdLoadCallback implements AdLoadListener {
    public AdLoadCallback() {
    }

    /** The slot has an ad ready. */
    public void onAdReady() {
    }

    @Override public void onError(String errMsg) {
    }

    @Override public void onLoaded(AdAdapter adapter) {
        onAdReady();
    }

    @Override public void onOpened(AdAdapter adapter) {
    }

    @Override public void onClosed(AdAdapter adapter) {
    }

    @Override public void onClicked(AdAdapter adapter) {
    }
}
