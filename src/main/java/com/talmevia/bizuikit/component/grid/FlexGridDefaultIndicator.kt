/*
 * Draws the grid's paging indicator as a rounded track with a rounded selected bar that slides
 * along it. Scroll progress arrives through onEnter, which records the previous and current page
 * and turns enterPercent into selectedOffset. onDraw then paints the track and the bar at that
 * offset. onMeasure sizes the view from the indicator count, and the clamp in onEnter depends on
 * that measured width.
 */
package com.talmevia.bizuikit.component.grid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.talmevia.bizuikit.common.indicator.BaseTransitionBannerIndicator
import kotlin.jvm.JvmOverloads
import materialSearchHistory.R

/**
 * 网格分页指示器
 */
class FlexGridDefaultIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseTransitionBannerIndicator(context, attrs, defStyleAttr) {


    // 画笔矩形
    private var indicatorRect: RectF? = null

    // 选中点的偏移量
    private var selectedOffset = 0f
    /**
     * Page the selected bar starts from. onEnter moves it to currentIndex once a transition
     * finishes.
     */
    private var previousIndex = 0
    private var currentIndex = 0

    // 页面进度
    private var pageProgress = 0f

    init {
        initColors()
    }

    /**
     * Runs from init, so the selected and normal colors are in config before the first onDraw.
     */
    private fun initColors() {
        indicatorRect = RectF()
        config.selectedColor = context.resources.getColor(R.color.indicator_selected)
        config.normalColor = context.resources.getColor(R.color.indicator_normal)
    }


    /**
     * The leave, select and deselect callbacks change nothing, because the bar position comes only
     * from onEnter.
     */
    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean,
        force: Boolean
    ) {

    }

    override fun onSelected(index: Int, totalCount: Int) {

    }


    /**
     * index is the page being entered. A new index pushes the old current page into previousIndex,
     * so offsets are measured from where the bar last rested.
     */
    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean,
        force: Boolean
    ) {
        // index : 转变后的位置

        if (index != currentIndex) {
            previousIndex = currentIndex
        }
        this.currentIndex = index

        // 移动距离
        val moveDistance = indicatorConfig.normalWidth * enterPercent
        // The offset starts at previousIndex slots and moves by enterPercent of one slot. For
        // example, normalWidth 20, previousIndex 1 and enterPercent 0.5 give 20 + 10 = 30 going
        // left to right, or 20 - 10 = 10 the other way.
        selectedOffset = (indicatorConfig.normalWidth * previousIndex).toFloat()
        if (leftToRight) {
            selectedOffset += moveDistance
            // Keeps the bar inside the view: with width 60 and selectedWidth 20 the offset stops
            // at 40.
            val maxOffset: Float = (width - indicatorConfig.selectedWidth).toFloat()
            if (selectedOffset >= maxOffset) {
                selectedOffset = maxOffset
            }
        } else {
            selectedOffset -= moveDistance
            if (selectedOffset <= 0) {
                selectedOffset = 0f
            }
        }
        pageProgress = enterPercent
        // At full progress the transition is done, so progress resets and previousIndex catches up
        // to currentIndex for the next swipe.
        if (pageProgress == 1f) {
            pageProgress = 0f
            previousIndex = this.currentIndex
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {

    }

    /**
     * A new RectF is built on every draw, hence the lint suppression.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With one page or none, nothing is drawn.
        if (config.indicatorSize <= 1) {
            return
        }
        // 正常的点
        val normalLeft: Float = 0f
        // The track spans indicatorSize slots of normalWidth, starting at the left edge.
        val normalRight: Float = (config.indicatorSize * config.normalWidth).toFloat()
        val normalBottom: Float = config.height.toFloat()
        val radius: Float = config.radius.toFloat()

        mPaint.color = config.normalColor
        canvas.drawRoundRect(
            RectF(
                normalLeft,
                normalLeft,
                normalRight,
                normalBottom
            ),
            radius,
            radius,
            mPaint
        )

        // 设置动画点的颜色
        mPaint.color = indicatorConfig.selectedColor
        // The selected bar is drawn over the track, selectedWidth wide at selectedOffset, with the
        // track's height and corner radius.
        canvas.drawRoundRect(
            RectF(
                selectedOffset,
                0f,
                (selectedOffset + indicatorConfig.selectedWidth),
                (config.height.toFloat())
            ),
            config.radius.toFloat(),
            config.radius.toFloat(),
            mPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no indicators the size from super.onMeasure is kept. Otherwise the width is one
        // selectedWidth per indicator, whatever the parent's spec.
        if (config.indicatorSize < 1) {
            return
        }
        val width: Int = config.indicatorSize * config.selectedWidth
        val height: Int = config.height
        // 根据点数制作长度
        setMeasuredDimension(width, height)
    }
}
