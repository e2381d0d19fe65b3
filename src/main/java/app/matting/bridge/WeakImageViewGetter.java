/*
 * Dereferences a WeakReference to its ImageView and returns null once the referent has been
 * collected; a non-ImageView referent throws ClassCastException.
 */
package app.matting.bridge;

import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.function.Function;

public final class WeakImageViewGetter implements Function {
    public WeakImageViewGetter() {}

    @Override
    public final Object apply(Object obj) {
        return (ImageView) ((WeakReference) obj).get();
    }

    public WeakImageViewGetter(int i) {}
}
