/*
 * A global layout listener that forwards every layout pass to Hooks.onGlobalLayout.
 */
package app.ui.hooks;

import android.view.ViewTreeObserver;

public final class GlobalLayoutHook implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
        Hooks.onGlobalLayout();
    }
}
