// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): NativeErrorCode.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
