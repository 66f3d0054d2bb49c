// Stand-in for Google Play Billing 2.x SkuDetails.
package com.android.billingclient.api;

public final class al {
    final String type;
    private final String sku;
    private final String price;

    /** For tests: details of sku ("inapp" or "subs" type) at a formatted price such as "$1.99". */
    public al(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    /** getSku */
    public String a() {
        return sku;
    }

    /** getPrice */
    public String c() {
        return price;
    }
}
