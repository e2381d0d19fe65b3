package api;

import app.api4.ApiManager;

import app.printer3.PrinterManager;

import com.landarix.basiclib.api.quin.QuinResult;

import io.reactivex.rxjava3.core.Single;

/** The coupon calls of the coupon manager over the service interface. */
public class CouponApi {

    /**
     * Made per call: the manager lives as long as the process, and the API host may switch to the standby host
     * after start.
     */
    private static app.coupon2.CouponApi service() {
        return ApiManager.createService(app.coupon2.CouponApi.class);
    }

    /** The coupon pushed for the current printer; the server knows the user by the request's token. */
    public Single<QuinResult> getCoupon(String userId) {
        return service().pushCoupon(PrinterManager.getInstance().getDeviceName()).map(result -> (QuinResult) result);
    }

    public Single<QuinResult> reportCouponShown(String couponId) {
        return service().reportCouponDisplay(couponId).map(result -> (QuinResult) result);
    }
}
