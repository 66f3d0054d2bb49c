// Stand-in for Google Play Billing 2.x BillingClientStateListener.
package com.android.billingclient.api;

public interface bp {
    /** onBillingServiceDisconnected */
    void a();

    /** onBillingSetupFinished */
    void b(ae billingResult);
}
