/*
 * Detects the soft keyboard by checking the window's visible display height on every global layout
 * pass. It also offers static helpers that show or hide the keyboard for an EditText or for an
 * activity's focused view. The first pass records the full height as the baseline with no
 * keyboard. Later passes compare against that baseline and the previous height to fire onShow,
 * onHide and onHeightChange. Measured heights are saved through KeyBoardUtils, so later instances
 * start from the last known height. The constructor registers the layout listener, and onDestroy
 * must be called to remove it.
 */
package com.landarix.phomemo.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landarix.phomemo.utils.KeyBoardUtils;

public class KeyboardManager {
    private Activity mActivity;
    private boolean mIsKeyboardShow = false;
    private int mWindowHeight;
    private int mLastDisplayHeight;
    private int mKeyboardHeight;
    private KeyboardListener mKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    public interface KeyboardListener {
        void onShow();

        void onHide();

        void onHeightChange(int height);
    }

    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested only when missing, with the cursor moved to the end of the text,
            // because showSoftInput acts on a focused view.
            if (!editText.hasFocus()) {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            }
            imm.showSoftInput(editText, 0);
        }
    }


    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public KeyboardManager(Activity activity) {
        mActivity = activity;
        // Holds the stored default until a real height is measured, so getKeyboardHeight is
        // meaningful before the keyboard first opens.
        mKeyboardHeight = KeyBoardUtils.getDefKeyboardHeight(activity);
        mOnGlobalLayoutListener = () -> {
            Rect r = new Rect();
            mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int displayHeight = r.bottom - r.top;
            // First pass: the keyboard is assumed hidden, and this height becomes the baseline for
            // all later comparisons.
            if (mWindowHeight == 0) {
                mWindowHeight = displayHeight;
                mLastDisplayHeight = displayHeight;
                return;
            }
            if (displayHeight == mLastDisplayHeight) {
                return;
            }
            if (displayHeight == mWindowHeight) {
                mIsKeyboardShow = false;
                if (mKeyboardListener != null) {
                    mKeyboardListener.onHide();
                }
            } else if (displayHeight < mWindowHeight) {
                // onShow fires only on the change from full height. For example, with a baseline
                // of 2000, a height of 1200 fires onShow and onHeightChange(800); a next height of
                // 1100 fires only onHeightChange(900).
                if (mLastDisplayHeight == mWindowHeight) {
                    mIsKeyboardShow = true;
                    if (mKeyboardListener != null) {
                        mKeyboardListener.onShow();
                    }
                }
                int keyboardHeight = mWindowHeight - displayHeight;
                if (mKeyboardHeight != keyboardHeight) {
                    mKeyboardHeight = keyboardHeight;
                    if (mKeyboardListener != null) {
                        mKeyboardListener.onHeightChange(mKeyboardHeight);
                    }
                    // Persisting the height means the next KeyboardManager starts from 900 rather
                    // than the original default.
                    KeyBoardUtils.setDefKeyboardHeight(mActivity, mKeyboardHeight);
                }
            }
            // A height above the baseline matches neither branch and only updates this value.
            mLastDisplayHeight = displayHeight;
        };
        mActivity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    public boolean isKeyboardShow() {
        return mIsKeyboardShow;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.mKeyboardListener = keyboardListener;
    }

    public void onDestroy() {
        mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    public int getKeyboardHeight() {
        return mKeyboardHeight;
    }
}
