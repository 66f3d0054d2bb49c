// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): PersonalInfoManager.
package com.mopub.common.privacy;

public final class PersonalInfoManager {
    public void grantConsent() {
    }
}
