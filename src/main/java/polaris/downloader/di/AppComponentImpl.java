/*
 * Wires one shared AppPrefs into the application, the activities and the video player. The
 * constructor wraps AppPrefsProvider in DoubleCheck.provider, which creates the instance on the
 * first get and returns it on every later call, so all inject methods hand out the same AppPrefs.
 * Instances come only through AppComponentBuilder.build, which first checks that the module is
 * set.
 */
package polaris.downloader.di;


import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import polaris.downloader.PoApplication;
import polaris.downloader.activity.MainActivity;
import polaris.downloader.analytics.AppPrefs;
import polaris.downloader.settings.activity.LocationSelectionActivity;
import polaris.downloader.settings.activity.FolderViewHolder;
import polaris.downloader.settings.activity.StorageSettingActivity;
import polaris.downloader.videoplayer.MediaVideoPlayer;
import polaris.downloader.videoplayer.ResolveViewHolder;

public final class AppComponentImpl implements AppComponent {
    private ContextProvider appModuleFactory;
    private PreferencesProvider appModuleHelper;
    /**
     * Memoized provider: the first get() creates the AppPrefs and later calls return that same
     * object.
     */
    private Provider<AppPrefs> settingsProvider;

    @Override // polaris.downloader.di.AppComponent
    public final void injectApplication(PoApplication application) {
        application.preferences = settingsProvider.get();
    }

    @Override // polaris.downloader.di.AppComponent
    public final void injectMainActivity(MainActivity activity) {
        activity.userPreferences = settingsProvider.get();
    }

    @Override // polaris.downloader.di.AppComponent
    public final void injectLocationSelectionActivity(LocationSelectionActivity activity) {
        // Here the store reaches the activity through a static helper rather than a field
        // assignment.
        FolderViewHolder.setLocationStore(activity, settingsProvider.get());
    }

    @Override // polaris.downloader.di.AppComponent
    public final void injectStorageSettingActivity(StorageSettingActivity activity) {
        FolderViewHolder.setStorageStore(activity, settingsProvider.get());
    }

    @Override // polaris.downloader.di.AppComponent
    public final void injectMediaVideoPlayer(MediaVideoPlayer mediaVideoPlayer) {
        ResolveViewHolder.setPlayerSource(mediaVideoPlayer, settingsProvider.get());
    }

    /**
     * Order matters. The provider is built from appModuleHelper, so it must exist before the next
     * line uses it.
     */
    private AppComponentImpl(AppComponentBuilder builder) {
        appModuleHelper = new PreferencesProvider(builder.module);
        appModuleFactory = new ContextProvider(builder.module);
        settingsProvider = DoubleCheck.provider(new AppPrefsProvider(appModuleHelper));
    }

    /**
     * Package-private route used by AppComponentBuilder.build; the byte argument only selects this
     * overload.
     */
    AppComponentImpl(AppComponentBuilder builder, byte b) {
        this(builder);
    }

    /**
     * The returned builder must be given a module through setModule before build is called, or
     * build throws.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder((byte) 0);
    }
}
