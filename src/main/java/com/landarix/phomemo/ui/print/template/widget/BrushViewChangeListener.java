package com.landarix.phomemo.ui.print.template.widget;

/** What the sticky-note template hears from its drawing view. */
public interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);

    void onViewRemoved(BrushDrawingView brushDrawingView);

    void onStartDrawing();

    void onStopDrawing();
}
