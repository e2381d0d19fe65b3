// Stand-in under a shrinker-renamed or alias name for androidx.viewbinding.ViewBindings.
package U1;

import android.view.View;

public final class c_2 {
    private c_2() {
    }

    public static <T extends View> T a(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
