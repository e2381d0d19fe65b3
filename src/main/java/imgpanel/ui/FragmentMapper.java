/*
 * Wraps FilterPageFragment.toFilterFragment as a Function that casts each input to Fragment and
 * returns the converted result.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.FilterPageFragment;

import java.util.function.Function;

public final class FragmentMapper implements Function {
    public FragmentMapper() {}

    @Override
    public final Object apply(Object fragment) {
        return FilterPageFragment.toFilterFragment((Fragment)fragment);
    }

    public FragmentMapper(int i) {}
}
