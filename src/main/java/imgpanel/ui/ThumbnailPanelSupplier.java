/*
 * A Supplier that returns a new AiCutoutMaterialTemplateFragment on each get call, so every caller
 * receives its own instance.
 */
package imgpanel.ui;

import com.landarix.imgpanel.view.fragment.AiCutoutMaterialTemplateFragment;

import java.util.function.Supplier;

public final class ThumbnailPanelSupplier implements Supplier {
    public ThumbnailPanelSupplier() {}

    @Override
    public final Object get() {
        return new AiCutoutMaterialTemplateFragment();
    }

    public ThumbnailPanelSupplier(int i) {}
}
