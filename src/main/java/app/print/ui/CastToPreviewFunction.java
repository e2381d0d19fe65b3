/*
 * Stream map step casting each element to PrintPreviewFragment; it follows
 * PreviewFragmentPredicate, since other types throw ClassCastException.
 */
package app.print.ui;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class CastToPreviewFunction implements Function {
    public CastToPreviewFunction() {}

    @Override
    public final Object apply(Object obj) {
        return PrintPreviewFragment.asPreviewFragment((Fragment) obj);
    }

    public CastToPreviewFunction(int i) {}
}
