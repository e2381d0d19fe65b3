/*
 * Draws four dashed guide lines around a rotated rectangle. updateRotatedBounds turns the
 * rectangle's corners about its center, takes the axis-aligned box around them and pulls each edge
 * inward, storing the results in the four bound fields. dispatchDraw reads those fields with the
 * shared paint. tattooCutScaleRadio scales the paint and the inward pull, so set it before
 * updateRotatedBounds.
 */
package com.landarix.lw.view.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.landarix.basiclib.util.dpToPx
import res.R
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class LWElementReferenceLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    //top的y坐标 所有点中y值最小
    var topLineY: Int = 0

    //bottom 的y坐标 所有点中y值最大的
    var bottomLineY: Int = 0

    //所有点中x坐标最小的
    var currentSelectViewLeft: Int = 0
        /**
         * Writable only inside this class, where updateRotatedBounds leaves it at the inset left
         * edge rather than at a raw corner x.
         */
        private set

    //所有点中x坐标最大的
    var currentSelectViewRight: Int = 0
        private set

    //旋转中心x 坐标
    private var centerX = 0

    //旋转中心y 坐标
    private var centerY = 0

    //旋转角度
    private var radians = 0.0

    //参考线初始偏移值
    private var lineOffset = 0

    companion object {
        /**
         * 默认偏移量 时事元素矩形边界与元素控制点圆点圆点边缘对齐
         */
        private const val DEFAULT_OFFSET = 0

        /**
         * 参考线最大偏移量
         */

        private const val MAX_OFFSET = 15
    }

    /**
     * One paint serves all four lines: initPaint sets its color and style, and the
     * tattooCutScaleRadio setter replaces its stroke width and dashes.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //用于标识是否绘制左/右侧竖向参考线
    var showLeftLine = true
    var showRightLine = true

    //用于保存所有点的数组  0 左上角 1 右上角 2右下角 3 左下角
    private val points = ArrayList<IntArray>()

    var tattooCutScaleRadio: Float = 1f
        set(value) {
            field = value
            // Sizes shrink in inverse proportion to the ratio: a value of 2 gives a 0.5dp stroke
            // with 1.5dp dashes and 1dp gaps.
            paint.strokeWidth = 1f.dpToPx() / value
            paint.pathEffect = DashPathEffect(
                floatArrayOf(
                    3f.dpToPx() / value,
                    2f.dpToPx() / value
                ), 0f
            )//绘制虚线
        }

    init {
        initPaint()
    }

    /**
     * 根据旋转角度计算参考线初始偏移量
     * 角度为45时偏移量最大
     */
    fun calcOffset(degree: Float): Float {
        // Rises linearly to 15 at 45 degrees and falls back to 0 at 90, so 30 and 60 both give 10.
        return if (degree in 0.0..45.0) {//角度在0-45
            MAX_OFFSET * degree / 45
        } else if (degree > 45f && degree <= 90f) {//角度在45-90
            (MAX_OFFSET - (degree - 45f) * MAX_OFFSET / 45f)
        } else {
            // updateRotatedBounds passes a finite rotation folded into [0, 90), which lands in the
            // first two branches instead.
            MAX_OFFSET.toFloat()
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    fun initPaint() {
        // Resets the stroke to an unscaled 1dp with 3dp dashes, so calling it after
        // tattooCutScaleRadio is set discards that scaling.
        paint.color = context.getColor(R.color.H0)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1f.dpToPx()
        paint.pathEffect = DashPathEffect(floatArrayOf(3f.dpToPx(), 2f.dpToPx()), 0f)//绘制虚线
    }


    /**
     * 绕中心点旋转
     *
     * @param x      当前点的x 坐标
     * @param y      当前点的y 坐标
     * @param cx     旋转中心的x 坐标
     * @param cy     旋转中心的y 坐标
     * @param radian 旋转角度,顺时针的弧度
     * @return 新的x,y 坐标数组
     */
    fun rotatePoint(x: Int, y: Int, cx: Int, cy: Int, radian: Double): IntArray {
        val rotatedPoint = IntArray(2)
        val cos = cos(radian)
        val sin = sin(radian)
        // Rotation about (cx, cy); with y pointing down, a positive angle turns clockwise on
        // screen, e.g. (10, 0) about the origin by π/2 becomes (0, 10).
        val rotatedX = cx + (((x - cx) * cos) - (y - cy) * sin)
        val rotatedY = cy + (((x - cx) * sin) + ((y - cy) * cos))
        // toInt truncates toward zero, so -3.7 becomes -3, not -4.
        rotatedPoint[0] = rotatedX.toInt()
        rotatedPoint[1] = rotatedY.toInt()
        return rotatedPoint
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing after super puts the lines above any child views.
        super.dispatchDraw(canvas)

        // Horizontal lines are always drawn; the vertical ones depend on showLeftLine and
        // showRightLine.
        canvas.drawLine(
            0f,
            topLineY.toFloat(),
            right.toFloat(),
            topLineY.toFloat(),
            paint
        )  // top

        canvas.drawLine(
            0f,
            bottomLineY.toFloat(),
            right.toFloat(),
            bottomLineY.toFloat(),
            paint
        ) // bottom

        if (showLeftLine) {
            canvas.drawLine(
                currentSelectViewLeft.toFloat(),
                0f,
                currentSelectViewLeft.toFloat(),
                bottom.toFloat(),
                paint
            )//left
        }

        if (showRightLine) {
            canvas.drawLine(
                currentSelectViewRight.toFloat(),
                0f,
                currentSelectViewRight.toFloat(),
                bottom.toFloat(),
                paint
            )//right
        }
    }

    /**
     * 更新参考线数据
     * @param top -- view的Top
     * @param bottom -- view的Bottom
     * @param left -- view的Left
     * @param right -- view的Right
     * @param rotation -- view的rotation
     */
    fun updateRotatedBounds(top: Int, bottom: Int, left: Int, right: Int, rotation: Float) {
        // Integer division rounds toward zero: left 0 and right 5 give centerX 2.
        centerX = (left + right) / 2
        centerY = (top + bottom) / 2
        radians = Math.toRadians(rotation.toDouble())
        // Clearing first keeps exactly this call's four corners, clockwise from top-left.
        points.clear()
        points.add(rotatePoint(left, top, centerX, centerY, radians))     // 左上角
        points.add(rotatePoint(right, top, centerX, centerY, radians))    // 右上角
        points.add(rotatePoint(right, bottom, centerX, centerY, radians)) // 右下角
        points.add(rotatePoint(left, bottom, centerX, centerY, radians))  // 左下角
        // 初始化
        currentSelectViewLeft = points[0][0]
        currentSelectViewRight = points[0][0]
        topLineY = points[0][1]
        bottomLineY = points[0][1]
        // 计算旋转后所有点的边界
        for (point in points) {
            if (point[0] < currentSelectViewLeft) {
                currentSelectViewLeft = point[0]
            } else if (point[0] > currentSelectViewRight) {
                currentSelectViewRight = point[0]
            }
            if (point[1] < topLineY) {
                topLineY = point[1]
            } else if (point[1] > bottomLineY) {
                bottomLineY = point[1]
            }
        }

        //计算偏移量
        val radio = abs(rotation) % 90
        lineOffset = calcOffset(radio).toInt()

        // Each edge moves inward by HANDLE_HALF_SIZE / tattooCutScaleRadio plus lineOffset; with
        // ratio 1 and rotation 30 the top line sits HANDLE_HALF_SIZE + 10 below the highest
        // corner. No redraw is requested here.
        topLineY = (topLineY + LWElementView.HANDLE_HALF_SIZE / tattooCutScaleRadio - DEFAULT_OFFSET + lineOffset).toInt()
        bottomLineY = (bottomLineY - LWElementView.HANDLE_HALF_SIZE / tattooCutScaleRadio + DEFAULT_OFFSET - lineOffset).toInt()
        currentSelectViewLeft =
            (currentSelectViewLeft + LWElementView.HANDLE_HALF_SIZE / tattooCutScaleRadio - DEFAULT_OFFSET + lineOffset).toInt()
        currentSelectViewRight =
            (currentSelectViewRight - LWElementView.HANDLE_HALF_SIZE / tattooCutScaleRadio + DEFAULT_OFFSET - lineOffset).toInt()
    }

    fun show() {
        visibility = View.VISIBLE
    }
}
