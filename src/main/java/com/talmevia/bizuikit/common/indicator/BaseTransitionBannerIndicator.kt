/*
 * Base banner indicator that passes page events to an IndicatorHelper and receives its select,
 * enter, leave and deselect callbacks, which subclasses implement to draw. Events arrive either
 * through the banner's own indicator callbacks or from a ViewPager2 attached with bindViewPager.
 * Once a pager is bound, the banner callbacks return early, so each event reaches the helper
 * through one path only.
 */
package com.talmevia.bizuikit.common.indicator

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.youth.banner.indicator.BaseIndicator

@QAPMInstrumented
abstract class BaseTransitionBannerIndicator @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseIndicator(context, attrs, defStyle), IndicatorHelper.NavigatorScrollListener {

    /**
     * Lazy, but first created inside init through initHelper.
     */
    private val helper by lazy { IndicatorHelper() }
    /**
     * ViewPager2已经绑定标志
     */
    private var viewPagerBound = false

    /**
     * Seeds the helper with the indicator count from config and registers this object as the
     * receiver of its callbacks.
     */
    init {
        initHelper()
    }

    /**
     * 绑定指定的ViewPager2实例
     */
    fun bindViewPager(viewPager2: ViewPager2) {
        // 标记已绑定
        viewPagerBound = true
        // 主动关联banner与indicator的联动
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){

            // invalidate is called after each scroll step so that the subclass redraws with the
            // new enter and leave fractions.
            override fun onPageScrolled(pagePosition: Int, pageScrollPercent: Float, positionOffsetPixels: Int) {
                helper.onPageScrolled(pagePosition, pageScrollPercent, positionOffsetPixels)
                invalidate()
            }

            override fun onPageSelected(position: Int) {
                helper.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The state is only stored here. The helper reads it to decide whether non-forced
                // enter and leave calls get reported.
                helper.scrollState = state
            }
        })
    }

    /**
     * 初始化helper关联
     */
    fun initHelper() {
        helper.updateCount(config.indicatorSize)
        helper.navigatorScrollListener = this
    }

    /**
     * 绘制当前页更新监听
     */
    override fun onPageChanged(count: Int, currentPosition: Int) {
        super.onPageChanged(count, currentPosition)
        // updateCount also clears the helper's selection flags and fractions, so the next idle
        // scroll event rebuilds them from the current position.
        helper.updateCount(count)
    }

    /**
     * 页签滚动位变更通知
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 避免重复绑定banner和indicator
        if (viewPagerBound) return

        helper.onPageScrolled(position, positionOffset, positionOffsetPixels)
        invalidate()
    }

    /**
     * 当前页选中变更通知
     */
    override fun onPageSelected(position: Int) {
        // 避免重复绑定banner和indicator
        if (viewPagerBound) return

        helper.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // 避免重复绑定banner和indicator
        if (viewPagerBound) return

        helper.scrollState = state
    }

    /**
     * 设置循环滚动
     */
    fun setLoop(loop: Boolean) {
        // When loop is true, the helper reports enter and leave for every index it is asked about,
        // with no position or drag check.
        helper.skimOver = loop
    }

}
