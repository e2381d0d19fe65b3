/*
 * Forwards every checked-state change of the compound button, with the button and its new state,
 * to PreviewFragment.onHorizontalMirrorChanged.
 */
package com.landarix.printer.print.view.fragment;

import android.widget.CompoundButton;

public final class PreviewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public PreviewCheckedListener() {}

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreviewFragment.onHorizontalMirrorChanged(buttonView, isChecked);
    }

    public PreviewCheckedListener(int i) {}
}
