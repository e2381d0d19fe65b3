/*
 * Retries showSoftInput for a weakly held view by reposting itself on a Handler until it succeeds
 * or gives up.
 */
package com.landarix.yxslib.util;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

public class ShowKeyboardRunnable implements Runnable {

  public final WeakReference<View> viewWeakRef;
  public final InputMethodManager manager;
  public final Handler handler;
  /**
   * Counts reposts and is never reset, so posting an instance that has already given up does
   * nothing.
   */
  public int attemptTimes;

  public ShowKeyboardRunnable(WeakReference<View> viewWeakRef, InputMethodManager manager,
                              Handler handler) {
    this.viewWeakRef = viewWeakRef;
    this.manager = manager;
    this.handler = handler;
    this.attemptTimes = 0;
  }

  @Override
  public void run() {
    View view = viewWeakRef.get();
    // 显示失败时每 50ms 重试，最多 3 次
    if (view != null && attemptTimes < 3 && !manager.showSoftInput(view, 0)) {
      handler.postDelayed(this, 50);
      ++attemptTimes;
    }
  }

}
