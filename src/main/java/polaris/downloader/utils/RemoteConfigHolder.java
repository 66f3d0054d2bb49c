package polaris.downloader.utils;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

/**
 * Holds the remote config. Its defaults ship with the app (R.xml.remote_config_defaults: per ad
 * slot, the sources to try); a fetch that brings newer values activates them.
 */
public final class RemoteConfigHolder {
    static final String TAG = "RemoteConfig";
    /** Cached values are fetched again after 12 hours. */
    private static final long CACHE_EXPIRATION_SECONDS = 12 * 60 * 60;

    static FirebaseRemoteConfig remoteConfig;

    /** Called once when the application starts: sets the defaults, then fetches. */
    public static void fetch(Context context) {
        FirebaseApp.initializeApp(context);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        remoteConfig.fetch(CACHE_EXPIRATION_SECONDS)
                .addOnSuccessListener(new FetchSuccessListener())
                .addOnFailureListener(new FetchFailureListener());
    }

    /** Whether fetch has run, so values can be read. */
    public static boolean isReady() {
        return remoteConfig != null;
    }

    /** The value for the key ("" when there is none). */
    public static String getString(String key) {
        return remoteConfig.getString(key);
    }
}
