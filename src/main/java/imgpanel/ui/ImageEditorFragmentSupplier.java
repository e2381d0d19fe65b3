/*
 * Returns a new LineDraftFragment on each get call, so callers never share an instance; the int
 * constructor ignores its argument.
 */
package imgpanel.ui;

import com.landarix.imgpanel.view.fragment.LineDraftFragment;

import java.util.function.Supplier;

public final class ImageEditorFragmentSupplier implements Supplier {
    public ImageEditorFragmentSupplier() {}

    @Override
    public final Object get() {
        return new LineDraftFragment();
    }

    public ImageEditorFragmentSupplier(int i) {}
}
