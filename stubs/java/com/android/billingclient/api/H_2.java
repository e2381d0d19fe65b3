/*
 * Stand-in for Google Play Billing (an outside billing service, not rebuilt here), under the shrinker's short names
 * that the app's GooglePay calls. This machine has no Play Store: every answer is BILLING_UNAVAILABLE, so nothing
 * is ever bought or paid here.
 */
package com.android.billingclient.api;

import java.util.List;

/** QueryProductDetailsResult: the product details found (a). */
public final class H_2 {
    public final List<B_2> a;

    public H_2(List<B_2> a) {
        this.a = a;
    }
}
