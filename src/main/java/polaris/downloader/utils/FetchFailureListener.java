/*
 * Logs a fetch failure reported by a Play services Task under RemoteConfigHolder.TAG, with the
 * exception text appended.
 */
package polaris.downloader.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

final class FetchFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
        Log.e(RemoteConfigHolder.TAG, "Fetch failed".concat(String.valueOf(e)));
    }
}
