/*
 * Registers a global layout listener on the activity's decor view and compares each visible-frame
 * height with the last height it accepted. The first layout only records that baseline. Later
 * shrinks or growths beyond the threshold are reported to the listener given by setListener, and
 * only then does the baseline move. Smaller changes are ignored and leave the baseline where it
 * was.
 */
package com.landarix.phomemo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height (more than 200 px
 * counts as the keyboard). Written from the template editors that call it.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // A zero baseline means no layout has been seen yet, so the first height is stored
                // without a report.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (height == visibleHeight) {
                    return;
                }
                // Example: with a baseline of 1800 and a new height of 1100, keyBoardShow(700) is
                // called and the baseline becomes 1100; a later return to 1800 calls
                // keyBoardHide(700).
                if (visibleHeight - height > KEYBOARD_MIN_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    // The baseline moves even when no listener is set, so a listener attached
                    // later hears only of changes made after that point.
                    visibleHeight = height;
                } else if (height - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
