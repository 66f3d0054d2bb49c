// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): SdkConfiguration.
package com.mopub.common;

/** What MoPub is initialised with: an ad unit id of the app. */
public class SdkConfiguration {
    private SdkConfiguration() {
    }

    public static class Builder {
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
