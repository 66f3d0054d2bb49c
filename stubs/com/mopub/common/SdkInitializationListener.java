// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): SdkInitializationListener.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
