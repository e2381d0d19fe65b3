/*
 * Hides the keyboard once a finger on an EditText moves more than 50 pixels up or down from where
 * it went down, and also clears the field's focus. It returns false, so the field still handles
 * the touch itself.
 */
package com.landarix.phomemo.ui.ocr.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.landarix.phomemo.ui.ocr.manager.KeyboardManager;

/**
 * 拖动时收起键盘的监听
 */
public class OnDrawHideKeyboardListener implements View.OnTouchListener {

  private static final float THRESHOLD = 50f;
  /**
   * Raw screen Y of the latest ACTION_DOWN, used as the start point for every MOVE that follows.
   */
  private float downY;

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (v instanceof EditText) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          downY = event.getRawY();
          break;
        case MotionEvent.ACTION_MOVE:
          if (Math.abs(event.getRawY() - downY) > THRESHOLD) {
            v.clearFocus();
            KeyboardManager.hideKeyboard((EditText) v);
          }
          break;
      }
    }
    return false;
  }
}
