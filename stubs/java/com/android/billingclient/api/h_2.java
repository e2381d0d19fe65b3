/*
 * Stand-in for Google Play Billing (an outside billing service, not rebuilt here), under the shrinker's short names
 * that the app's GooglePay calls. This machine has no Play Store: every answer is BILLING_UNAVAILABLE, so nothing
 * is ever bought or paid here.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

/** BillingClient. */
public final class h_2 {

    /** ProductDetailsResponseListener. */
    public interface ProductDetailsResponseListener {
        void a(p_2 billingResult, H_2 details);
    }

    /** PurchasesResponseListener. */
    public interface PurchasesResponseListener {
        void a(p_2 billingResult, List<Purchase> purchases);
    }

    /** BillingClient.Builder: purchases listener (d), pending purchases (b), auto service reconnection (m). */
    public static final class b_2 {
        public F_2 d;
        public A_2 b;
        public boolean m;

        public h_2 a() {
            return new h_2();
        }
    }

    public static b_2 m(Context context) {
        return new b_2();
    }

    /** startConnection. */
    public void s(l_2 listener) {
        listener.e(p_2.unavailable());
    }

    /** launchBillingFlow. */
    public p_2 l(Activity activity, o_2 params) {
        return p_2.unavailable();
    }

    /** acknowledgePurchase. */
    public void a(com.android.billingclient.api.b_2 params, c_2 listener) {
        listener.a(p_2.unavailable());
    }

    /** consumeAsync. */
    public void b(q_2 params, r_2 listener) {
        listener.a(p_2.unavailable(), params.a);
    }

    /** endConnection. */
    public void e() {
    }

    /** queryProductDetailsAsync. */
    public void n(G_2 params, ProductDetailsResponseListener listener) {
        listener.a(p_2.unavailable(), new H_2(Collections.emptyList()));
    }

    /** queryPurchasesAsync. */
    public void o(J_2 params, PurchasesResponseListener listener) {
        listener.a(p_2.unavailable(), Collections.emptyList());
    }
}
