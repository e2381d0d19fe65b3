/*
 * Stand-in for Google Play Billing (an outside billing service, not rebuilt here), under the shrinker's short names
 * that the app's GooglePay calls. This machine has no Play Store: every answer is BILLING_UNAVAILABLE, so nothing
 * is ever bought or paid here.
 */
package com.android.billingclient.api;

/** Purchase: n = isAcknowledged, j = getPurchaseToken. */
public final class Purchase {
    private final String purchaseToken;
    private final boolean acknowledged;

    public Purchase(String purchaseToken, boolean acknowledged) {
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public boolean n() {
        return acknowledged;
    }

    public String j() {
        return purchaseToken;
    }
}
