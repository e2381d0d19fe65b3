/*
 * A ViewPager that never intercepts or consumes touch events, so swiping cannot change pages.
 */
package com.landarix.phomemo.widget.viewpager

import android.content.Context
import androidx.viewpager.widget.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * viewpager禁止滑动
 */

class NoScrollViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        //不拦截点击事件
        return false
    }

    /**
     * Returning false hands the touch back to the parent instead of scrolling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 不消费触摸屏事件，即禁止滑屏.
        return false
    }

}
