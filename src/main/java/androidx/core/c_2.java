package androidx.core;

import polaris.ad.admob.AdAdapter;
import polaris.ad.admob.AdLoadListener;

/**
 * Base of the callbacks handed to AdLoader2.loadAd: a() runs when the slot has an ad ready (the
 * caller then takes it with getCachedAd()). Errors, opens, closes and clicks need nothing here.
 */
public class c_2 implements AdLoadListener {
    public c_2() {
    }

    /** The slot has an ad ready. */
    public void a() {
    }

    @Override public void onError(String errMsg) {
    }

    @Override public void onLoaded(AdAdapter adapter) {
        a();
    }

    @Override public void onOpened(AdAdapter adapter) {
    }

    @Override public void onClosed(AdAdapter adapter) {
    }

    @Override public void onClicked(AdAdapter adapter) {
    }
}
