/*
 * Draws a ruler with long major ticks, half-length minor ticks and number labels. It runs along
 * the bottom edge when horizontal, or along the right edge when vertical. Callers set scaleWidth
 * (pixels per major step), numberInterval (value per major step), numberOfShortTicks and a start
 * position. onMeasure turns the available length into tickCount, and onDraw stays blank until
 * scaleWidth, tickCount and numberInterval are all non-zero. Horizontal mode takes its width from
 * the measure spec, while vertical mode takes its height from setTotalHeight and also draws
 * unlabeled ticks above startYPosition.
 */
package com.landarix.lw.view.widge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.landarix.yxslib.util.SystemBarUtils
import kotlin.jvm.JvmOverloads
import app.build.ResourceIds

class LWRulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    View(context, attrs, defStyle) {


    /**
     * Created by readAttributes from the init block; every draw method uses it.
     */
    private lateinit var paint: Paint

    /**
     * Major tick length in horizontal mode, with tickWidth as its vertical counterpart. Both are 6
     * dp after readAttributes. Minor ticks use half the length, except the middle minor tick,
     * which uses the full length.
     */
    var tickHeight: Int = 0
    var tickWidth: Int = 0

    /**
     * Recomputed on every measure from the available length and scaleWidth. Setting scaleWidth
     * alone leaves it stale until the next layout pass.
     */
    var tickCount: Int = 0
    var scaleWidth: Float = 0f

    private var totalWidth: Int = 0
    private var totalHeight: Int = 0

    /**
     * 标尺开始距离View的左边距
     */
    private var startXPosition: Int = 0

    /**
     * Vertical origin: major ticks and labels run downward from here, and drawVerticalRulerTicks
     * fills the space above it.
     */
    var startYPosition: Int = 0

    /**
     * 每个刻度之间的数值间隔
     */

    var numberInterval = 0

    /**
     * 是否画横向横向, true 横向；false 纵向
     */
    @set:JvmName("setIsHorizontal")
    var isHorizontal: Boolean = true

    /**
     * Splits each scaleWidth into numberOfShortTicks + 1 equal gaps.
     */
    var numberOfShortTicks: Int = 0

    /**
     * 纵向刻度(竖向)最大值
     */
    var maxVerticalValue: Int = Int.MAX_VALUE

    /**
     * Steps upward from startYPosition by scaleWidth, and the truncated ratio gives the step
     * count. For example, 200 / 47.25 gives 4 steps, with major ticks at 152.75, 105.5, 58.25 and
     * 11. Step 0 is skipped because drawVerticalRuler already draws the origin tick. These ticks
     * get no labels and ignore maxVerticalValue.
     */
    private fun drawVerticalRulerTicks(canvas: Canvas) {
        //绘制距离起点大于0的刻度
        val plusValueStartPoint = startYPosition
        val plusTickDrawnCount = (plusValueStartPoint / scaleWidth).toInt()
        for (i in 0..plusTickDrawnCount) {
            val startPosition = plusValueStartPoint - i * scaleWidth
            if (plusValueStartPoint != startPosition.toInt()) {
                canvas.drawLine(
                    (width - tickWidth).toFloat(),
                    startPosition,
                    width.toFloat(),
                    startPosition,
                    paint
                )
            }
            if (numberOfShortTicks >= 1) {
                // 在这里画短刻度
                for (j in 1..numberOfShortTicks) {
                    // Minor ticks run upward from each major tick and stop once they reach the top
                    // padding.
                    val marginToTick = j * scaleWidth / (numberOfShortTicks + 1)
                    val ticks = startPosition - marginToTick
                    if (ticks <= paddingTop) {
                        break
                    }
                    // Picks the middle minor tick for full length. With 9 minor ticks, (9 + 1) / 2
                    // = 5, so the fifth is long. With 1 or 2 minor ticks the result is 1, which is
                    // excluded, so all of them stay short.
                    if (j == (numberOfShortTicks + 1) / 2 && j != 1) {
                        canvas.drawLine(
                            (width - tickWidth).toFloat(),
                            ticks,
                            width.toFloat(),
                            ticks,
                            paint
                        )
                    } else {
                        canvas.drawLine(
                            (width - tickWidth / 2).toFloat(),
                            ticks,
                            width.toFloat(),
                            ticks,
                            paint
                        )
                    }
                    if (j == numberOfShortTicks) {
                        break
                    }
                }
            }
        }
    }

    /**
     * Walks major steps 0..tickCount rightward from startXPosition. Steps whose value exceeds
     * maxVerticalValue are skipped, so the ruler can end before the view does.
     */
    private fun drawHorizontalRuler(canvas: Canvas) {
        var i = 0
        while (i <= tickCount) {
            val currentNumber = numberInterval * i
            if (currentNumber > maxVerticalValue) {
                i++
                continue
            }
            val startPosition = scaleWidth * i + startXPosition

            if (startPosition < startXPosition) {
                i++
                continue
            }
            canvas.drawLine(
                startPosition,
                height.toFloat() - tickHeight,
                startPosition,
                height.toFloat(),
                paint
            )
            if (numberOfShortTicks >= 1) {
                // 在这里画短刻度
                for (j in 1..numberOfShortTicks) {
                    val marginToTick = j * scaleWidth / (numberOfShortTicks + 1)
                    val ticks = startPosition + marginToTick
                    if (ticks < startXPosition) {
                        break
                    }
                    // Minor values use integer division, so interval 10 with 9 minor ticks gives
                    // 1, 2 … 9. The first value above maxVerticalValue ends that group.
                    val tickNum = currentNumber + numberInterval * j / (numberOfShortTicks + 1)
                    if (tickNum > maxVerticalValue) {
                        break
                    }
                    if (j == (numberOfShortTicks + 1) / 2 && j != 1) {
                        // Minor ticks past totalWidth minus the end padding are skipped, since the
                        // last major step can leave only a partial gap.
                        if (ticks <= totalWidth - paddingEnd) {
                            canvas.drawLine(
                                ticks,
                                height.toFloat() - tickHeight,
                                ticks,
                                height.toFloat(),
                                paint
                            )
                        }
                    } else {
                        if (ticks <= totalWidth - paddingEnd) {
                            canvas.drawLine(
                                ticks,
                                height.toFloat() - tickHeight / 2,
                                ticks,
                                height.toFloat(),
                                paint
                            )
                        }
                    }
                    if (j == numberOfShortTicks) {
                        break
                    }
                }
            }
            if (i == tickCount) {
                break
            }
            i++
        }
    }

    /**
     * Centers each major value over its tick, with the baseline 5 px above the tick tops.
     */
    private fun drawHorizontalLabels(canvas: Canvas) {
        var i = 0
        while (i <= tickCount) {
            val currentNumber = numberInterval * i
            if (currentNumber > maxVerticalValue) {
                i++
                continue
            }
            val startPosition = scaleWidth * i + startXPosition
            if (startPosition < startXPosition) {
                i++
                continue
            }
            paint.textAlign = Paint.Align.CENTER
            val num = if (i == 0) {
                0
            } else {
                currentNumber
            }
            canvas.drawText(
                num.toString(),
                startPosition,
                (height - tickHeight - 5).toFloat(),
                paint
            )
            if (i == tickCount) {
                break
            }
            i++
        }
    }


    /**
     * Top-down version of drawHorizontalRuler on the right edge. Minor ticks are clipped at
     * totalHeight, and the ticks above the origin are added at the end.
     */
    private fun drawVerticalRuler(canvas: Canvas) {
        var i = 0
        while (i <= tickCount) {
            val currentNumber = numberInterval * i
            if (currentNumber > maxVerticalValue) {
                i++
                continue
            }
            val startPosition = scaleWidth * i + startYPosition

            // The origin tick is drawn 1 px below startYPosition.
            if (i == 0) {
                canvas.drawLine(
                    (width - tickWidth).toFloat(),
                    startPosition + 1,
                    width.toFloat(),
                    startPosition + 1,
                    paint
                )
            } else {
                canvas.drawLine(
                    (width - tickWidth).toFloat(),
                    startPosition,
                    width.toFloat(),
                    startPosition,
                    paint
                )
            }
            if (numberOfShortTicks >= 1) {
                // 在这里画短刻度
                for (j in 1..numberOfShortTicks) {
                    val marginToTick = j * scaleWidth / (numberOfShortTicks + 1)
                    val ticks = startPosition + marginToTick
                    val tickNum = currentNumber + numberInterval * j / (numberOfShortTicks + 1)
                    if (tickNum > maxVerticalValue) {
                        break
                    }
                    if (j == (numberOfShortTicks + 1) / 2 && j != 1) {
                        if (ticks <= totalHeight) {
                            canvas.drawLine(
                                (width - tickWidth).toFloat(),
                                ticks,
                                width.toFloat(),
                                ticks,
                                paint
                            )
                        }
                    } else {
                        if (ticks <= totalHeight) {
                            canvas.drawLine(
                                (width - tickWidth / 2).toFloat(),
                                ticks,
                                width.toFloat(),
                                ticks,
                                paint
                            )
                        }
                    }
                    if (j == numberOfShortTicks) {
                        break
                    }
                }
            }
            if (i == tickCount) {
                break
            }
            i++
        }
        drawVerticalRulerTicks(canvas)
    }

    /**
     * Each label is rotated 90 degrees around a point left of the ticks, by half the text size
     * plus 10 px. save and restore keep the rotations from stacking, and the first label sits 5 px
     * lower.
     */
    private fun drawVerticalLabels(canvas: Canvas) {
        paint.textAlign = Paint.Align.CENTER
        var i = 0
        while (i <= tickCount) {
            val currentNumber = numberInterval * i
            if (currentNumber > maxVerticalValue) {
                i++
                continue
            }
            val startPosition = scaleWidth * i + startYPosition
            if (startPosition < startYPosition) {
                i++
                continue
            }
            canvas.save()
            val desireWidth = (width - tickWidth).toFloat() - paint.textSize / 2 - 10
            if (i == 0) {
                canvas.translate(desireWidth, startPosition + 5)
            } else {
                canvas.translate(desireWidth, startPosition)
            }
            canvas.rotate(90f)
            canvas.drawText(
                currentNumber.toString(),
                0f,
                0f,
                paint
            )
            canvas.restore()
            Math.round(startPosition)
            if (i == tickCount) {
                break
            }
            i++
        }
    }


    /**
     * Reads the color (black by default) and orientation (horizontal by default), then recycles
     * the typed array. It also sets a 1 dp stroke, 7 dp text and 6 dp tick lengths.
     */
    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attrs: AttributeSet?) {

        val arr =
            context.obtainStyledAttributes(attrs, ResourceIds.styleable.rulerAttrs)

        val color = arr.getColor(ResourceIds.styleable.rulerColor, Color.BLACK)
        isHorizontal = arr.getBoolean(ResourceIds.styleable.rulerIsHorizontal, true)
        arr.recycle()

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.strokeWidth = SystemBarUtils.dpToPx(1f).toFloat()
        paint.textSize = SystemBarUtils.dpToPx(7f).toFloat()

        tickHeight = SystemBarUtils.dpToPx(6f)
        tickWidth = SystemBarUtils.dpToPx(6f)
    }


    /**
     * Padding feeds the clipping and the tickCount computation in onMeasure, so a new layout pass
     * is requested.
     */
    fun applyPadding(
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With scaleWidth 0 every tick would fall on the origin, so drawing waits until all three
        // values are set.
        if (scaleWidth == 0f || tickCount == 0 || numberInterval == 0) {
            return
        }
        //横向或纵向
        if (isHorizontal) {
            drawHorizontalRuler(canvas)
            drawHorizontalLabels(canvas)
        } else {
            drawVerticalRuler(canvas)
            drawVerticalLabels(canvas)
        }
    }

    /**
     * Horizontal mode uses the spec sizes and overwrites any value from setWidth. Vertical mode
     * ignores the height spec and uses totalHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isHorizontal) {
            totalWidth = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            setMeasuredDimension(totalWidth, height)
        } else {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(widthSize, totalHeight)
        }
        if (isHorizontal && scaleWidth != 0f) {
            // Counts the whole major steps that fit after the start. Width 1000, end padding 20,
            // start 40 and step 94.5 give 940 / 94.5 = 9.9, so 9.
            tickCount = ((totalWidth - paddingEnd - startXPosition) / scaleWidth).toInt()
        }
        if (!isHorizontal && scaleWidth != 0f) {
            tickCount = ((totalHeight - startYPosition) / scaleWidth).toInt()
        }
    }

    /**
     * The start offset changes tickCount, so a new measure is requested along with the redraw.
     */
    fun setStartXPosition(startXPosition: Int) {
        this.startXPosition = startXPosition
        requestLayout()
        invalidate()
    }

    /**
     * Both the view height and tickCount take this value on the next vertical measure.
     */
    fun setTotalHeight(totalHeight: Int) {
        this.totalHeight = totalHeight
        requestLayout()
    }

    /**
     * The value only lasts until the next horizontal measure, which replaces totalWidth with the
     * spec width.
     */
    fun setWidth(totalWidth: Int) {
        this.totalWidth = totalWidth
        requestLayout()
    }

    /**
     * Placed after the property declarations, so their initial values, such as tickHeight = 0, are
     * set first and then replaced by the attribute values.
     */
    init {
        readAttributes(context, attrs)
    }
}
