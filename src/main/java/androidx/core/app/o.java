package androidx.core.app;

import android.content.Context;

import javax.inject.Provider;

import polaris.downloader.di.AppModule;

/**
 * Provides the AppModule's application Context.
 */
public final class o implements Provider<Context> {
    private final AppModule module;

    public o(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.getContext();
    }
}
