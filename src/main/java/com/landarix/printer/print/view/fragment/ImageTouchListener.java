/*
 * Touch listener that consumes every touch event by delegating to
 * ImagePreviewFragment.consumeTouch.
 */
package com.landarix.printer.print.view.fragment;

import android.view.MotionEvent;
import android.view.View;

public final /* synthetic */ class ImageTouchListener implements View.OnTouchListener {
    public ImageTouchListener() {}

    /**
     * The int argument is ignored; it behaves like the no-argument constructor.
     */
    public ImageTouchListener(int i) {}

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ImagePreviewFragment.consumeTouch(view, motionEvent);
    }
}
