/*
 * Hands out an AppModule's SharedPreferences, asking the module on every get(); AppPrefsProvider
 * wraps what it returns in a new AppPrefs.
 */
package polaris.downloader.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

/**
 * Provides the AppModule's SharedPreferences.
 */
public final class PreferencesProvider implements Provider<SharedPreferences> {
    private final AppModule module;

    public PreferencesProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return module.getPreferences();
    }
}
