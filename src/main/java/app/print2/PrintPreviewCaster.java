/*
 * Function that casts a Fragment to MultiImagePrintFragment; findOrCreateMultiPreview maps its
 * filtered fragment stream through it.
 */
package app.print2;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class PrintPreviewCaster implements Function {
    public PrintPreviewCaster() {
    }

    @Override
    public final Object apply(Object o) {
        return MultiImagePrintFragment.castToMultiPrint((Fragment) o);
    }

    public PrintPreviewCaster(int i) {
    }
}
