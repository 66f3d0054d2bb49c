// Stand-in for Google Play Billing 2.x BillingClient (com.android.billingclient:billing, not on Maven Central); answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import polaris.downloader.utils.PurchaseUpdateListener;
import polaris.downloader.utils.SkuDetailsListener;

/**
 * No Play Store here: connecting succeeds, queries find no product and no purchase, and a billing
 * flow fails, unless a test has put product details or a purchase into the two lists below.
 */
public final class e {
    /** Test hook: product details that querySkuDetailsAsync answers with (matched by SKU and type). */
    public static final List<al> testSkuDetails = new ArrayList<>();
    /** Test hook: purchases the account owns; queryPurchases lists them by type, and a billing flow for their SKU reports them. */
    public static final List<aj> testPurchases = new ArrayList<>();

    private final PurchaseUpdateListener listener;

    private e(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    /** newBuilder */
    public static Builder a(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchaseUpdateListener listener;

        /** enablePendingPurchases */
        public Builder a() {
            return this;
        }

        /** setListener */
        public Builder a(PurchaseUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public e b() {
            return new e(listener);
        }
    }

    /** startConnection: the setup always finishes OK. */
    public void a(bp listener) {
        listener.b(new ae(ae.OK));
    }

    /** querySkuDetailsAsync */
    public void a(an params, SkuDetailsListener listener) {
        List<al> found = new ArrayList<>();
        for (al details : testSkuDetails) {
            if (params.skus.contains(details.a()) && details.type.equals(params.type)) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(new ae(ae.OK), found);
    }

    /** queryPurchases */
    public ak a(String type) {
        List<aj> found = new ArrayList<>();
        for (aj purchase : testPurchases) {
            if (purchase.type.equals(type)) {
                found.add(purchase);
            }
        }
        return new ak(found);
    }

    /** acknowledgePurchase */
    public void a(a_2 params, bi listener) {
        for (aj purchase : testPurchases) {
            if (purchase.b().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        listener.a(new ae(ae.OK));
    }

    /** consumeAsync: an owned in-app purchase is used up; anything else is not owned. */
    public void a(ah params, i listener) {
        for (aj purchase : testPurchases) {
            if (purchase.b().equals(params.purchaseToken) && "inapp".equals(purchase.type)) {
                testPurchases.remove(purchase);
                listener.c(new ae(ae.OK));
                return;
            }
        }
        listener.c(new ae(ae.ITEM_NOT_OWNED));
    }

    /** launchBillingFlow: reports the test's purchase of that SKU, otherwise the service is unavailable. */
    public ae a(Activity activity, ac params) {
        List<aj> bought = new ArrayList<>();
        for (aj purchase : testPurchases) {
            if (purchase.a().equals(params.skuDetails.a())) {
                bought.add(purchase);
            }
        }
        ae result = new ae(bought.isEmpty() ? ae.SERVICE_UNAVAILABLE : ae.OK);
        if (listener != null) {
            listener.onPurchasesUpdated(result, bought.isEmpty() ? null : bought);
        }
        return result;
    }
}
