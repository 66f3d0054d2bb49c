// Stand-in for Google Play Billing 2.x Purchase.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class aj {
    final String type;
    boolean acknowledged;
    private final String sku;
    private final int purchaseState;
    private final boolean autoRenewing;
    private final String orderId;

    /**
     * For tests: a purchase of sku ("inapp" or "subs" type); purchaseState 1 = PURCHASED, 2 = PENDING.
     */
    public aj(String sku, String type, int purchaseState, boolean autoRenewing, String orderId) {
        this.sku = sku;
        this.type = type;
        this.purchaseState = purchaseState;
        this.autoRenewing = autoRenewing;
        this.orderId = orderId;
    }

    /** getSku */
    public String a() {
        return sku;
    }

    /** getPurchaseToken */
    public String b() {
        return "token." + orderId;
    }

    /** getPurchaseState */
    public int c() {
        return purchaseState;
    }

    /** getDeveloperPayload */
    public String d() {
        return "";
    }

    /** isAcknowledged */
    public boolean e() {
        return acknowledged;
    }

    /** isAutoRenewing */
    public boolean f() {
        return autoRenewing;
    }

    /** getOriginalJson */
    public String g() {
        return "{\"orderId\":" + JSONObject.quote(orderId) + ",\"productId\":" + JSONObject.quote(sku)
                + ",\"purchaseToken\":" + JSONObject.quote(b()) + "}";
    }
}
