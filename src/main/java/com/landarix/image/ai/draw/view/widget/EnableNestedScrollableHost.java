/*
 * Decides, per drag, whether the nearest ancestor ViewPager2 or this frame's first child should
 * scroll. Once the child can scroll no further, it hands the gesture on. init's pre-draw listener
 * finds the pager, and until then viewPager is null and nothing is intercepted.
 * onInterceptTouchEvent feeds each event to handleTouchEvent, which compares every move with the
 * ACTION_DOWN point in downX and downY. It asks the child, through canScrollChild, whether the
 * child still has room in that direction.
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

public class EnableNestedScrollableHost extends FrameLayout {
    public ViewPager2 viewPager;

    public int touchSlop = 0;
    public float downX = 0f;
    public float downY = 0f;

    public EnableNestedScrollableHost(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * 子view能否沿该方向继续滑动
     * 滑动到边界时返回false，由外部view响应滑动事件
     */
    public final boolean canScrollChild(int orientation, float delta) {
        var v = getChildAt(0);

        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // Delta is finger travel, so it is negated: a finger moving right (positive) asks
            // whether the content can still scroll toward its start. Only the sign of the cast
            // value is tested by canScrollHorizontally and canScrollVertically.
            return v.canScrollHorizontally((int) -delta);
        }
        if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            return v.canScrollVertically((int) -delta);
        }
        // Reached for any orientation value other than the two ViewPager2 constants.
        throw new IllegalArgumentException();
    }

    public final boolean handleTouchEvent(MotionEvent e) {
        if (viewPager == null) {
            return false;
        }

        var orientation = viewPager.getOrientation();

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            var parent = getParent();
            parent.requestDisallowInterceptTouchEvent(true);

        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            var siblingsHorizontally = e.getX() - downX;
            var siblingsVertically = e.getY() - downY;

            // 判断根据滑动方向判断是子view要处理，还是父布局要处理
            boolean requireParentHandleHorizontally = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            // Travel along the pager's axis is halved, so it must be over twice touchSlop to pass
            // the threshold and over twice the other axis to dominate. Example on a horizontal
            // pager: dx 20, dy 15 give 10 and 15, so the vertical axis wins.
            float finalHorizontally = Math.abs(siblingsHorizontally) * (requireParentHandleHorizontally ? .5f : 1f);
            float finalVertically = Math.abs(siblingsVertically) * (requireParentHandleHorizontally ? 1f : .5f);

            if (finalHorizontally > touchSlop || finalVertically > touchSlop) {
                // With that example, true == true, so a drag across the pager's axis is left for
                // the ancestors to intercept.
                boolean handleParentViewPager = requireParentHandleHorizontally == finalVertically > finalHorizontally;
                var parent = getParent();
                if (handleParentViewPager) {
                    parent.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 子view不能继续滑动时，父布局拦截
                    if (!canScrollChild(orientation, requireParentHandleHorizontally ? siblingsHorizontally : siblingsVertically)) {
                        parent.requestDisallowInterceptTouchEvent(false);
                        // Returning true from onInterceptTouchEvent takes the rest of the gesture
                        // from the child into this host, and ancestors are free to intercept it.
                        return true;
                    }
                    // The child still has room in that direction, so ancestors stay blocked and
                    // the child keeps scrolling.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return false;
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
                // As in the nested lookup above, returning false skips this one drawing pass after
                // the listener has removed itself.
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouchEvent(ev);
    }
}
