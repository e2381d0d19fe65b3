/*
 * Gesture listener that passes each confirmed single tap to an optional LabelFuncCloseListener and
 * then returns the default result.
 */
package com.landarix.phomemo.ui.label.labeledit.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class OnLabelGestureListener extends GestureDetector.SimpleOnGestureListener {

    private LabelFuncCloseListener listener;

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Until setListener supplies a listener, taps are dropped without a callback.
        if (listener != null) {
            listener.onFuncClose();
        }
        return super.onSingleTapConfirmed(e);
    }

    public void setListener(LabelFuncCloseListener listener) {
        this.listener = listener;
    }
}
