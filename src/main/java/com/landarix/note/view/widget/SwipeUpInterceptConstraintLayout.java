/*
 * Watches every touch passing through this layout and calls the listener once per gesture when the
 * finger has moved far enough upward, but only while compact mode is on. The events are never
 * consumed, so children still receive them unchanged. lastTouchY, swipeDistance and swipeTriggered
 * carry state across one gesture: a down resets them, moves add up upward travel, and up or cancel
 * clears the start point. Until a threshold is set it stays 0, so the first upward move fires.
 */
package com.landarix.note.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SwipeUpInterceptConstraintLayout extends ConstraintLayout {
  public OnSwipeUpListener swipeUpListener;
  public float swipeDistance = 0f;
  public boolean swipeTriggered = false;
  public int swipeUpThresholdPx;
  /**
   * A value of 0 or less means no gesture start is known, and moves are ignored until the next
   * down.
   */
  public float lastTouchY = 0;
  public boolean compactMode = false;

  public SwipeUpInterceptConstraintLayout(@NonNull Context context) {
    super(context);
  }

  public SwipeUpInterceptConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SwipeUpInterceptConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
    // Runs before super, so the gesture is seen even when a child handles the touch; the result
    // comes from super alone.
    handleTouch(event);
    return super.dispatchTouchEvent(event);
  }

  public void handleTouch(@NonNull MotionEvent event) {
    handleSwipeTouch(event);
  }

  public final void handleSwipeTouch(MotionEvent event) {
    // 只有在紧凑模式下才处理上滑事件
    if (swipeUpListener == null || !compactMode) {
      return;
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchY = event.getY();
        swipeDistance = 0f;
        swipeTriggered = false;
        break;

      case MotionEvent.ACTION_MOVE:
        if (!swipeTriggered && lastTouchY > 0) {
          var currentY = event.getY();
          var deltaY = lastTouchY - currentY;

          // 检测上滑手势 (deltaY > 0 表示向上滑动)
          if (deltaY > 0) {
            swipeDistance += deltaY;
            // Only upward steps advance lastTouchY, so after a downward move the finger must climb
            // back past the last recorded point before more distance counts.
            lastTouchY = currentY;

            // Threshold 100, down at y 500: moves to 460 and 420 give 40 and 80, and a move to 395
            // gives 105, which fires once and sets swipeTriggered.
            if (swipeDistance >= swipeUpThresholdPx) {
              swipeTriggered = true;
              swipeUpListener.onSwipeUp();
            }
          }
        }
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Zeroing the start point blocks any further move handling until a new down arrives.
        lastTouchY = 0;
        // 只在紧凑模式下重置滑动状态
        if (compactMode) {
          swipeDistance = 0f;
          swipeTriggered = false;
        }
        break;
    }
  }

  public void setCompactMode(boolean compactMode) {
    this.compactMode = compactMode;
    // 切换到非紧凑模式时重置滑动状态
    if (!compactMode) {
      swipeDistance = 0f;
      swipeTriggered = false;
    }
  }

  public void setOnSwipeUpListener(OnSwipeUpListener listener) {
    this.swipeUpListener = listener;
  }

  public void setSwipeUpThresholdPx(int thresholdPx) {
    this.swipeUpThresholdPx = thresholdPx;
  }

  public interface OnSwipeUpListener {
    void onSwipeUp();
  }
}
