package app.coupon2;

import reactive.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.coupon.model.entity.Coupon;

import http.Field;
import http.FormUrlEncoded;
import http.GetRequest;
import http.POST;
import http.Query;

/**
 * Both calls wrap their result in QuinResult. The push lookup sends the device name as
 * bluetoothName.
 */
public interface CouponApi {

    //设备推送优惠券消息
    @GetRequest("/api/member/v1/push/coupon")
    Single<QuinResult<Coupon>> pushCoupon(@Query("bluetoothName") String deviceName);

    //上报优惠券成功弹窗
    @FormUrlEncoded
    @POST("/api/member/v1/reportCouponDisplaySuccess")
    Single<QuinResult<Boolean>> reportCouponDisplay(@Field("couponId") String couponId);
}
