/*
 * Stand-in for Google Play Billing (an outside billing service, not rebuilt here), under the shrinker's short names
 * that the app's GooglePay calls. This machine has no Play Store: every answer is BILLING_UNAVAILABLE, so nothing
 * is ever bought or paid here.
 */
package com.android.billingclient.api;

/** BillingClientStateListener: b = onBillingServiceDisconnected, e = onBillingSetupFinished. */
public interface l_2 {
    void b();

    void e(p_2 billingResult);
}
