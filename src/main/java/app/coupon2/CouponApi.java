/*
 * Retrofit endpoints for coupons. One fetches a pushed coupon for a device by its Bluetooth name
 * as a query parameter. The other reports that a coupon popup was shown, sending the coupon id as
 * a form field. Both return a single QuinResult.
 */
package app.coupon2;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.coupon.model.entity.Coupon;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CouponApi {

    //设备推送优惠券消息
    @GET("/api/member/v1/push/coupon")
    Single<QuinResult<Coupon>> pushCoupon(@Query("bluetoothName") String deviceName);

    //上报优惠券成功弹窗
    @FormUrlEncoded
    @POST("/api/member/v1/reportCouponDisplaySuccess")
    Single<QuinResult<Boolean>> reportCouponDisplay(@Field("couponId") String couponId);
}
