// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): MoPub.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.nativeads.StaticNativeAd;

/**
 * No ad server here: every MoPub native request answers "no fill" unless a test has put an ad into
 * {@link #nextAd}; the next request then takes it and loads.
 */
public final class MoPub {
    /** Test hook: the ad the next request delivers (taken by that request). */
    public static StaticNativeAd nextAd;

    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    private MoPub() {
    }

    /** No server to reach here: MoPub is initialised at once, and the listener hears it on the main thread. */
    public static void initializeSdk(Context context, SdkConfiguration configuration,
            final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                listener.onInitializationFinished();
            }
        });
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
