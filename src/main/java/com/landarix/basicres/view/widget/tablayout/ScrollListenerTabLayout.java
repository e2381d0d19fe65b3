/*
 * TabLayout with two hooks. Scroll position changes of its horizontal strip go to an optional
 * ScrollListener after the parent has handled them, and every touch event is shown to an optional
 * TouchEventListener before normal dispatch. Each hook holds one listener, set through its setter,
 * where null means none and a later set replaces the earlier one.
 */
package com.landarix.basicres.view.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;

/**
 * 滚动监听
 */
public class ScrollListenerTabLayout extends TabLayout {
    public ScrollListener scrollListener;
    public TouchEventListener touchEventListener;

    public ScrollListenerTabLayout(Context context) {
        this(context, null);
    }

    public ScrollListenerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // the last value is ignored
    public ScrollListenerTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int reserved) {
        super(context, attrs, defStyleAttr);
    }

    // only context and attrs are passed on
    public ScrollListenerTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int reserved, int reservedExtra) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super, so the listener sees the new scroll position already applied;
        // ImageTabLayoutIndicator, for example, re-centres from getScrollX here.
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // The listener only observes: it returns nothing, and the event is then dispatched to the
        // parent unchanged, so the listener cannot consume touches.
        if (touchEventListener != null) {
            touchEventListener.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    public interface ScrollListener {
        /**
         * 滚动的回调
         *
         * @param scrollX     水平滚动的距离
         * @param scrollY     竖直滚动的距离
         * @param oldScrollX  上一次水平滚动的距离
         * @param oldScrollY  上一次竖直滚动的距离
         */
        void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public interface TouchEventListener {
        /**
         * 触摸事件
         *
         * @param event 事件
         */
        void onTouchEvent(@NonNull MotionEvent event);
    }

}
