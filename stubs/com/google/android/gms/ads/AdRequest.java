// Stand-in for Google Mobile Ads (play-services-ads 18, not on Maven Central): AdRequest.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
