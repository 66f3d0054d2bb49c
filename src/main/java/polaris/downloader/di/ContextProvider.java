/*
 * Hands out an AppModule's Context, asking the module again on every get() instead of keeping one
 * itself.
 */
package polaris.downloader.di;

import android.content.Context;

import javax.inject.Provider;

/**
 * Provides the AppModule's application Context.
 */
public final class ContextProvider implements Provider<Context> {
    private final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.getContext();
    }
}
