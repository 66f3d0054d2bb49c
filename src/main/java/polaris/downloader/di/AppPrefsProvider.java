package polaris.downloader.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import polaris.downloader.analytics.AppPrefs;

/**
 * Builds a new AppPrefs over the SharedPreferences the given provider hands out.
 */
public final class AppPrefsProvider implements Provider<AppPrefs> {
    private final Provider<SharedPreferences> preferencesProvider;

    public AppPrefsProvider(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AppPrefs get() {
        return new AppPrefs(preferencesProvider.get());
    }
}
