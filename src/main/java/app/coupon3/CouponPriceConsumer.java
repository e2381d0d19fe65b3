package app.coupon3;

import functions.Consumer2;

import com.landarix.coupon.vm.CouponViewModel;

public final class CouponPriceConsumer implements Consumer2 {
    public CouponPriceConsumer() {}

    @Override
    public final void accept(Object value) {
        // Casts to Float; any other value type throws ClassCastException.
        CouponViewModel.reportProgress((Float) value);
    }

    public CouponPriceConsumer(int unused) {}
}
