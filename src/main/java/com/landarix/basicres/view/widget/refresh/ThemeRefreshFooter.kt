/*
 * A SmartRefreshLayout footer built from an inflated layout that holds a label and a Lottie
 * animation. setNoMoreData swaps between two looks: the default label with the animation shown,
 * and the no-more-data label with the animation hidden. The layout queries the other overrides for
 * drag support, spinner style and finish delay.
 */
package com.landarix.basicres.view.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import res.R

@Suppress("unused", "MemberVisibilityCanBePrivate")
class ThemeRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * Holds the last value given to setNoMoreData; it starts false to match the default label set
     * in init.
     */
    private var loading = false
    private val labelView: TextView
    private val animationView: LottieAnimationView

    init {
        // With attachToRoot true, inflate returns this component, so the lookups below search its
        // inflated children.
        val v = LayoutInflater.from(context).inflate(R.layout.layout_theme_refresh_footer, this, true)

        labelView = v.findViewById(R.id.tv_footer_title)
        labelView.setText(R.string.footer_default_label)

        animationView = v.findViewById(R.id.lottie_footer)
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        super.onStateChanged(refreshLayout, oldState, newState)
    }

    /**
     * Always returns true. The label and animation change whenever the flag flips; a flip back to
     * false restores the default label and shows the animation again.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // 有变化才改变视图
        if (loading != noMoreData) {
            loading = noMoreData
            if (noMoreData) {
                labelView.setText(R.string.footer_no_more_data)
                animationView.visibility = View.GONE
            } else {
                labelView.setText(R.string.footer_default_label)
                animationView.visibility = View.VISIBLE
            }
        }
        return true
    }

    /**
     * Translate moves the footer along with the content while dragging.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    /**
     * The returned value is the delay in milliseconds the layout waits before finishing the load,
     * whether or not it succeeded.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 100
}
