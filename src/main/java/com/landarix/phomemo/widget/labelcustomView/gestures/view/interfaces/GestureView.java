/*
 * Declares one accessor through which a view hands out its GestureController.
 */
package com.landarix.phomemo.widget.labelcustomView.gestures.view.interfaces;

import com.alexvasilkov.gestures.GestureController;

public interface GestureView {

    GestureController getController();
}
