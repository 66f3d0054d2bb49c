// Stand-in for Google Play Billing 2.x ConsumeParams.
package com.android.billingclient.api;

public final class ah {
    String purchaseToken;

    /** newBuilder */
    public static Builder c() {
        return new Builder();
    }

    public static final class Builder {
        private final ah params = new ah();

        /** setPurchaseToken */
        public Builder a(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /** setDeveloperPayload */
        public Builder b(String developerPayload) {
            // The payload is ignored in this stub, unlike Play Billing 2.x, whose ConsumeParams
            // keeps it.
            return this;
        }

        /** build */
        public ah a() {
            return params;
        }
    }
}
