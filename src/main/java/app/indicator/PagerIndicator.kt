/*
 * A ViewPager page-change listener that also takes indicator options and can hide itself.
 */
package app.indicator

import androidx.viewpager.widget.ViewPager
import option.IndicatorOptions

interface PagerIndicator : ViewPager.OnPageChangeListener {
    fun setIndicatorOptions(options: IndicatorOptions)
    fun hideIndicator()
}
