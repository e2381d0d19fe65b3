package ui.indicator

import android.content.res.Resources
import Fq.n_2
import options.IndicatorOptions

object IndicatorCalculator {

    // Converts dp to pixels with the system density, rounded to the nearest pixel
    @n_2
    fun dpToPx(dpValue: Float): Int {
        val systemContext = Resources.getSystem()
        val metrics = systemContext.displayMetrics
        return (dpValue * metrics.density + 0.5f).toInt()
    }

    fun calculateIndicatorX(indicatorOptions: IndicatorOptions, maxDiameter: Float, index: Int): Float {
        val px = with(indicatorOptions) { sliderGap + sliderWidth }
        // This is the centre of dot index. For example, gap 4, width 8, diameter 10 and index 2
        // give 2 * 12 + 5 = 29.
        return index * px + maxDiameter / 2
    }

    fun calculateRadius(maxDiameter: Float) = maxDiameter / 2
}
