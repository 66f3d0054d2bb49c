// Stand-in for Google Play Billing 2.x Purchase.PurchasesResult.
package com.android.billingclient.api;

import java.util.List;

public final class ak {
    private final List<aj> purchases;

    ak(List<aj> purchases) {
        this.purchases = purchases;
    }

    /** getPurchasesList */
    public List<aj> a() {
        return purchases;
    }
}
