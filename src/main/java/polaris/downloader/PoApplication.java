/*
 * Builds the app's dependency component when the process starts and exposes both it and the
 * application statically. The steps in onCreate must keep their order. The component is built
 * before injectApplication fills preferences, and preferences must be filled before the
 * first-launch time and launch count are touched. The ad-free and VIP checks read purchase flags
 * from the same preferences.
 */
package polaris.downloader;

import android.app.Application;

import polaris.downloader.analytics.AppPrefs;
import polaris.downloader.build.BuildInfo;
import polaris.downloader.build.BuildType;
import polaris.downloader.utils.RemoteConfigHolder;
import polaris.downloader.di.AppComponent;
import polaris.downloader.di.AppComponentImpl;
import polaris.downloader.di.AppModule;

/**
 * Holds the app-wide AppPrefs (filled by the AppComponent) and counts each launch.
 */
public class PoApplication extends Application {
    private static PoApplication instance;
    private static AppComponent appComponent;

    public AppPrefs preferences;

    /**
     * Null until onCreate has run.
     */
    public static PoApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = AppComponentImpl.builder()
                .setModule(new AppModule(this, new BuildInfo(BuildType.RELEASE)))
                .build();
        appComponent.injectApplication(this);
        // Zero means no first launch has been recorded, so the first launch stamps the current
        // time and later launches keep it.
        if (preferences.getFirstTime() == 0) {
            preferences.setFirstTime(System.currentTimeMillis());
        }
        preferences.setLaunchCount(preferences.getLaunchCount() + 1);
        RemoteConfigHolder.fetch(this);
    }

    /**
     * True once any purchase went through: a subscription, the one-time purchase or the ad-free
     * item.
     */
    public boolean isAdFree() {
        return preferences.getAlreadySubs() || preferences.getAlReadyBuy() || preferences.getAdNewBuyed();
    }

    public boolean isVIPUser() {
        return preferences.getAlreadySubs();
    }

    public boolean isVipActive() {
        return preferences.getAlreadySubs();
    }
}
