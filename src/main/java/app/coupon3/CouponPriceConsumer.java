/*
 * Passes each emitted value, cast to Float, to the static CouponViewModel.reportProgress; a
 * non-Float value makes the cast throw.
 */
package app.coupon3;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.coupon.vm.CouponViewModel;

public final class CouponPriceConsumer implements Consumer {
    public CouponPriceConsumer() {}

    @Override
    public final void accept(Object value) {
        CouponViewModel.reportProgress((Float) value);
    }

    public CouponPriceConsumer(int unused) {}
}
