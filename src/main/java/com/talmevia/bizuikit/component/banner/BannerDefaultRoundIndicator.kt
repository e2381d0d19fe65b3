/*
 * Draws a banner indicator as a rounded track with a rounded selected pill sliding along it.
 * onEnter converts enter progress into the pill's horizontal offset from the last real position,
 * and onDraw paints the track, then the pill at that offset. Any part of the pill past either
 * track end is redrawn at the opposite end, giving a wrap-around look.
 */
package com.talmevia.bizuikit.component.banner

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.talmevia.bizuikit.common.indicator.BaseTransitionBannerIndicator
import com.youth.banner.util.BannerUtils
import db.R
import kotlin.jvm.JvmOverloads

/**
 * 默认圆角椭圆选择器指示器
 */
class BannerDefaultRoundIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseTransitionBannerIndicator(context, attrs, defStyleAttr) {

    /**
     * Page the pill slides away from; it takes the old currentPosition when a different page is
     * entered and the new page once scrolling completes.
     */
    private var lastPosition: Int = 0
    private var currentPosition: Int = 0
    private var scrollPercent = 0f
    private var selectedOffset = 0F
    private var wrapRect = RectF()
    /**
     * Loop flag kept locally for getRealPosition; it is set only through setBannerLoop.
     */
    private var loop = false

    init {
        initColors()
    }

    private fun initColors() {
        config.selectedColor = context.resources.getColor(R.color.indicator_selected)
        config.normalColor = context.resources.getColor(R.color.indicator_normal)
    }

    override fun onLeave(position: Int, pageSize: Int, leavePercent: Float, leftToRight: Boolean, fromScrolling: Boolean) {

    }

    override fun onSelected(position: Int, pageSize: Int) {

    }

    override fun onEnter(position: Int, pageSize: Int, scrollPercent: Float, leftToRight: Boolean, fromScrolling: Boolean) {
        // Enter callbacks flagged as coming from scrolling are ignored, so the offset changes only
        // on the other enter callbacks.
        if (fromScrolling) return
        val realPosition = BannerUtils.getRealPosition(loop, position, pageSize)
        if (realPosition != currentPosition) {
            lastPosition = currentPosition
        }
        currentPosition = realPosition
        // Example: normalWidth 20, lastPosition 2 and scrollPercent 0.5 moving left to right give
        // 40 + 10 = 50.
        val offset = indicatorConfig.normalWidth * scrollPercent
        selectedOffset = indicatorConfig.normalWidth * lastPosition.toFloat()
        if (leftToRight) {
            selectedOffset += offset
            if (selectedOffset >= width) {
                selectedOffset = width.toFloat()
            }
        } else {
            selectedOffset -= offset
            if (selectedOffset <= -indicatorConfig.normalWidth) {
                selectedOffset = -indicatorConfig.normalWidth.toFloat()
            }
        }
        this.scrollPercent = scrollPercent
        // A finished transition makes the new page the base and clears the progress.
        if (scrollPercent == 1.0f) {
            this.scrollPercent = 0.0f
            lastPosition = realPosition
        }
    }

    override fun onDeselected(position: Int, pageSize: Int) {

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return
        //先画Normal状态的椭圆，再画Selected状态的椭圆
        val width = count * config.normalWidth.toFloat()
        val height = config.height.toFloat()
        val radius = config.radius.toFloat()
        mPaint.color = config.normalColor
        canvas.drawRoundRect(RectF(0f, 0f, width, height), radius, radius, mPaint)
        mPaint.color = indicatorConfig.selectedColor
        val right = selectedOffset + indicatorConfig.selectedWidth
        canvas.drawRoundRect(
            RectF(selectedOffset, 0f, right, config.height.toFloat()),
            config.radius.toFloat(), config.radius.toFloat(), mPaint
        )
        // Example: three items of normalWidth 20 give a 60 track; offset 50 with selectedWidth 20
        // ends at 70, so a 10-wide piece is drawn at the start.
        if (right > width) {
            wrapRect[0f, 0f, right - width] = height
            canvas.drawRoundRect(wrapRect, radius, radius, mPaint)
        }
        if (selectedOffset < 0) {
            wrapRect[selectedOffset + width, 0f, width] = height
            canvas.drawRoundRect(wrapRect, radius, radius, mPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = config.indicatorSize
        if (count < 1) return
        setMeasuredDimension(config.selectedWidth * count, config.height)
    }

    fun setBannerLoop(loop: Boolean) {
        setLoop(loop)
        this.loop = loop
    }
}
