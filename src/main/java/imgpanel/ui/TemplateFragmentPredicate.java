/*
 * Raw-typed Predicate that casts its input to Fragment and tests it with
 * RotatePageFragment.isRotateFragment; the int constructor ignores its argument.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.RotatePageFragment;

import java.util.function.Predicate;

public final class TemplateFragmentPredicate implements Predicate {
    public TemplateFragmentPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return RotatePageFragment.isRotateFragment((Fragment) obj);
    }

    public TemplateFragmentPredicate(int i) {}
}
