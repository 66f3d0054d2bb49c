/*
 * When a Play services Task succeeds, logs it and calls activateFetched on
 * RemoteConfigHolder.remoteConfig so the fetched values take effect.
 */
package polaris.downloader.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

final class FetchSuccessListener implements OnSuccessListener {
    @Override
    public final void onSuccess(Object obj) {
        Log.e(RemoteConfigHolder.TAG, "Fetch Succeeded");
        RemoteConfigHolder.remoteConfig.activateFetched();
    }
}
