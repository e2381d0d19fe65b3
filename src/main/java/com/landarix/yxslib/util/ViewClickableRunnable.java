/*
 * Runnable that calls setClickable(true) on the view it was built with, each time it runs.
 */
package com.landarix.yxslib.util;

import android.view.View;

public final class ViewClickableRunnable implements Runnable {

  public final View view;

  public ViewClickableRunnable(View view) { this.view = view; }

  @Override public final void run() { view.setClickable(true); }
}
