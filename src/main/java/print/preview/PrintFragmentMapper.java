/*
 * Stream mapping function casting each Fragment to ImagePrintFragment; obtainPrintFragment applies
 * it after PrintFragmentFilter, so only matching fragments reach it.
 */
package print.preview;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class PrintFragmentMapper implements Function {
    public PrintFragmentMapper() {}

    @Override // java.util.function.Function
    public final Object apply(Object item) {
        return ImagePrintFragment.asPrintFragment((Fragment) item);
    }

    public PrintFragmentMapper(int i) {}
}
