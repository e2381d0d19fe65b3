// Stand-in under a shrinker-renamed name for androidx.viewbinding.ViewBindings (findChildViewById, its arguments
// in the order the bindings pass them: id, then root).
package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
