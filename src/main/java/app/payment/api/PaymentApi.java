package app.payment.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.login.model.entity.User;
import com.landarix.payment.model.entity.BannerResponse;
import com.landarix.payment.model.entity.CreateOrderResult;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.model.entity.PurchaseTokenResult;
import com.landarix.payment.model.entity.RedeemCode;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 支付相关
 */
public interface PaymentApi {

    // 根据SKU获取商品ID
    @GET("/api/member/payment/v1/getProductIdBySku")
    Single<QuinResult<String>> fetchProductId(@Query("platform") String platform,
                                           @Query("sku") String sku);

    // 获取谷歌支付凭证
    @GET("/api/member/payment/v2/getGooglePayPurchaseToken")
    Single<QuinResult<PurchaseTokenResult>> fetchGooglePurchaseToken();

    // 创建订单
    @FormUrlEncoded
    @POST("/api/member/payment/v1/createOrder")
    Single<QuinResult<CreateOrderResult>> createOrder(
            @Field("productId") long productId,
            @Field("payChannel") int payChannel,
            @Field("orderSource") int orderSource,
            @Field("discountCode") String discountCode,
            @Field("resourceIdList") String resourceIdList,
            @Field("entryType") String entryType,
            @Field("entrance") String entrance,
            @Field("entryPoint") String entryPoint,
            @Field("model") String model,
            @Field("pageId") String pageId,
            @Field("adId") String adId,
            @Field("adType") String adType,
            @Field("graphicPageId") String graphicPageId,
            @Field("graphicComponentId") String graphicComponentId,
            @Field("graphicElementId") String graphicElementId,
            @Field("tatooGraphicPageId") String tatooGraphicPageId,
            @Field("tatooGraphicComponentId") String tatooGraphicComponentId,
            @Field("tatooGraphicElementId") String tatooGraphicElementId,
            @Field("componentGroupId") String componentGroupId,
            @Field("componentVersion") String componentVersion,
            @Field("componentGroupVersion") String componentGroupVersion,
            @Field("abJson") String abJson,
            @Field("compApiJson") String compApiJson,
            @Field("compElementId") String compElementId,
            @Field("tagResourceList") String tagResourceList,
            @Field("modulePosition") String modulePosition,
            @Field("keySessionId") String keySessionId,
            @Field("sessionId") String sessionId
    );

    // 获取会员商品列表
    @GET("/api/member/v1/getProductList")
    Single<QuinResult<List<ProductEntity>>> fetchProductList(@Query("packageType") int packageType);

    // 获取支付Banner
    @GET("/api/member/payment/v1/getPayBanner")
    Single<QuinResult<BannerResponse>> fetchPayBanner(@Query("type") int type);

    // 校验优惠码
    @GET("/api/member/v1/discount/googleCheck")
    Single<QuinResult<RedeemCode>> checkGoogleDiscount(@Query("discountCode") String discountCode);

    // 校验谷歌支付订单
    @FormUrlEncoded
    @POST("/api/member/payment/v2/google/payVerify")
    Single<QuinResult<User>> verifyGooglePay(
            @Field("packageName") String packageName,
            @Field("productId") String productId,
            @Field("purchaseToken") String purchaseToken,
            @Field("price") String nonLocalPrice,
            @Field("regionalPrice") String regionalPrice,
            @Field("orderNo") String orderNo,
            @Field("restore") Boolean restored);

    // 校验会员码
    @FormUrlEncoded
    @POST("/api/member/v1/shopify/memberCode/verify")
    Single<QuinResult<User>> verifyMemberCode(@Field("memberCode") String code);
}
