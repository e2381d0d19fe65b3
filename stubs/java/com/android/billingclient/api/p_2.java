/*
 * Stand-in for Google Play Billing (an outside billing service, not rebuilt here), under the shrinker's short names
 * that the app's GooglePay calls. This machine has no Play Store: every answer is BILLING_UNAVAILABLE, so nothing
 * is ever bought or paid here.
 */
package com.android.billingclient.api;

/** BillingResult: the response code (a) and debug message (c). */
public final class p_2 {
    public final int a;
    public final String c;

    public p_2(int a, String c) {
        this.a = a;
        this.c = c;
    }

    /** The one answer of this stand-in: BillingResponseCode.BILLING_UNAVAILABLE. */
    static p_2 unavailable() {
        return new p_2(3, "Billing service unavailable on device.");
    }
}
