// Stand-in for Google Play Billing 2.x AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

public interface bi {
    /** onAcknowledgePurchaseResponse */
    void a(ae billingResult);
}
