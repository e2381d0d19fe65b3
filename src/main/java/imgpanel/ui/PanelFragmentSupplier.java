/*
 * A Supplier that builds a new FilterPageFragment on every get call and never reuses an earlier
 * one.
 */
package imgpanel.ui;

import com.landarix.imgpanel.view.fragment.FilterPageFragment;

import java.util.function.Supplier;

public final class PanelFragmentSupplier implements Supplier {
    public PanelFragmentSupplier() {}

    @Override
    public final Object get() {
        return new FilterPageFragment();
    }

    public PanelFragmentSupplier(int i) {}
}
