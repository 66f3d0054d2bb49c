// Stand-in for Google Play Billing 2.x SkuDetailsParams.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class an {
    List<String> skus = new ArrayList<>();
    String type;

    /** newBuilder */
    public static ao c() {
        return new ao();
    }
}
