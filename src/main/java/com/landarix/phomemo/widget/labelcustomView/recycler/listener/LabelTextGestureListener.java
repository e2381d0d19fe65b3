/*
 * Receives single and double taps on a text row, with the row view and adapter position.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.listener;

import android.view.MotionEvent;
import android.view.View;

public interface LabelTextGestureListener {
    void onTextClickGesture(MotionEvent e, View view, int position);
    void onTextDoubleGesture(MotionEvent e, View view, int position);
}
