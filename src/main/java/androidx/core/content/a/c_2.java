package androidx.core.content.a;

import android.content.SharedPreferences;

import javax.inject.Provider;

import polaris.downloader.analytics.AppPrefs;

/**
 * Builds a new AppPrefs over the SharedPreferences the given provider hands out.
 */
public final class c_2 implements Provider<AppPrefs> {
    private final Provider<SharedPreferences> preferencesProvider;

    public c_2(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AppPrefs get() {
        return new AppPrefs(preferencesProvider.get());
    }
}
