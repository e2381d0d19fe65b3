/*
 * Stream mapping function that casts each Fragment to ListPrintFragment; obtainListPrintFragment
 * applies it after ListPrintFragmentFilter, so only matching fragments reach the cast.
 */
package print.preview;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class ListPrintFragmentMapper implements Function {
    public ListPrintFragmentMapper() {}

    @Override // java.util.function.Function
    public final Object apply(Object item) {
        return ListPrintFragment.asListPrintFragment((Fragment) item);
    }

    public ListPrintFragmentMapper(int i) {}
}
