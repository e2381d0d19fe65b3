/*
 * Stand-in for Google Play Billing (an outside billing service, not rebuilt here), under the shrinker's short names
 * that the app's GooglePay calls. This machine has no Play Store: every answer is BILLING_UNAVAILABLE, so nothing
 * is ever bought or paid here.
 */
package com.android.billingclient.api;

import java.util.List;

/** ProductDetails: its subscription offers (j). */
public final class B_2 {
    public List<f_2> j;

    /** SubscriptionOfferDetails: the offer token (c). */
    public static final class f_2 {
        public String c;
    }
}
