// Stand-in for Google Play Billing 2.x ConsumeResponseListener (the real one also passes the purchase token).
package com.android.billingclient.api;

public interface i {
    /** onConsumeResponse */
    void c(ae billingResult);
}
