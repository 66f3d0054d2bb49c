// Stand-in for Google Play Billing 2.x SkuDetailsParams.Builder.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class ao {
    private final an params = new an();

    /** setSkusList */
    public ao a(List<String> skus) {
        params.skus = new ArrayList<>(skus);
        return this;
    }

    /** setType */
    public ao a(String type) {
        params.type = type;
        return this;
    }

    /** build */
    public an a() {
        return params;
    }
}
