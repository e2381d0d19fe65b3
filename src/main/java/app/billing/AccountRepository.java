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

import Yp.P_2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class AccountRepository {

    /**
     * Both services are created once for each repository instance.
     */
    public final PaymentApi billingApi = ApiManager.createService(PaymentApi.class);
    public final AuthApi userInfoApi = ApiManager.createService(AuthApi.class);

    /**
     * Passes the token to verifyMemberCode. Every billing call here is followed by the same
     * Schedulers.e() and IgnoreErrorConsumer chain.
     */
    public P_2<QuinResult<User>> fetchUser(String billingToken) {
        P_2<QuinResult<User>> single = this.billingApi
                .verifyMemberCode(billingToken)
                .N1(Schedulers.e()).i0(new IgnoreErrorConsumer<>());
        return single;
    }

    public P_2<QuinResult<CreateOrderResult>> createOrder(CreateOrderEntity entity) {
        // An unset orderSource of 0 is sent as 1, and other values pass through. This writes back
        // into the caller's entity.
        entity.orderSource = entity.orderSource == 0 ? 1 : entity.orderSource;
        // Which client id is sent depends on the current mode
        String clientId = PrinterUtils.isSpecialOrSimulated() ? OrderConstants.specialClientId : OrderConstants.defaultClientId;
        String paywall = CreateOrderEntity.PAY_CHANNEL;
        // Arguments must follow createOrder's parameter order exactly. Both fixed client ids are
        // sent alongside the chosen one. The A/B config is read for the current user's cache key
        // at call time.
        P_2<QuinResult<CreateOrderResult>> single = billingApi
                .createOrder(entity.productId,paywall,entity.orderSource,entity.discountCode,
                        entity.resourceIdList,entity.entryType,entity.entrance,entity.entryPoint,
                        entity.model,entity.pageId,OrderConstants.appVersionName,OrderConstants.appVersionCode,OrderConstants.deviceBrand,
                        OrderConstants.deviceModel,OrderConstants.defaultClientId,OrderConstants.osVersion,OrderConstants.appChannel,OrderConstants.specialClientId,
                        OrderConstants.appPackage,OrderConstants.systemLanguage,OrderConstants.systemCountry,AbTestSP.getConfig(CreditHelper.getUserCacheKey()),OrderConstants.deviceType, clientId, entity.tagResourceList,OrderConstants.timeZone,SensorsClient.keySessionId,SensorsClient.sessionId)
                .N1(Schedulers.e())
                .i0(new IgnoreErrorConsumer<>());
        return single;
    }

    public P_2<QuinResult<PurchaseTokenResult>> getPurchaseToken() {
        P_2<QuinResult<PurchaseTokenResult>> single = billingApi
                .fetchGooglePurchaseToken()
                .N1(Schedulers.e())
                .i0(new IgnoreErrorConsumer<>());
        return single;
    }

    public P_2<QuinResult<BannerResponse>> getBanner(int bannerPosition) {
        P_2<QuinResult<BannerResponse>> single = billingApi
                .fetchPayBanner(bannerPosition)
                .N1(Schedulers.e())
                .i0(new IgnoreErrorConsumer<>());
        return single;
    }

    /**
     * The platform argument is always "android", and key selects which config value is returned.
     */
    public P_2<QuinResult<String>> getAppConfig(String key) {
        P_2<QuinResult<String>> single = billingApi
                .fetchProductId("android",key)
                .N1(Schedulers.e())
                .i0(new IgnoreErrorConsumer<>());
        return single;
    }

    public P_2<QuinResult<List<ProductEntity>>> getProductList(int productType) {
        P_2<QuinResult<List<ProductEntity>>> single = billingApi
                .fetchProductList(productType)
                .N1(Schedulers.e())
                .i0(new IgnoreErrorConsumer<>());
        return single;
    }

    /**
     * Unlike the billing calls, this goes to the user info service and yields the User itself,
     * unwrapped by UserMapper.
     */
    public P_2<User> getCurrentUser() {
        P_2 single = ApiResults.toResultSingle(userInfoApi.getUserInfo()).P0(new UserMapper());
        return single;
    }

    public P_2<QuinResult<RedeemCode>> redeemCode(String discountCode) {
        P_2<QuinResult<RedeemCode>> single = billingApi
                .checkGoogleDiscount(discountCode)
                .N1(Schedulers.e())
                .i0(new IgnoreErrorConsumer<>());
        return single;
    }

    /**
     * All arguments are passed to verifyGooglePay unchanged and in this order.
     */
    public P_2<QuinResult<User>> bindAccount(String basisId, String productId, String packageName, String productToken, String packageFrom, String orderSource, Boolean isReplySubscribe) {
        P_2<QuinResult<User>> single = billingApi
                .verifyGooglePay(basisId, productId, packageName, productToken, packageFrom, orderSource, isReplySubscribe)
                .N1(Schedulers.e())
                .i0(new IgnoreErrorConsumer<>());
        return single;
    }
}
