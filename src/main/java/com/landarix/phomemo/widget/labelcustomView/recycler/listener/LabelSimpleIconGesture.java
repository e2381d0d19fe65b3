/*
 * Turns GestureDetector single-tap and double-tap callbacks into LabelIconGestureListener calls
 * and adds the view and position stored through setView and setPosition. LabelIconProvider shares
 * one instance across all rows and sets both fields on every touch before the event reaches its
 * detector, so each callback reports the row that was touched last.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.listener;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class LabelSimpleIconGesture extends GestureDetector.SimpleOnGestureListener {

    private LabelIconGestureListener mLabelIconGestureListener;
    private View view;
    private int position;

    public LabelSimpleIconGesture(LabelIconGestureListener labelIconGestureListener) {
        mLabelIconGestureListener = labelIconGestureListener;
    }

    /**
     * 处理单击事件
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.e("LabelGesture", "Icon单");
        if (mLabelIconGestureListener != null) {
            mLabelIconGestureListener.onIconClickGesture(e, view, position);
        }
        // SimpleOnGestureListener returns false here, so the tap is reported as not consumed.
        return super.onSingleTapConfirmed(e);
    }


    /**
     * 处理双击事件
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Log.e("LabelGesture", "Icon双击");
        if (mLabelIconGestureListener != null) {
            mLabelIconGestureListener.onIconDoubleGesture(e, view, position);
        }
        return super.onDoubleTap(e);
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
