/*
 * Detects the soft keyboard by watching global layout passes of the activity's decor view. Each
 * pass compares the visible display frame height with the tallest height seen so far, updates the
 * shown state, and calls the listener on show, hide and height change. The last keyboard height is
 * saved in shared preferences, so a new instance starts from it. Lifecycle events remove the
 * layout listener on destroy and suspend detection from pause until shortly after resume.
 */
package com.landarix.yxslib.helper;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.landarix.yxslib.util.SystemBarUtils;

public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final String PREFS_NAME = "KeyboardManager";
    public static final String KEY_HEIGHT = "height";

    public interface KeyboardListener {
        void onKeyboardShown();
        void onKeyboardHidden();
        void onKeyboardHeightChanged(int height);
    }

    /**
     * Set on pause and cleared 500 ms after resume. While true, layout passes are ignored
     * entirely, including screen height updates.
     */
    public boolean keyboardPaused;
    /**
     * screenHeight starts at 0, so the first unpaused layout pass always records its visible
     * height as the full screen height.
     */
    public int keyboardHeight, lastVisibleHeight, screenHeight;
    public boolean keyboardShown;

    public final ComponentActivity activity;
    public KeyboardListener listener;

    public KeyboardHelper(ComponentActivity activity) {
        this.activity = activity;
        // Restores the height saved by an earlier instance, or 0 if none was stored.
        this.keyboardHeight = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_HEIGHT, 0);
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            private void onDestroy() {
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(KeyboardHelper.this);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            private void onPause() {
                keyboardPaused = true;
            }

            // The 500 ms delay keeps detection off after resume. If another pause happens within
            // that time, the pending post still clears the flag when it runs.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            private void onResume() {
                (new Handler(Looper.getMainLooper())).postDelayed(() -> keyboardPaused = false, 500);
            }
        });
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (keyboardPaused) {
            return;
        }
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        int navigationBar = SystemBarUtils.getNavigationBarHeight();
        // a taller layout, or one that differs only by the navigation bar, becomes the new screen height
        if (screenHeight < visibleHeight || screenHeight - navigationBar == visibleHeight) {
            // Covers the navigation bar appearing: the height without the bar becomes the new
            // baseline, so a drop of exactly the bar height is not reported as a keyboard.
            screenHeight = visibleHeight;
            lastVisibleHeight = screenHeight;
            return;
        }
        // skip repeated layouts with an unchanged visible height
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        // detect softInput show and hidden
        if (!keyboardShown && visibleHeight < screenHeight) {
            // not shown, current is shown
            keyboardShown = true;
            if (listener != null) listener.onKeyboardShown();
        } else if (keyboardShown && visibleHeight == screenHeight) {
            // shown, current is hidden
            keyboardShown = false;
            // Hiding is detected only when the frame returns exactly to screenHeight. A partial
            // rise keeps keyboardShown true and is handled below as a height change.
            if (listener != null) listener.onKeyboardHidden();
        }
        // detect softInput height changed and cache
        if (keyboardShown) {
            // Example: screenHeight 2000 and visibleHeight 1200 give kpHeight 800. It is reported
            // and saved only when it differs from the cached value.
            int kpHeight = screenHeight - visibleHeight;
            if (keyboardHeight != kpHeight) {
                keyboardHeight = kpHeight;
                if (listener != null) listener.onKeyboardHeightChanged(kpHeight);
                activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                        .putInt(KEY_HEIGHT, keyboardHeight).apply();
            }
        }
        // Recorded after the listener calls, so the duplicate check above compares against the
        // last processed frame.
        lastVisibleHeight = visibleHeight;
    }

}
