// Stand-in under a shrinker-renamed or alias name for androidx.viewbinding.ViewBindings.
package liveChat;

import android.view.View;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
