/*
 * Single-method callback that OnLabelGestureListener invokes when a single tap is confirmed.
 */
package com.landarix.phomemo.ui.label.labeledit.listener;

public interface LabelFuncCloseListener {

    void onFuncClose();
}
