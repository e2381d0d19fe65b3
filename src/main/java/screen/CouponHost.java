package screen;

/** A main page that shows the home coupon itself when the coupon manager hands it over. */
public interface CouponHost {
    void requestCoupon();
}
