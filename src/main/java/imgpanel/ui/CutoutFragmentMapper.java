/*
 * Raw-typed Function that casts its input to Fragment and passes it to
 * FilterPageFragment.asFilterFragment; the int constructor ignores its argument.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.FilterPageFragment;

import java.util.function.Function;

public final class CutoutFragmentMapper implements Function {
    public CutoutFragmentMapper() {}

    @Override
    public final Object apply(Object obj) {
        return FilterPageFragment.asFilterFragment((Fragment) obj);
    }

    public CutoutFragmentMapper(int i) {}
}
