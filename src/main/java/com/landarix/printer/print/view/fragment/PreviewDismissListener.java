/*
 * Popup dismiss listener that calls PreviewFragment.clearPaperHint.
 */
package com.landarix.printer.print.view.fragment;

import android.widget.PopupWindow;

public final /* synthetic */ class PreviewDismissListener implements PopupWindow.OnDismissListener {
    public PreviewDismissListener() {}

    /**
     * The int argument is ignored, as in the no-argument constructor.
     */
    public PreviewDismissListener(int i) {}

    @Override
    public final void onDismiss() {
        PreviewFragment.clearPaperHint();
    }
}
