/*
 * Returns a new AdjustPageFragment on each get call; the int constructor ignores its argument.
 */
package imgpanel.ui;

import com.landarix.imgpanel.view.fragment.AdjustPageFragment;

import java.util.function.Supplier;

public final class MaskFragmentSupplier implements Supplier {
    public MaskFragmentSupplier() {}

    @Override
    public final Object get() {
        return new AdjustPageFragment();
    }

    public MaskFragmentSupplier(int i) {}
}
