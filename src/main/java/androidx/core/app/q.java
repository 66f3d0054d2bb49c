package androidx.core.app;

import android.content.SharedPreferences;

import javax.inject.Provider;

import polaris.downloader.di.AppModule;

/**
 * Provides the AppModule's SharedPreferences.
 */
public final class q implements Provider<SharedPreferences> {
    private final AppModule module;

    public q(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return module.getPreferences();
    }
}
