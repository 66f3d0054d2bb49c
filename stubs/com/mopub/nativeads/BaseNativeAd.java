// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): BaseNativeAd.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
