/*
 * Popup dismiss listener that calls PrintSettingFragment.onConcentrationHintDismissed.
 */
package com.landarix.printer.print.view.fragment;

import android.widget.PopupWindow;

public final /* synthetic */ class PopupDismissForwarder implements PopupWindow.OnDismissListener {
    public PopupDismissForwarder() {}

    /**
     * The int argument is ignored; it behaves like the no-argument constructor.
     */
    public PopupDismissForwarder(int i) {}

    @Override
    public final void onDismiss() {
        PrintSettingFragment.onConcentrationHintDismissed();
    }
}
