/*
 * Holds no state: both constructors build the same object, and the int argument is ignored, so any
 * two instances behave identically wherever this raw-typed Function is used.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.LineDraftFragment;

import java.util.function.Function;

/**
 * Maps through LineDraftFragment.asLineDraftFragment. Input that isn't a Fragment throws
 * ClassCastException.
 */
public final class ImageEditorFragmentMapper implements Function {
    public ImageEditorFragmentMapper() {}

    @Override
    public final Object apply(Object obj) {
        return LineDraftFragment.asLineDraftFragment((Fragment) obj);
    }

    public ImageEditorFragmentMapper(int i) {}
}
