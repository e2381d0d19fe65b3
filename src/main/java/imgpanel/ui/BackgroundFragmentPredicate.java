/*
 * Raw-typed Predicate that casts its input to Fragment and tests it with
 * AiCutoutMaterialTemplateFragment.isTemplateFragment; neither constructor keeps any state.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.AiCutoutMaterialTemplateFragment;

import java.util.function.Predicate;

public final class BackgroundFragmentPredicate implements Predicate {
    public BackgroundFragmentPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return AiCutoutMaterialTemplateFragment.isTemplateFragment((Fragment) obj);
    }

    public BackgroundFragmentPredicate(int i) {}
}
