/*
 * Stand-in for Google Play Billing (an outside billing service, not rebuilt here), under the shrinker's short names
 * that the app's GooglePay calls. This machine has no Play Store: every answer is BILLING_UNAVAILABLE, so nothing
 * is ever bought or paid here.
 */
package com.android.billingclient.api;

import java.util.List;

/** BillingFlowParams. */
public final class o_2 {

    public static a_2 a() {
        return new a_2();
    }

    /** Builder: e = product details params, c = obfuscated account id, d = obfuscated profile id, g = update params. */
    public static final class a_2 {
        public a_2 e(List<b_2> productDetailsParams) {
            return this;
        }

        public a_2 c(String accountId) {
            return this;
        }

        public a_2 d(String profileId) {
            return this;
        }

        public a_2 g(c_2 updateParams) {
            return this;
        }

        public o_2 a() {
            return new o_2();
        }
    }

    /** ProductDetailsParams: c = product details, b = offer token. */
    public static final class b_2 {
        public static final class a_2 {
            public a_2(int unused) {
            }

            public a_2 c(B_2 productDetails) {
                return this;
            }

            public a_2 b(String offerToken) {
                return this;
            }

            public b_2 a() {
                return new b_2();
            }
        }
    }

    /** SubscriptionUpdateParams: b = old purchase token, d = replacement mode. */
    public static final class c_2 {
        public static a_2 a() {
            return new a_2();
        }

        public static final class a_2 {
            public a_2 b(String oldPurchaseToken) {
                return this;
            }

            public a_2 d(int replacementMode) {
                return this;
            }

            public c_2 a() {
                return new c_2();
            }
        }
    }
}
