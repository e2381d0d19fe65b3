/*
 * Returns a new RotatePageFragment on each get call, so callers never share an instance; the int
 * constructor ignores its argument.
 */
package imgpanel.ui;

import com.landarix.imgpanel.view.fragment.RotatePageFragment;

import java.util.function.Supplier;

public final class TemplateFragmentSupplier implements Supplier {
    public TemplateFragmentSupplier() {}

    @Override
    public final Object get() {
        return new RotatePageFragment();
    }

    public TemplateFragmentSupplier(int i) {}
}
