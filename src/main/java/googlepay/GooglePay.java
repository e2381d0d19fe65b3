/*
 * Runs one Google Play purchase or subscription-upgrade session at a time through a single shared
 * instance. launch or launchUpgrade stores the parameters and listener, builds a new billing
 * client and connects. The connection callback queries product details, and those details then
 * open the purchase flow or the upgrade flow. Failures go through handleResponseCode or
 * reportError and become numbered error codes. Each report method, when a listener is set, passes
 * its result on and then calls resetState, which clears the parameters, listener and client, so
 * launch must be called again before another flow.
 */
package googlepay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.A_2;
import com.android.billingclient.api.B_2;
import com.android.billingclient.api.F_2;
import com.android.billingclient.api.G_2;
import com.android.billingclient.api.H_2;
import com.android.billingclient.api.J_2;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.landarix.lib_google_pay.paystrategy.SubscribeMethod;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import callbacks2.ActivityCallback;
import app.purchase.ProductInfo;
import app.purchase.PurchaseInfo;
import print.callback.PrintResultListener;
import app.callback3.StatusListener;

public class GooglePay implements ActivityCallback<PayParams> {
    /**
     * Set by launchUpgrade; read by launchUpgradeFlow and, in UPGRADE mode, by the two build
     * methods.
     */
    public UpgradeParams upgradeParams;
    public PayParams payParams;
    /**
     * Replaced on every initBillingClient call and set to null by resetState, so it is null
     * between sessions.
     */
    public h_2 billingClient;
    public PrintResultListener listener;
    /**
     * Holds the list last passed to processPurchases; acknowledgeOrConsumePurchases walks it.
     */
    public List<Purchase> purchases;
    /**
     * Chooses whether payParams or upgradeParams feed the queries, and which flow opens once
     * product details arrive.
     */
    public SubscribeMethod subscribeMethod = SubscribeMethod.NEW;
    /**
     * Kept across launches so the same handler is reused until resetState clears it.
     */
    public F_2 purchasesUpdatedListener = null;

    /**
     * The instance is created once, when getInstance first touches Holder and the JVM initializes
     * that class.
     */
    public static final class Holder {
        public static final GooglePay INSTANCE = new GooglePay();
    }

    public static GooglePay getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * All four report methods follow one rule: with no listener nothing is reported and state is
     * not reset; otherwise the listener is called first and resetState runs right after.
     */
    public final void reportCancelled() {
        if (listener != null) {
            listener.onStart(PayStatus.STATE_CANCELLED);
            resetState();
        }
    }

    /**
     * errorCode is always one of the codes 1005 to 1013 used in this class.
     */
    public final void reportError(int errorCode, String errorMsg) {
        if (listener != null) {
            listener.onResult(PayStatus.STATE_CANCELLED, errorCode, errorMsg);
            resetState();
        }
    }

    /**
     * Called from processPurchases with one entry per purchase.
     */
    public final void reportPurchases(List<PurchaseInfo> purchases) {
        if (listener != null) {
            listener.onResultsReady(purchases);
            resetState();
        }
    }

    public final void reportSuccess() {
        if (listener != null) {
            listener.onFinish(PayStatus.STATE_CANCELLED);
            resetState();
        }
    }

    public final void startConnection(final Activity activity) {
        // The callback picks the next step: if e gets a result whose a field is 0, the product
        // query runs; any other value becomes error 1013 with the text "code:message" (a=3, c="x"
        // gives "3:x"); b reports 1005.
        billingClient.s(new l_2() {
            @Override
            public void b() {
                reportError(1005, "Google play 断开连接，请重试");
            }

            @Override
            public void e(@NonNull p_2 billingResult) {
                if (billingResult.a == 0) {
                    queryProductDetails(activity);
                } else {
                    reportError(1013, billingResult.a + ":" + billingResult.c);
                }
            }
        });
    }

    public final void launchPurchaseFlow(Activity activity, List<B_2> productDetailsList) {
        ArrayList<o_2.b_2> productDetailsParamsList = new ArrayList<>();
        for (B_2 productDetails : productDetailsList) {
            // Only the first offer of a product is used; a null offer list leaves the token empty,
            // so no token is set on that entry.
            List<B_2.f_2> subscriptionOfferDetails = productDetails.j;
            String offerToken = subscriptionOfferDetails != null ? subscriptionOfferDetails.get(0).c : "";
            o_2.b_2.a_2 builder = new o_2.b_2.a_2(0);
            builder.c(productDetails);
            if (!TextUtils.isEmpty(offerToken)) {
                builder.b(offerToken);
            }
            productDetailsParamsList.add(builder.a());
        }

        // Account and profile ids come from payParams, so launch must have stored them.
        o_2 flowParams = o_2.a().e(productDetailsParamsList).
                c(payParams.getAccountId()).
                d(payParams.getProfileId()).
                a();
        activity.setIntent(new Intent());
        p_2 billingResult = billingClient.l(activity, flowParams);
        // A non-zero result ends the session with error 1013; on 0 this method reports nothing and
        // leaves the session open.
        if (billingResult.a != 0) {
            reportError(1013, billingResult.a + ":" + billingResult.c);
        }
    }

    public final void launchUpgradeFlow(Activity activity, List<B_2> productDetailsList) {
        ArrayList<o_2.b_2> productDetailsParamsList = new ArrayList<>();
        // Builds the same per-product entries as launchPurchaseFlow.
        for (B_2 productDetails : productDetailsList) {
            List<B_2.f_2> subscriptionOfferDetails = productDetails.j;
            String offerToken = subscriptionOfferDetails != null ? subscriptionOfferDetails.get(0).c : "";
            o_2.b_2.a_2 builder = new o_2.b_2.a_2(0);
            builder.c(productDetails);
            if (!TextUtils.isEmpty(offerToken)) {
                builder.b(offerToken);
            }
            productDetailsParamsList.add(builder.a());
        }

        // The old token and replacement mode come from upgradeParams; the mode is passed as given,
        // which is 0 if it was never set.
        o_2.c_2 subscriptionUpdateParams = o_2.c_2.a().b(upgradeParams.getOldPurchaseToken()).
                d(upgradeParams.getSubscriptionReplacementMode()).a();

        // Unlike launchPurchaseFlow, the ids come from upgradeParams and the replacement
        // parameters are attached.
        o_2 flowParams = o_2.a().e(productDetailsParamsList).
                c(upgradeParams.getAccountId()).
                d(upgradeParams.getProfileId()).
                g(subscriptionUpdateParams).
                a();
        activity.setIntent(new Intent());
        p_2 billingResult = billingClient.l(activity, flowParams);
        if (billingResult.a != 0) {
            reportError(1013, billingResult.a + ":" + billingResult.c);
        }
    }

    /**
     * Starts a new purchase session; the listener must be a PrintResultListener, or the cast
     * throws ClassCastException. Both branches build a new client and differ only in whether the
     * handler is created first.
     */
    @Override
    public void launch(@NonNull Activity activity, @NonNull PayParams params, @NonNull StatusListener listener) {
        this.subscribeMethod = SubscribeMethod.NEW;
        payParams = params;
        this.listener = (PrintResultListener) listener;
        if (purchasesUpdatedListener == null) {
            purchasesUpdatedListener = getPurchaseUpdateListener();
            initBillingClient(activity, purchasesUpdatedListener);
        } else {
            initBillingClient(activity, purchasesUpdatedListener);
        }
    }

    /**
     * Same as launch but in UPGRADE mode, so later steps read upgradeParams and open the upgrade
     * flow.
     */
    public void launchUpgrade(@NonNull Activity activity, @NonNull UpgradeParams params, @NonNull StatusListener listener) {
        this.subscribeMethod = SubscribeMethod.UPGRADE;
        upgradeParams = params;
        this.listener = (PrintResultListener) listener;
        if (purchasesUpdatedListener == null) {
            purchasesUpdatedListener = getPurchaseUpdateListener();
            initBillingClient(activity, purchasesUpdatedListener);
        } else {
            initBillingClient(activity, purchasesUpdatedListener);
        }
    }

    public final G_2 buildProductDetailsParams() {
        ArrayList<G_2.b_2> productList = new ArrayList<>();
        // UpgradeParams extends PayParams, so either field fits here; the mode set by the last
        // launch call decides.
        PayParams params = subscribeMethod == SubscribeMethod.NEW ? payParams : upgradeParams;
        // Each product yields one entry with its id and the shared type; for example, two products
        // with type "subs" give two "subs" entries.
        for (ProductInfo info : params.getProducts()) {
            G_2.b_2.a_2 builder = new G_2.b_2.a_2(0);
            builder.a = info.getProductId();
            builder.b = params.getProductType();
            productList.add(builder.a());
        }

        return new G_2.a_2(0).b(productList).a();
    }

    public final J_2 buildQueryPurchasesParams() {
        PayParams params = subscribeMethod == SubscribeMethod.NEW ? payParams : upgradeParams;
        J_2.a_2 builder = new J_2.a_2(0);
        // The query covers only the product type, which is "subs" or "inapp" as set through
        // setProductType.
        builder.a = params.getProductType();
        return builder.a();
    }

    // Purchases not yet acknowledged get acknowledged, the others get consumed
    public void acknowledgeOrConsumePurchases() {
        // Works on the list stored by processPurchases and skips every purchase once no client
        // exists, as after resetState.
        for (Purchase purchase : purchases) {
            if (billingClient == null) {
                continue;
            }
            // Each request is keyed by the purchase's j() value, the same value processPurchases
            // reports as purchaseToken.
            if (!purchase.n()) {
                com.android.billingclient.api.b_2.a_2 builder = new com.android.billingclient.api.b_2.a_2(0);
                builder.a = purchase.j();
                com.android.billingclient.api.b_2 acknowledgePurchaseParams = builder.a();
                c_2 acknowledgePurchaseResponseListener =
                        this::handleAcknowledgeResult;
                billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            } else {
                q_2.a_2 consumeBuilder = new q_2.a_2(0);
                consumeBuilder.a = purchase.j();
                q_2 consumeParams = consumeBuilder.a();
                r_2 listener = this::handleConsumeResult;
                billingClient.b(consumeParams, listener);
            }
        }
    }

    /**
     * Each call builds a new client with the given handler and with both flags of the
     * pending-purchases builder set to true. It stores that client in billingClient and connects
     * at once.
     */
    public final void initBillingClient(Activity activity, F_2 listener) {
        A_2.a_2 pendingPurchasesBuilder = new A_2.a_2(0);
        pendingPurchasesBuilder.a = true;
        pendingPurchasesBuilder.b = true;
        A_2 pendingPurchasesParams = pendingPurchasesBuilder.a();
        h_2.b_2 builder = h_2.m(activity.getApplicationContext());
        builder.d = listener;
        builder.b = pendingPurchasesParams;
        builder.m = true;
        billingClient = builder.a();
        startConnection(activity);
    }

    /**
     * Returns a method reference to handlePurchaseUpdate, so purchase updates share its routing.
     */
    public final F_2 getPurchaseUpdateListener() {
        return this::handlePurchaseUpdate;
    }

    /**
     * Success ends the session through reportSuccess; any other code goes through
     * handleResponseCode.
     */
    public final void handleAcknowledgeResult(p_2 billingResult) {
        if (billingResult.a == 0) {
            reportSuccess();
        } else {
            handleResponseCode(billingResult.a, billingResult.c);
        }
    }

    /**
     * Same routing as handleAcknowledgeResult.
     */
    public final void handleConsumeResult(p_2 billingResult, String purchaseToken) {
        if (billingResult.a == 0) {
            reportSuccess();
        } else {
            handleResponseCode(billingResult.a, billingResult.c);
        }
    }

    /**
     * Code 0 with a null list also falls to handleResponseCode, whose default case reports error
     * 1013 with "0:" plus the message.
     */
    public final void handlePurchaseUpdate(p_2 billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            processPurchases(purchases);
        } else {
            handleResponseCode(billingResult.a, billingResult.c);
        }
    }

    /**
     * Reached after code 7 in handleResponseCode; the purchases found by the query are reported
     * the same way as new ones.
     */
    public final void handlePurchasesQueryResult(p_2 billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0) {
            processPurchases(purchases);
        } else {
            handleResponseCode(billingResult.a, billingResult.c);
        }
    }

    /**
     * details.a holds the product list handed to whichever flow subscribeMethod selects.
     */
    public final void onProductDetailsResult(Activity activity, p_2 billingResult, H_2 details) {
        if (billingResult.a == 0) {
            if (subscribeMethod == SubscribeMethod.NEW) {
                launchPurchaseFlow(activity, details.a);
            } else {
                launchUpgradeFlow(activity, details.a);
            }
        } else {
            reportError(1013, billingResult.a + ":" + billingResult.c);
        }
    }

    /**
     * Only each purchase's j() value is copied, into purchaseToken, and an empty list reports an
     * empty result. The list is kept for acknowledgeOrConsumePurchases, and reportPurchases then
     * resets state.
     */
    public final void processPurchases(List<Purchase> purchases) {
        this.purchases = purchases;
        List<PurchaseInfo> list = new ArrayList<>();
        for (Purchase purchase : purchases) {
            PurchaseInfo info = new PurchaseInfo();
            info.purchaseToken = purchase.j();
            list.add(info);
        }
        reportPurchases(list);
    }

    /**
     * Maps response codes to this class's error codes: 1 is a cancellation, and 7 queries existing
     * purchases instead of reporting an error. For example, code 4 reports 1010, and an unknown
     * code such as 6 with "x" becomes 1013 with "6:x".
     */
    public final void handleResponseCode(int responseCode, String debugMessage) {
        switch (responseCode) {
            case -1:
                reportError(1007, "Google play 服务已断开，请重试");
                break;

            case 1:
                reportCancelled();
                break;

            case 2:
                reportError(1008, "Google play 网络连接已断开，请检查网络");
                break;

            case 3:
                reportError(1009, "Google play 当前购买不可用,请重试");
                break;

            case 4:
                reportError(1010, "Google play 当前商品不存在,请重试");
                break;

            case 5:
                reportError(1011, "提供给 API 的参数无效。此错误也可能说明应用未针对结算服务正确签名或设置，或者在其清单中缺少必要的权限。");
                break;

            case -2:
                reportError(1006, "不支持谷歌支付,请升级Google play ");
                break;

            case 8:
                reportError(1012, "未能消费，因为尚未拥有此商品");
                break;

            case 7:
                queryExistingPurchases();
                break;

            default:
                reportError(1013, responseCode + ":" + debugMessage);
                break;
        }
    }

    /**
     * Uses the product type of the active parameters and hands the result to
     * handlePurchasesQueryResult.
     */
    public final void queryExistingPurchases() {
        billingClient.o(buildQueryPurchasesParams(), this::handlePurchasesQueryResult);
    }

    /**
     * The activity is captured in the callback so that the flow can be opened from it when the
     * details arrive.
     */
    public final void queryProductDetails(Activity activity) {
        billingClient.n(buildProductDetailsParams(), (billingResult, details) -> onProductDetailsResult(activity, billingResult, details));
    }

    /**
     * Clearing the handler and parameters means a later flow needs launch or launchUpgrade first.
     * The client gets e() before it is dropped.
     */
    public void resetState() {
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (billingClient != null) {
            billingClient.e();
            billingClient = null;
        }
        if (payParams != null) {
            payParams = null;
        }
        if (upgradeParams != null) {
            upgradeParams = null;
        }
    }


}
