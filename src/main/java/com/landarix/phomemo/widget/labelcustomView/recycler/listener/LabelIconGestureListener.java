/*
 * Receives single and double taps on a sticker row, with the row view and adapter position.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.listener;

import android.view.MotionEvent;
import android.view.View;

public interface LabelIconGestureListener {
    void onIconClickGesture(MotionEvent e, View view, int position);
    void onIconDoubleGesture(MotionEvent e, View view, int position);
}
