/*
 * Stream predicate that keeps only ListPrintFragment instances; both constructors do nothing, and
 * a non-Fragment item throws ClassCastException.
 */
package print.preview;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class ListPrintFragmentFilter implements Predicate {
    public ListPrintFragmentFilter() {}

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        return ListPrintFragment.isListPrintFragment((Fragment) item);
    }

    public ListPrintFragmentFilter(int i) {}
}
