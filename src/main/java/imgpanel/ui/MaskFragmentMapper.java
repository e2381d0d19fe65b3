/*
 * Raw-typed Function that casts its input to Fragment and converts it with
 * AdjustPageFragment.toAdjustFragment; the int constructor ignores its argument.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.AdjustPageFragment;

import java.util.function.Function;

public final class MaskFragmentMapper implements Function {
    public MaskFragmentMapper() {}

    @Override
    public final Object apply(Object obj) {
        return AdjustPageFragment.toAdjustFragment((Fragment) obj);
    }

    public MaskFragmentMapper(int i) {}
}
