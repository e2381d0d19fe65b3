/*
 * A Function that takes a Fragment and casts it to MaterialPreviewFragment3 through
 * toPreviewFragment; any other fragment type makes the cast throw.
 */
package app.material.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final /* synthetic */ class FragmentToPreview implements Function {

    public FragmentToPreview() {}

    public FragmentToPreview(int i) {}

    @Override
    public final Object apply(Object o) {
        return MaterialPreviewFragment3.toPreviewFragment((Fragment) o);
    }
}
