// Stand-in for Google Play Billing 2.x AcknowledgePurchaseParams.
package com.android.billingclient.api;

public final class a_2 {
    String purchaseToken;

    /** newBuilder */
    public static Builder b() {
        return new Builder();
    }

    public static final class Builder {
        private final a_2 params = new a_2();

        /** setPurchaseToken */
        public Builder a(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /** build */
        public a_2 a() {
            // No token check here; the library's build rejects a missing token.
            return params;
        }
    }
}
