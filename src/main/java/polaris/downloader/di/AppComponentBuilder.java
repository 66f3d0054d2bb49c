/*
 * Collects the AppModule and builds the component, refusing to build until setModule has supplied
 * a non-null module.
 */
package polaris.downloader.di;

import dagger.internal.Preconditions;

public final class AppComponentBuilder {
    AppModule module;

    private AppComponentBuilder() {
    }

    AppComponentBuilder(byte b) {
        this();
    }

    public final AppComponent build() {
        // Failing here means the component constructor never reads a null module.
        if (this.module == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        return new AppComponentImpl(this, (byte) 0);
    }

    public final AppComponentBuilder setModule(AppModule appModule) {
        this.module = Preconditions.checkNotNull(appModule);
        return this;
    }
}
