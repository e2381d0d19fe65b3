/*
 * Keeps drags along the nearest ancestor ViewPager2's own axis inside this frame, and lets
 * ancestors intercept drags across that axis. The pager is found by the pre-draw listener that
 * init installs. Until that listener runs, viewPager is null and touch handling does nothing. Each
 * event passes through onInterceptTouchEvent into handleTouchEvent. That method measures every
 * move against the ACTION_DOWN point stored in downX and downY.
 */
package com.landarix.image.ai.draw.view.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

public class DisableNestedScrollableHost extends FrameLayout {
    public ViewPager2 viewPager;

    public int touchSlop = 0;
    public float downX = 0f;
    public float downY = 0f;

    public DisableNestedScrollableHost(@NonNull Context context) {
        super(context);
        init(context);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only a request for the horizontal axis alone is accepted here; a request naming both
        // axes falls through to FrameLayout.
        if (View.SCROLL_AXIS_HORIZONTAL == nestedScrollAxes) {
            return true;
        }
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // dxUnconsumed is forced to 0, so horizontal distance the child left unused is not passed
        // on as unconsumed scroll.
        super.onNestedScroll(target, dxConsumed, dyConsumed, 0, dyUnconsumed);
    }

    public final void handleTouchEvent(MotionEvent e) {
        if (viewPager == null) {
            return;
        }

        var orientation = viewPager.getOrientation();

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            var parent = getParent();
            // Ancestors are blocked from intercepting from the start of the gesture, until a move
            // past touchSlop decides otherwise.
            parent.requestDisallowInterceptTouchEvent(true);

        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            var siblingsHorizontally = e.getX() - downX;
            var siblingsVertically = e.getY() - downY;

            // 判断根据滑动方向判断是子view要处理，还是父布局要处理
            boolean requireParentHandleHorizontally = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            float finalHorizontally = Math.abs(siblingsHorizontally);
            float finalVertically = Math.abs(siblingsVertically);

            if (finalHorizontally > touchSlop || finalVertically > touchSlop) {
                // Example on a horizontal pager with touchSlop 8: dx 30, dy 5 makes this true ==
                // false, so ancestors stay blocked. dx 5, dy 30 makes it true, so they may
                // intercept. Equal travel counts as horizontal.
                boolean handleParentViewPager = requireParentHandleHorizontally == finalVertically > finalHorizontally;
                var parent = getParent();
                // 是否需要viewpager接管滑动事件
                parent.requestDisallowInterceptTouchEvent(!handleParentViewPager);
            }
        }
    }

    public final void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 向上查找最近的ViewPager2，找不到时为null
                var tempParent = getParent();
                while (tempParent instanceof View && !(tempParent instanceof ViewPager2)) {
                    tempParent = tempParent.getParent();
                }
                viewPager = tempParent instanceof ViewPager2 ? (ViewPager2) tempParent : null;

                getViewTreeObserver().removeOnPreDrawListener(this);
                // The listener removes itself first, so the lookup runs once; returning false
                // cancels this one drawing pass.
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        // The host only changes ancestor interception and never claims the gesture, so its child
        // keeps getting every event.
        return false;
    }
}
