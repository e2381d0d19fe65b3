package com.landarix.phomemo.ui.print.template.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sticky-note template's drawing view: the template part's drawing view, with the listener and eraser under
 * the names this generation calls (a stroke drawn or brought back is "added", one undone is "removed").
 */
public class BrushDrawingView extends com.landarix.template.view.widget.BrushDrawingView {

    public BrushDrawingView(Context context) {
        super(context);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushViewChangeListener(com.landarix.phomemo.ui.print.template.widget.BrushViewChangeListener listener) {
        if (listener == null) {
            super.setBrushViewChangeListener(null);
            return;
        }
        super.setBrushViewChangeListener(new com.landarix.template.view.widget.BrushDrawingView.BrushViewChangeListener() {
            @Override
            public void onDrawingStarted() {
                listener.onStartDrawing();
            }

            @Override
            public void onStrokeAdded(com.landarix.template.view.widget.BrushDrawingView view) {
                listener.onViewAdd(BrushDrawingView.this);
            }

            @Override
            public void onStrokeRemoved(com.landarix.template.view.widget.BrushDrawingView view) {
                listener.onViewRemoved(BrushDrawingView.this);
            }

            @Override
            public void onDrawingStopped() {
                listener.onStopDrawing();
            }
        });
    }

    public void brushEraser() {
        enableEraser();
    }
}
