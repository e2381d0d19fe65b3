/*
 * An abstract popup that, when shown below an anchor, spans the window's full width and dims
 * everything below the anchor. It does this by adding a half-transparent black drawable to the
 * root view's overlay, which dismiss() clears again.
 */
package com.landarix.phomemo.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class ToolbarPopupWindow extends PopupWindow {

    private Activity activity;
    private View overlayView;

    public ToolbarPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;

        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // dismiss() uses this field, so it only works after this override has run.
        overlayView = activity.getWindow().getDecorView().getRootView();

        setWidth(overlayView.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // compute overlay
        int[] overlayPos = new int[2];
        overlayView.getLocationOnScreen(overlayPos);

        int[] anchorPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);

        // Anchor edges are converted to the root view's coordinates. For example, with the root at
        // screen y=0 and a 56px-tall anchor at y=200, dimming starts at 256.
        int aTop = anchorPos[1] - overlayPos[1];
        int aBottom = aTop + anchor.getHeight();

        // draw overlay
        final Drawable overlay = new ColorDrawable(0xFF000000);
        overlay.setAlpha(127);
        overlay.setBounds(0, aBottom, overlayView.getWidth(), overlayView.getHeight());
        overlayView.getOverlay().add(overlay);

        // show pop
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // This clears every drawable on the root view's overlay, not only the one added in
        // showAsDropDown.
        overlayView.getOverlay().clear(); // remove overlay
        super.dismiss();
    }
}
