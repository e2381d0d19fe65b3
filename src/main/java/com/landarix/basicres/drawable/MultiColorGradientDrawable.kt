/*
 * Fills a rounded rectangle with a linear gradient of two or more evenly spaced colours. Each
 * bounds change copies the new bounds into a float rectangle. It then rebuilds the shader along
 * the chosen edge-to-edge axis and rebuilds the path with per-corner radii, so draw only paints
 * that cached path with the shaded paint. Until the first bounds change the path is empty and
 * nothing is drawn. The companion factories convert dp radii to pixels before calling the
 * constructor.
 */
package com.landarix.basicres.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * 多色渐变背景Drawable，支持自定义渐变色、方向、圆角
 *
 * 特点：
 * 1. 支持至少2种颜色渐变
 * 2. 支持4种渐变方向
 * 3. 支持圆角（工厂方法中以dp为单位）
 * 4. 自动适应尺寸变化
 *
 * @param colors 渐变颜色数组，至少2种颜色
 * @param orientation 渐变方向，默认从左到右
 * @param topLeftRadius 左上角圆角半径（px）
 * @param topRightRadius 右上角圆角半径（px）
 * @param bottomLeftRadius 左下角圆角半径（px）
 * @param bottomRightRadius 右下角圆角半径（px）
 */
class MultiColorGradientDrawable(
    private val colors: IntArray,
    private val orientation: Orientation = Orientation.LEFT_RIGHT,
    private val topLeftRadius: Float = 0f,
    private val topRightRadius: Float = 0f,
    private val bottomLeftRadius: Float = 0f,
    private val bottomRightRadius: Float = 0f
) : Drawable() {

    /**
     * Holds the shader, alpha and colour filter together, so setAlpha and setColorFilter apply to
     * the gradient fill.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Float copy of the last bounds; both the gradient endpoints and the rounded path are computed
     * from it.
     */
    private val bounds = RectF()
    private val path = Path()
    private var gradient: LinearGradient? = null

    /**
     * 渐变方向枚举
     */
    enum class Orientation {
        LEFT_RIGHT,
        TOP_BOTTOM,
        RIGHT_LEFT,
        BOTTOM_TOP
    }

    init {
        // Rejects fewer than two colours with IllegalArgumentException at construction, before any
        // shader is built.
        require(colors.size >= 2) { "至少需要2种颜色" }
    }

    override fun draw(canvas: Canvas) {
        // Paints the path and shader prepared in onBoundsChange; an empty path before the first
        // bounds change draws nothing.
        canvas.drawPath(path, paint)
    }

    /**
     * 更新渐变Shader
     */
    private fun updateGradient() {
        val width = bounds.width()
        val height = bounds.height()

        // The gradient line spans the full width or height starting at the bounds' edge. For a
        // 200px wide LEFT_RIGHT drawable at the origin it runs from (0,0) to (200,0).
        val (startX, startY, endX, endY) = when (orientation) {
            Orientation.LEFT_RIGHT -> floatArrayOf(bounds.left, bounds.top, bounds.left + width, bounds.top)
            Orientation.TOP_BOTTOM -> floatArrayOf(bounds.left, bounds.top, bounds.left, bounds.top + height)
            // Swapped endpoints put the first colour at the right edge; BOTTOM_TOP likewise starts
            // at the bottom.
            Orientation.RIGHT_LEFT -> floatArrayOf(bounds.left + width, bounds.top, bounds.left, bounds.top)
            Orientation.BOTTOM_TOP -> floatArrayOf(bounds.left, bounds.top + height, bounds.left, bounds.top)
        }

        // 计算均分的渐变位置
        val positions = FloatArray(colors.size) { i ->
            i.toFloat() / (colors.size - 1).coerceAtLeast(1)
        }

        // Positions are spread evenly: four colours give 0, 1/3, 2/3 and 1 along the gradient
        // line.
        gradient = LinearGradient(
            startX, startY, endX, endY,
            colors, positions,
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient
        invalidateSelf()
    }

    /**
     * 更新圆角路径
     */
    private fun updatePath() {
        path.reset()
        // addRoundRect reads x/y radius pairs clockwise from top-left (top-left, top-right,
        // bottom-right, bottom-left); equal x and y make each corner circular.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        path.addRoundRect(bounds, radii, Path.Direction.CW)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The parameter shadows the field, hence this.bounds; the integer Rect is copied into the
        // RectF.
        this.bounds.set(bounds)
        // Gradient and path are both rebuilt from the same new bounds, so fill and shape stay
        // aligned on every resize.
        updateGradient()
        updatePath()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        // 默认渐变颜色
        @JvmStatic
        val defaultColors: IntArray = intArrayOf(
            Color.parseColor("#6F4FFF"),
            Color.parseColor("#B266FF"),
            Color.parseColor("#FF62CA"),
            Color.parseColor("#FFAD62"),
        )

        /**
         * 创建Drawable，上下圆角半径单位为dp
         */
        @JvmStatic
        @JvmOverloads
        fun createWithOrientationAndRadii(
            context: Context,
            colors: IntArray,
            orientation: Orientation = Orientation.LEFT_RIGHT,
            topRadiusDp: Float = 0f,
            bottomRadiusDp: Float = 0f
        ): MultiColorGradientDrawable {
            // Converts dp to pixels by screen density; for example, 12dp at density 2.0 becomes
            // 24px.
            val topRadiusPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                topRadiusDp,
                context.resources.displayMetrics
            )
            val bottomRadiusPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                bottomRadiusDp,
                context.resources.displayMetrics
            )
            // The top radius goes to both top corners and the bottom radius to both bottom
            // corners.
            return MultiColorGradientDrawable(
                colors, orientation,
                topRadiusPx, topRadiusPx,
                bottomRadiusPx, bottomRadiusPx
            )
        }

        /**
         * 创建从左到右渐变、仅上方圆角的Drawable，圆角半径单位为dp
         */
        @JvmStatic
        @JvmOverloads
        fun createWithRadiusAndColors(
            context: Context,
            radiusDp: Float = 12f,
            colors: IntArray = defaultColors
        ): MultiColorGradientDrawable {
            val radiusPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                radiusDp,
                context.resources.displayMetrics
            )
            // Only the top corners are rounded; the bottom corners stay square.
            return MultiColorGradientDrawable(
                colors, Orientation.LEFT_RIGHT,
                radiusPx, radiusPx, 0f, 0f
            )
        }
    }
}
