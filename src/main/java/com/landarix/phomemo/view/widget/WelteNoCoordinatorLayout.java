/*
 * A CoordinatorLayout that notifies an optional listener on each pass through its intercept check
 * and leaves the intercept decision to the superclass unchanged.
 */
package com.landarix.phomemo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WelteNoCoordinatorLayout extends CoordinatorLayout {

    public TouchInterceptListener interceptTouchListener;

    public WelteNoCoordinatorLayout(@NonNull Context context) {
        super(context, null);
    }

    public WelteNoCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WelteNoCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(@Nullable MotionEvent ev) {
        // Copying the field to a local makes the null check and the call use the same reference.
        // The listener fires on every intercept call and receives no event details.
        TouchInterceptListener listener = interceptTouchListener;
        if (listener != null) {
            listener.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }


    public void setOnInterceptTouchListener(TouchInterceptListener listener) {
        this.interceptTouchListener = listener;
    }

    public interface TouchInterceptListener {
        void onIntercept();
    }

}
