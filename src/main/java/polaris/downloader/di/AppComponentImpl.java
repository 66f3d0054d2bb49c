package polaris.downloader.di;

import androidx.core.app.o;
import androidx.core.app.q;
import androidx.core.graphics.m;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import polaris.downloader.PoApplication;
import polaris.downloader.activity.MainActivity;
import polaris.downloader.analytics.AppPrefs;
import polaris.downloader.settings.activity.LocationSelectionActivity;
import polaris.downloader.settings.activity.SettingsActivityInjector;
import polaris.downloader.settings.activity.StorageSettingActivity;
import polaris.downloader.videoplayer.MediaVideoPlayer;
import polaris.downloader.videoplayer.MediaVideoPlayerInjector;

/**
 * Hands out the one AppPrefs held by settingsProvider to every injected target. Each inject method
 * fills its target's preferences and nothing else.
 */
public final class AppComponentImpl implements AppComponent {
    private o appModuleFactory;
    private androidx.core.c_2 utilsHelper;
    private q appModuleHelper;
    /**
     * Wrapped by DoubleCheck, so the first get() builds the AppPrefs and every later get() returns
     * that same instance.
     */
    private Provider<AppPrefs> settingsProvider;

    @Override // polaris.downloader.di.AppComponent
    public final void injectFragment(m target) {
        m.a(target, settingsProvider.get());
    }

    @Override // polaris.downloader.di.AppComponent
    public final void injectApplication(PoApplication application) {
        application.preferences = settingsProvider.get();
    }

    @Override // polaris.downloader.di.AppComponent
    public final void injectMainActivity(MainActivity activity) {
        activity.preferences = settingsProvider.get();
    }

    @Override // polaris.downloader.di.AppComponent
    public final void injectLocationSelectionActivity(LocationSelectionActivity activity) {
        SettingsActivityInjector.injectPreferences(activity, settingsProvider.get());
    }

    @Override // polaris.downloader.di.AppComponent
    public final void injectStorageSettingActivity(StorageSettingActivity activity) {
        SettingsActivityInjector.injectPreferences(activity, settingsProvider.get());
    }

    @Override // polaris.downloader.di.AppComponent
    public final void injectMediaVideoPlayer(MediaVideoPlayer mediaVideoPlayer) {
        MediaVideoPlayerInjector.injectPreferences(mediaVideoPlayer, settingsProvider.get());
    }

    /**
     * Order matters. utilsHelper is built from appModuleFactory, and the provider from
     * appModuleHelper and utilsHelper, so each must exist before the next line uses it.
     */
    private AppComponentImpl(AppComponentBuilder builder) {
        appModuleHelper = new q(builder.module);
        appModuleFactory = new o(builder.module);
        utilsHelper = new androidx.core.c_2(appModuleFactory);
        settingsProvider = DoubleCheck.provider(new androidx.core.content.a.c_2(appModuleHelper, utilsHelper));
    }

    /**
     * The byte argument is ignored. This overload only lets AppComponentBuilder reach the private
     * constructor.
     */
    AppComponentImpl(AppComponentBuilder builder, byte b) {
        this(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder((byte) 0);
    }
}
