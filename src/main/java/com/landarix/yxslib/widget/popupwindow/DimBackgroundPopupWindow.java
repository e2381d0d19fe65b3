package com.landarix.yxslib.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Popup window that dims the screen area below the anchor while it is shown. */
public abstract class DimBackgroundPopupWindow extends PopupWindow {

  public Activity activity;
  public View rootView;

  public DimBackgroundPopupWindow(Activity activity) {
    super(activity);
    this.activity = activity;
    setFocusable(true);
    setOutsideTouchable(true);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /**
   * rootView stays null until the dimming overload shows the popup, so it is cleared only if set.
   * clear removes every drawable on the root overlay.
   */
  @Override
  public void dismiss() {
    if (isShowing()) {
      if (rootView != null) {
        rootView.getOverlay().clear();
      }
      super.dismiss();
    }
  }

  /**
   * Only this overload adds the dim. Example: root at screen y 0 and a 48 px anchor at y 200 dim
   * from y 248 down at alpha 127 of 255.
   */
  @Override
  public void showAsDropDown(View anchor) {
    rootView = activity.getWindow().getDecorView().getRootView();
    setWidth(rootView.getWidth());
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    int[] location0 = new int[2];
    rootView.getLocationOnScreen(location0);

    int[] location1 = new int[2];
    anchor.getLocationOnScreen(location1);

    int dummyTopY = location1[1] - location0[1];
    int dummyBottomY = dummyTopY + anchor.getHeight();
    Drawable d = new ColorDrawable(Color.BLACK);
    d.setAlpha(127);
    d.setBounds(0, dummyBottomY, rootView.getWidth(), rootView.getHeight());
    rootView.getOverlay().add(d);

    super.showAsDropDown(anchor);
  }
}
