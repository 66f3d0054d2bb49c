// Stand-in for Google Play Billing 2.x BillingFlowParams.
package com.android.billingclient.api;

public final class ac {
    al skuDetails;

    /** newBuilder */
    public static Builder d() {
        return new Builder();
    }

    public static final class Builder {
        private final ac params = new ac();

        /** setSkuDetails */
        public Builder a(al skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /** build */
        public ac a() {
            return params;
        }
    }
}
