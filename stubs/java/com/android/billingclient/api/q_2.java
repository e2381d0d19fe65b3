/*
 * Stand-in for Google Play Billing (an outside billing service, not rebuilt here), under the shrinker's short names
 * that the app's GooglePay calls. This machine has no Play Store: every answer is BILLING_UNAVAILABLE, so nothing
 * is ever bought or paid here.
 */
package com.android.billingclient.api;

/** ConsumeParams: the purchase token (a). */
public final class q_2 {
    public final String a;

    q_2(String a) {
        this.a = a;
    }

    public static final class a_2 {
        public String a;

        public a_2(int unused) {
        }

        public q_2 a() {
            return new q_2(a);
        }
    }
}
