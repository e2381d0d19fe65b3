/*
 * Reports the keyboard inset height to a QYFieldListener on every progress step of a window insets
 * animation.
 */
package com.landarix.libs.util.common;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class BottomInsetListener extends WindowInsetsAnimationCompat.Callback {
    public final QYFieldListener listener;

    public BottomInsetListener(@NonNull QYFieldListener listener) {
        // Mode 0 is DISPATCH_MODE_STOP, so the animation is not passed on to child views.
        super(0);
        this.listener = listener;
    }

    @NonNull
    @Override
    public final WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat windowInsets, @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        var i = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        // The height is boxed as an Integer; e.g. bottom 840 and top 0 give 840.
        listener.listener(Math.abs(i.bottom - i.top));
        // The insets are returned unconsumed.
        return windowInsets;
    }
}
