package com.landarix.phomemo.widget.labelcustomView.gestures.view.interfaces;

import com.landarix.phomemo.widget.labelcustomView.gestures.GestureController;

/**
 * Exposes this view's GestureController to callers.
 */
public interface GestureView {

    GestureController getController();
}
