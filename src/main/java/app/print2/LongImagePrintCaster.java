/*
 * Function that casts a Fragment to LongImagePrintFragment; findOrCreatePreview maps its filtered
 * fragment stream through it.
 */
package app.print2;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class LongImagePrintCaster implements Function {
    public LongImagePrintCaster() {
    }

    @Override
    public final Object apply(Object o) {
        return LongImagePrintFragment.castToPrintPreview((Fragment) o);
    }

    public LongImagePrintCaster(int i) {
    }
}
