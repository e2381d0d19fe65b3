/*
 * Wraps the input method service to show and hide the soft keyboard and to measure its height.
 * After showKeyboard succeeds, an instance watches the decor view's visible frame through a global
 * layout listener. It reports show or hide to its KeyboardListener when the frame height shifts by
 * more than EVENT_OFFSET. The open flag is static, so all instances and isShowing share it, and
 * each constructor resets it. The static helpers need no instance and work through App or a given
 * context.
 */
package com.landarix.phomemo.ui.ocr.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landarix.phomemo.App;

/**
 * 软件盘管理
 */

public class KeyboardManager {

    /**
     * Pixel change in visible frame height that a layout pass must exceed to count as the keyboard
     * opening or closing.
     */
    private static final int EVENT_OFFSET = 200;

    private Activity mActivity;

    private View mDecorView;

    private int mStartHeight, mEndHeight;
    private int mKeyboardHeight;
    private InputMethodManager mInputManager;
    /**
     * Set from showSoftInput's result in showKeyboard. Cleared by the constructor and when the
     * layout listener detects a hide.
     */
    private static boolean mIsKeyboardOpen = false;

    private KeyboardListener mKeyboardListener;

    public interface KeyboardListener {
        void onShow();

        void onHide();
    }

    public KeyboardManager(Activity activity) {
        mIsKeyboardOpen = false;
        mActivity = activity;
        mDecorView = mActivity.getWindow().getDecorView();
        mInputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        mKeyboardListener = listener;
    }

    public void showKeyboard(final EditText editText) {
        // While the flag is set, a repeat call does nothing, so the layout listener is not added
        // twice.
        if (mIsKeyboardOpen) {
            return;
        }
        if (editText != null) {
            editText.requestFocus();
            // Puts the cursor at the end of the existing text.
            editText.setSelection(editText.getText().length());
            mIsKeyboardOpen = mInputManager.showSoftInput(editText, 0);
        }
        // The listener is attached only when showSoftInput reports success. The baseline height is
        // read now, before the keyboard shrinks the frame.
        if (mIsKeyboardOpen) {
            mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(mHeightListener);

            Rect r = new Rect();
            mDecorView.getWindowVisibleDisplayFrame(r);
            mStartHeight = r.height();
        }
    }

    /**
     * Uses the application-wide service, so only the field's window token is needed. The shared
     * open flag is not changed.
     */
    public static void hideKeyboard(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showKeyboardStatic(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        }
    }

    public boolean isKeyboardOpen() {
        return mIsKeyboardOpen;
    }

    public int getKeyboardHeight() {
        return mKeyboardHeight;
    }

    private ViewTreeObserver.OnGlobalLayoutListener mHeightListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mDecorView.getWindowVisibleDisplayFrame(r);

            mEndHeight = r.height();
            // A positive offset means the frame shrank. Example: from 1800 to 1200 gives 600,
            // which is over 200, so onShow runs and the height is 600. Going back to 1800 gives
            // -600, so onHide runs and the listener is removed.
            int offset = mStartHeight - mEndHeight;

            if (offset < -EVENT_OFFSET) {
                mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mHeightListener);

                mKeyboardHeight = Math.abs(offset);
                // onHide runs only while the flag still marks the keyboard open.
                if (mKeyboardListener != null && mIsKeyboardOpen) {
                    mKeyboardListener.onHide();
                }

                mStartHeight = mEndHeight;
                mIsKeyboardOpen = false;
            } else if (offset > EVENT_OFFSET) {
                mKeyboardHeight = Math.abs(offset);
                if (mKeyboardListener != null) {
                    mKeyboardListener.onShow();
                }
                // The baseline moves to the keyboard-open height and the listener stays attached,
                // so the later hide is measured against it.
                mStartHeight = mEndHeight;
            }
        }
    };


    public static boolean isShowing() {
        return mIsKeyboardOpen;
    }


    public static void hideKeyboard(Activity activity) {

        View view = activity.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                // Calls getCurrentFocus again rather than reusing view.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyboard(Context context, IBinder token) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }


}
