/*
 * Function adapter that passes each fragment to DocPrintPreviewFragment.toPreview; the int
 * constructor ignores its argument.
 */
package app.ui.panel;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class FragmentFunction implements Function {

    public FragmentFunction() {}

    @Override
    public final Object apply(Object fragment) {
        return DocPrintPreviewFragment.toPreview((Fragment) fragment);
    }

    public FragmentFunction(int i) {}
}
