/*
 * Raw-typed Predicate that casts its input to Fragment and tests it with
 * AdjustPageFragment.isAdjustFragment; the int constructor ignores its argument.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.AdjustPageFragment;

import java.util.function.Predicate;

public final class ImageFragmentPredicate implements Predicate {
    public ImageFragmentPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return AdjustPageFragment.isAdjustFragment((Fragment) obj);
    }

    public ImageFragmentPredicate(int i) {}
}
