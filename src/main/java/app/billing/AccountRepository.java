/*
 * Wraps the payment and account endpoints as RxJava Singles: each method passes its arguments to
 * one service call and returns the Single for the caller to subscribe to. Every billingApi call
 * ends in subscribeOn(Schedulers.io()), so the request is subscribed on the IO pool and the caller
 * chooses the thread that receives the result. createOrder alone changes its input, and
 * getCurrentUser alone unwraps its response into a bare User.
 */
package app.billing;

import app.api4.ApiManager;
import app.api4.ApiResults;

import app.payment.api.PaymentApi;

import auth.AuthApi;

import app.constants2.OrderConstants;

import app.printer2.PrinterUtils;

import app.feedback2.IgnoreErrorConsumer;

import app.login.CreditHelper;

import com.landarix.basiclib.ab.utils.AbTestSP;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.login.model.entity.User;
import com.landarix.payment.model.entity.BannerResponse;
import com.landarix.payment.model.entity.CreateOrderResult;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.model.entity.PurchaseTokenResult;
import com.landarix.payment.model.entity.RedeemCode;
import com.landarix.sensors.SensorsClient;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class AccountRepository {

    /**
     * Built once per repository instance by ApiManager; every billing method below goes through
     * this one service.
     */
    public final PaymentApi billingApi = ApiManager.createService(PaymentApi.class);
    public final AuthApi userInfoApi = ApiManager.createService(AuthApi.class);

    /**
     * Passes the token to verifyMemberCode. Every billing call here is followed by the same
     * Schedulers.io() and IgnoreErrorConsumer chain.
     */
    public Single<QuinResult<User>> fetchUser(String billingToken) {
        // doOnError only observes the failure: the error still reaches the subscriber, so callers
        // must still handle it.
        Single<QuinResult<User>> single = this.billingApi
                .verifyMemberCode(billingToken)
                .subscribeOn(Schedulers.io()).doOnError(new IgnoreErrorConsumer<>());
        return single;
    }

    public Single<QuinResult<CreateOrderResult>> createOrder(CreateOrderEntity entity) {
        // An orderSource of 0 is rewritten to 1 on the caller's own entity, so the caller sees the
        // change after the call; any other value is sent as is.
        entity.orderSource = entity.orderSource == 0 ? 1 : entity.orderSource;
        // Which client id is sent depends on the current mode
        String clientId = PrinterUtils.isSpecialOrSimulated() ? OrderConstants.specialClientId : OrderConstants.defaultClientId;
        int paywall = CreateOrderEntity.PAY_CHANNEL;
        // Both client id constants are sent as fixed arguments beside the mode-chosen clientId;
        // the A/B config is read when createOrder is called, not when the Single is subscribed.
        Single<QuinResult<CreateOrderResult>> single = billingApi
                .createOrder(entity.productId,paywall,entity.orderSource,entity.discountCode,
                        entity.resourceIdList,entity.entryType,entity.entrance,entity.entryPoint,
                        entity.model,entity.pageId,OrderConstants.appVersionName,OrderConstants.appVersionCode,OrderConstants.deviceBrand,
                        OrderConstants.deviceModel,OrderConstants.defaultClientId,OrderConstants.osVersion,OrderConstants.appChannel,OrderConstants.specialClientId,
                        OrderConstants.appPackage,OrderConstants.systemLanguage,OrderConstants.systemCountry,AbTestSP.getConfig(CreditHelper.getUserCacheKey()),OrderConstants.deviceType, clientId, entity.tagResourceList,OrderConstants.timeZone,SensorsClient.keySessionId,SensorsClient.sessionId)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer<>());
        return single;
    }

    public Single<QuinResult<PurchaseTokenResult>> getPurchaseToken() {
        Single<QuinResult<PurchaseTokenResult>> single = billingApi
                .fetchGooglePurchaseToken()
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer<>());
        return single;
    }

    public Single<QuinResult<BannerResponse>> getBanner(int bannerPosition) {
        Single<QuinResult<BannerResponse>> single = billingApi
                .fetchPayBanner(bannerPosition)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer<>());
        return single;
    }

    public Single<QuinResult<String>> getAppConfig(String key) {
        // The platform string is fixed to "android", so only the key varies, and the reply is a
        // plain string wrapped in QuinResult.
        Single<QuinResult<String>> single = billingApi
                .fetchProductId("android",key)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer<>());
        return single;
    }

    public Single<QuinResult<List<ProductEntity>>> getProductList(int productType) {
        Single<QuinResult<List<ProductEntity>>> single = billingApi
                .fetchProductList(productType)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer<>());
        return single;
    }

    public Single<User> getCurrentUser() {
        // Unlike the billing calls, this chain sets no scheduler and no error consumer; UserMapper
        // pulls the User out of the wrapped result, and a null User becomes an error because
        // RxJava's map rejects null.
        Single single = ApiResults.toResultSingle(userInfoApi.getUserInfo()).map(new UserMapper());
        return single;
    }

    public Single<QuinResult<RedeemCode>> redeemCode(String discountCode) {
        // The code goes to checkGoogleDiscount as is; nothing here checks it for empty or null.
        Single<QuinResult<RedeemCode>> single = billingApi
                .checkGoogleDiscount(discountCode)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer<>());
        return single;
    }

    public Single<QuinResult<User>> bindAccount(String basisId, String productId, String packageName, String productToken, String packageFrom, String orderSource, Boolean isReplySubscribe) {
        // All seven arguments go to verifyGooglePay in the same order; isReplySubscribe is a boxed
        // Boolean, so null is passed through rather than defaulted.
        Single<QuinResult<User>> single = billingApi
                .verifyGooglePay(basisId, productId, packageName, productToken, packageFrom, orderSource, isReplySubscribe)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer<>());
        return single;
    }
}
