/*
 * A TabLayout that passes each scroll change of its horizontal tab strip to one optional listener,
 * with the new and old offsets, after the base class has handled it.
 */
package com.landarix.phomemo.widget.tablayout;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;

/**
 * 可以监听滚动变化事件的 {@link TabLayout}
 */
public class ScrollListenerTabLayout extends TabLayout {
    private OnScrollListener mOnScrollListener;

    public ScrollListenerTabLayout(Context context) {
        super(context);
    }

    public ScrollListenerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * 设置滚动监听器
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Holds only one listener: setting another one replaces it, and null stops the forwarding.
        this.mOnScrollListener = onScrollListener;
    }

    /**
     * 滚动监听器
     */
    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
