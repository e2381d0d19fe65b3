/*
 * Shows and hides the soft keyboard and reports whether it is visible. showKeyboard posts a focus
 * request and then a ShowKeyboardRunnable to the main looper in that order. It holds the view only
 * through a WeakReference, so a pending task never keeps a detached view alive. The hide methods
 * clear focus before asking InputMethodManager to hide for the view's window token.
 */
package com.landarix.yxslib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import app.core.AppContext;
import androidx.annotation.NonNull;

public class KeyboardUtils {

  public static void focusView(final WeakReference<View> viewWeakRef) {
    View view = viewWeakRef.get();
    if (view != null) {
      // Only an unfocused view is touched, so an EditText that already has focus keeps its
      // selection; otherwise the cursor moves to the end.
      if (!view.hasFocus()) {
        view.requestFocus();
        if (view instanceof EditText) {
          EditText editText = (EditText) view;
          editText.setSelection(editText.getText().length());
        }
      }
    }
  }

  @NonNull
  public static Runnable createShowSoftInputRunnable(WeakReference<View> viewWeakRef,
                                                     InputMethodManager manager, Handler handler) {
    // Each call builds a runnable with its own attempt counter, and nothing runs until the caller
    // posts it to handler.
    return new ShowKeyboardRunnable(viewWeakRef, manager, handler);
  }

  public static void hideKeyboard(Activity activity) {
    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (manager == null) {
      return;
    }

    // 优先隐藏当前聚焦的视图的键盘
    View view = activity.getCurrentFocus();
    // With nothing focused, the decor view's token is used, which still identifies the activity's
    // window.
    if (view != null) {
      // 清理焦点
      if (view.hasFocus()) {
        view.clearFocus();
      }
      manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    } else {
      // 否则隐藏 window 的键盘
      manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
  }

  public static void hideKeyboard(EditText editText) {
    // Looks up the service through the static AppContext.appContext instead of the EditText's own
    // context.
    Context context = AppContext.appContext;
    InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (manager != null) {
      // 清理焦点
      if (editText.hasFocus()) {
        editText.clearFocus();
      }
      manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
  }

  public static boolean isKeyboardVisible(Activity activity) {
    Window window = activity.getWindow();

    View rootView = window.getDecorView();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      WindowInsets insets = rootView.getRootWindowInsets();
      if (insets != null) {
        // From Android R the IME inset height is read directly; having no insets yet, as before
        // the view is attached, counts as hidden.
        return insets.getInsets(WindowInsets.Type.ime()).bottom > 0;
      } else {
        return false;
      }
    } else {
      // 可见区域的底边高于屏幕底部时认为键盘已显示
      Rect r = new Rect();
      rootView.getWindowVisibleDisplayFrame(r);
      Display display = activity.getWindowManager().getDefaultDisplay();
      DisplayMetrics dm = new DisplayMetrics();
      display.getMetrics(dm);
      int height = dm.heightPixels;
      // e.g. a 2400-pixel display with a 900-pixel keyboard leaves the visible frame ending at
      // 1500, and 1500 < 2400 reads as visible.
      return r.bottom < height;
    }
  }

  public static void showKeyboardForFocus(Activity activity) {
    // 优先显示当前聚焦的视图的键盘
    View view = activity.getCurrentFocus();
    if (view != null) {
      showKeyboard(view);
    } else {
      // 没有获得焦点的视图时，让根视图请求焦点，再为其中获得焦点的视图显示键盘
      ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
      if (!decorView.hasFocus()) {
        // requestFocus on the decor passes focus to a focusable descendant, and findFocus then
        // returns that view, or null if none could take it.
        decorView.requestFocus();
      }
      view = decorView.findFocus();
      if (view != null) {
        showKeyboard(view);
      }
    }
  }

  /**
   * 延时尝试打开键盘，并在未成功时尝试重试
   */
  public static void showKeyboard(EditText editText) {
    // The cast picks the View overload; without it, this call would resolve to itself.
    showKeyboard((View) editText);
  }

  public static void showKeyboard(View view) {
    Context context = view.getContext();
    InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    Handler handler = new Handler(Looper.getMainLooper());
    WeakReference<View> viewWeakRef = new WeakReference<>(view);

    if (manager != null) {
      // 在主线程请求焦点
      Runnable requestFocus = () -> {
        View v = viewWeakRef.get();
        if (v != null) {
          if (!v.hasFocus()) {
            v.requestFocus();
            if (v instanceof EditText) {
              EditText editText = (EditText) v;
              editText.setSelection(editText.getText().length());
            }
          }
        }
      };
      // Both tasks go to the main looper in order, so the focus request runs before the first
      // showSoftInput and this method can be called from any thread.
      handler.post(requestFocus);

      Runnable showSoftInput = new ShowKeyboardRunnable(viewWeakRef, manager, handler);
      handler.post(showSoftInput);
    }
  }

}
