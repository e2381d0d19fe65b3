/*
 * Stand-in for Google Play Billing (an outside billing service, not rebuilt here), under the shrinker's short names
 * that the app's GooglePay calls. This machine has no Play Store: every answer is BILLING_UNAVAILABLE, so nothing
 * is ever bought or paid here.
 */
package com.android.billingclient.api;

import java.util.List;

/** QueryProductDetailsParams. */
public final class G_2 {
    public final List<b_2> products;

    G_2(List<b_2> products) {
        this.products = products;
    }

    /** Builder: b = setProductList. */
    public static final class a_2 {
        private List<b_2> products;

        public a_2(int unused) {
        }

        public a_2 b(List<b_2> products) {
            this.products = products;
            return this;
        }

        public G_2 a() {
            return new G_2(products);
        }
    }

    /** Product: id (a) and type (b). */
    public static final class b_2 {
        public final String productId;
        public final String productType;

        b_2(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static final class a_2 {
            public String a;
            public String b;

            public a_2(int unused) {
            }

            public b_2 a() {
                return new b_2(a, b);
            }
        }
    }
}
