/*
 * Raw-typed Function that casts its input to Fragment and converts it through
 * AiCutoutMaterialTemplateFragment.asTemplateFragment; the int constructor ignores its argument.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.AiCutoutMaterialTemplateFragment;

import java.util.function.Function;

public final class BackgroundFragmentMapper implements Function {
    public BackgroundFragmentMapper() {}

    @Override
    public final Object apply(Object obj) {
        return AiCutoutMaterialTemplateFragment.asTemplateFragment((Fragment) obj);
    }

    public BackgroundFragmentMapper(int i) {}
}
