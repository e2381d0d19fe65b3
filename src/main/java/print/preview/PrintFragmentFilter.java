/*
 * Stream predicate that keeps only ImagePrintFragment instances; both constructors do nothing, and
 * non-Fragment items throw ClassCastException.
 */
package print.preview;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class PrintFragmentFilter implements Predicate {
    public PrintFragmentFilter() {}

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        return ImagePrintFragment.isPrintFragment((Fragment) item);
    }

    public PrintFragmentFilter(int i) {}
}
