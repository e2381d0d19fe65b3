/*
 * Bubble popup that takes no focus and ignores outside touches, and can dismiss itself
 * dismissDelay milliseconds after each showAt. Each show first removes any pending dismissal from
 * the content view before posting a new one, so showing again restarts the timer. A delay of zero
 * or less posts nothing.
 */
package com.landarix.yxslib.widget.popupwindow;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import androidx.annotation.NonNull;

public abstract class AutoDismissPopupWindow extends BubblePopupWindow {

  public AutoDismissPopupWindow(@NonNull ComponentActivity activity, int gravity, int edgeMargin) {
    super(activity, gravity, edgeMargin);
  }

  public AutoDismissPopupWindow(@NonNull Fragment fragment, int gravity, int edgeMargin) {
    super(fragment, gravity, edgeMargin);
  }

  // the last argument is not used
  public AutoDismissPopupWindow(ComponentActivity activity, int gravity, int edgeMargin, int ignored) {
    super(activity, gravity, edgeMargin);
  }

  // the last argument is not used
  public AutoDismissPopupWindow(Fragment fragment, int gravity, int edgeMargin, int ignored) {
    super(fragment, gravity, edgeMargin);
  }

  /**
   * Runs from the BubblePopupWindow constructor, before this class's field initializers, so it
   * must not rely on dismissRunnable or dismissDelay.
   */
  @Override
  public void init(
      @NonNull ComponentActivity activity, int gravity, int edgeMargin, Lifecycle lifecycle) {
    super.init(activity, gravity, edgeMargin, lifecycle);
    setFocusable(false);
    setOutsideTouchable(false);
  }

  @Override
  public void showAt(View anchor, Align align, int offset, int alignOffset) {
    super.showAt(anchor, align, offset, alignOffset);
    getContentView().removeCallbacks(dismissRunnable);
    if (dismissDelay > 0) {
      getContentView().postDelayed(dismissRunnable, dismissDelay);
    }
  }

  /**
   * Kept as a single instance so that removeCallbacks can find and cancel the same runnable that
   * was posted.
   */
  private final Runnable dismissRunnable = () -> dismissIfShowing();

  /**
   * Milliseconds passed to postDelayed; the default of 0 means no automatic dismissal.
   */
  public long dismissDelay;

  public void setDismissDelay(long dismissDelay) {
    this.dismissDelay = dismissDelay;
  }

  /**
   * The guard makes a timer that fires after a manual dismiss do nothing.
   */
  public final void dismissIfShowing() {
    if (isShowing()) {
      dismiss();
    }
  }
}
