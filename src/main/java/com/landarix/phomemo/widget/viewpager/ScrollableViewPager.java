/*
 * A ViewPager whose swiping can be switched off at runtime; while it is off, it neither intercepts
 * nor consumes touch events, so they stay with its children.
 */
package com.landarix.phomemo.widget.viewpager;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollableViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until setScrollable(false) is called.
     */
    private boolean mScrollable = true;


    public ScrollableViewPager(Context context) {
        super(context);
    }


    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mScrollable) {
            return super.onInterceptTouchEvent(event);
        } else {
            // Returning false leaves the gesture to the child views instead of starting a page
            // drag.
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }


    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

}
