/*
 * Raw-typed Function that casts its input to Fragment and converts it with
 * RotatePageFragment.asRotateFragment; the int constructor ignores its argument.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.RotatePageFragment;

import java.util.function.Function;

public final class TemplateFragmentMapper implements Function {
    public TemplateFragmentMapper() {}

    @Override
    public final Object apply(Object obj) {
        return RotatePageFragment.asRotateFragment((Fragment) obj);
    }

    public TemplateFragmentMapper(int i) {}
}
