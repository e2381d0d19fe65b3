/*
 * Maps a Fragment to a PrintPreviewFragment through asPrintPreview, which suits a step after a
 * filter such as PrintPreviewPredicate.
 */
package app.matting.bridge;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class PrintPreviewCast implements Function {
    public PrintPreviewCast() {}

    @Override
    public final Object apply(Object obj) {
        return PrintPreviewFragment.asPrintPreview((Fragment) obj);
    }

    public PrintPreviewCast(int i) {}
}
