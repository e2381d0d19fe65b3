/*
 * Turns GestureDetector single-tap and double-tap callbacks into LabelTextGestureListener calls
 * and adds the view and position stored through setView and setPosition. Both fields must be set
 * before the detector fires; until then the listener receives a null view and position 0.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.listener;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class LabelSimpleTextGesture extends GestureDetector.SimpleOnGestureListener {
    /**
     * May be null; each callback then only logs.
     */
    private LabelTextGestureListener mLabelTextGestureListener;
    private View view;
    private int position;

    public LabelSimpleTextGesture(LabelTextGestureListener labelTextGestureListener) {
        mLabelTextGestureListener = labelTextGestureListener;
    }

    /**
     * 处理单击事件
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.e("LabelGesture", "Test单");
        if (mLabelTextGestureListener != null) {
            mLabelTextGestureListener.onTextClickGesture(e, view, position);
        }
        // Returns false, as SimpleOnGestureListener does, so the tap counts as not consumed.
        return super.onSingleTapConfirmed(e);
    }


    /**
     * 处理双击事件
     * @param e 事件类型
     * @return 执行结果
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Log.e("LabelGesture", "Text双击");
        if (mLabelTextGestureListener != null) {
            mLabelTextGestureListener.onTextDoubleGesture(e, view, position);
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
