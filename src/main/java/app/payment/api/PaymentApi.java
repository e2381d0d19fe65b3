package app.payment.api;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.login.model.entity.User;
import com.landarix.payment.model.entity.BannerResponse;
import com.landarix.payment.model.entity.CreateOrderResult;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.model.entity.PurchaseTokenResult;
import com.landarix.payment.model.entity.RedeemCode;

import java.util.List;

import pt.c_2;
import pt.e_2;
import pt.f_2;
import pt.o_2;
import pt.t_2;

/**
 * 支付相关
 */
public interface PaymentApi {

    // 根据SKU获取商品ID
    @f_2("/api/member/payment/v1/getProductIdBySku")
    P_2<QuinResult<String>> fetchProductId(@t_2("platform") String platform,
                                           @t_2("sku") String sku);

    // 获取谷歌支付凭证
    @f_2("/api/member/payment/v2/getGooglePayPurchaseToken")
    P_2<QuinResult<PurchaseTokenResult>> fetchGooglePurchaseToken();

    // 创建订单
    @e_2
    @o_2("/api/member/payment/v1/createOrder")
    P_2<QuinResult<CreateOrderResult>> createOrder(
            @c_2("productId") long productId,
            @c_2("payChannel") int payChannel,
            @c_2("orderSource") int orderSource,
            @c_2("discountCode") String discountCode,
            @c_2("resourceIdList") String resourceIdList,
            @c_2("entryType") String entryType,
            @c_2("entrance") String entrance,
            @c_2("entryPoint") String entryPoint,
            @c_2("model") String model,
            @c_2("pageId") String pageId,
            @c_2("adId") String adId,
            @c_2("adType") String adType,
            @c_2("graphicPageId") String graphicPageId,
            @c_2("graphicComponentId") String graphicComponentId,
            @c_2("graphicElementId") String graphicElementId,
            @c_2("tatooGraphicPageId") String tatooGraphicPageId,
            @c_2("tatooGraphicComponentId") String tatooGraphicComponentId,
            @c_2("tatooGraphicElementId") String tatooGraphicElementId,
            @c_2("componentGroupId") String componentGroupId,
            @c_2("componentVersion") String componentVersion,
            @c_2("componentGroupVersion") String componentGroupVersion,
            @c_2("abJson") String abJson,
            @c_2("compApiJson") String compApiJson,
            @c_2("compElementId") String compElementId,
            @c_2("tagResourceList") String tagResourceList,
            @c_2("modulePosition") String modulePosition,
            @c_2("keySessionId") String keySessionId,
            @c_2("sessionId") String sessionId
    );

    // 获取会员商品列表
    @f_2("/api/member/v1/getProductList")
    P_2<QuinResult<List<ProductEntity>>> fetchProductList(@t_2("packageType") int packageType);

    // 获取支付Banner
    @f_2("/api/member/payment/v1/getPayBanner")
    P_2<QuinResult<BannerResponse>> fetchPayBanner(@t_2("type") int type);

    // 校验优惠码
    @f_2("/api/member/v1/discount/googleCheck")
    P_2<QuinResult<RedeemCode>> checkGoogleDiscount(@t_2("discountCode") String discountCode);

    // 校验谷歌支付订单
    @e_2
    @o_2("/api/member/payment/v2/google/payVerify")
    P_2<QuinResult<User>> verifyGooglePay(
            @c_2("packageName") String packageName,
            @c_2("productId") String productId,
            @c_2("purchaseToken") String purchaseToken,
            @c_2("price") String nonLocalPrice,
            @c_2("regionalPrice") String regionalPrice,
            @c_2("orderNo") String orderNo,
            @c_2("restore") Boolean restored);

    // 校验会员码
    @e_2
    @o_2("/api/member/v1/shopify/memberCode/verify")
    P_2<QuinResult<User>> verifyMemberCode(@c_2("memberCode") String code);
}
