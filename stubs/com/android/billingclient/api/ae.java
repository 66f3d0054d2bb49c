// Stand-in for Google Play Billing 2.x BillingResult.
package com.android.billingclient.api;

public final class ae {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int ITEM_NOT_OWNED = 8;

    private final int responseCode;

    public ae(int responseCode) {
        this.responseCode = responseCode;
    }

    /** getResponseCode */
    public int a() {
        return responseCode;
    }
}
