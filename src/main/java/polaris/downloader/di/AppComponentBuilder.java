package polaris.downloader.di;

import android.support.v4.media.ah;

/**
 * Collects the AppModule before building; build() refuses to run without it.
 */
public final class AppComponentBuilder {
    AppModule module;

    private AppComponentBuilder() {
    }

    AppComponentBuilder(byte b) {
        this();
    }

    public final AppComponent build() {
        // A missing module fails here, naming the module class, rather than later inside a
        // provider.
        if (this.module == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        return new AppComponentImpl(this, (byte) 0);
    }

    public final AppComponentBuilder setModule(AppModule appModule) {
        this.module = ah.a(appModule);
        return this;
    }
}
