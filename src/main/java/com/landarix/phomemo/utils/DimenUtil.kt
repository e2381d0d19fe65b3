/*
 * Converts between millimetres, printer dots and screen pixels. Printer conversions use fixed
 * per-dot sizes for several models, and screen conversions use the display metrics.
 * getExpectedLength feeds an image's pixel height into PrintUtil.computeExpectedLength.
 */
package com.landarix.phomemo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.landarix.phomemo.PrinterInfo
import com.landarix.qyapi.PrinterService

object DimenUtil {
    // 横坐标最大可打印点数
    const val X_AXIS_DOT = 384
    // 0.125mm/dot
    const val DOT_WIDTH = 0.125f
    const val DOT_HEIGHT = 0.12369f

    // 0.14285714285714286
    private const val P1000_DOT: Float = 1 * 1f / 7 * 1f
    // 0.0846
    private const val M02S_DOT_WIDTH = 0.0846F
    // 0.0832989
    private const val M02S_DOT_HEIGHT = 0.0832989F

    enum class EDGE {
        WIDTH,
        HEIGHT
    }

    fun getMM(context: Context, mm: Int): Float {
        val dm = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        display.getMetrics(dm)
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm.toFloat(), dm)
    }

    fun mm2Px(value: Int, edge: EDGE): Int {
        return when (edge) {
            // The result truncates toward zero. For example, 10 mm gives 80 dots across, and 80
            // dots down because 10 / 0.12369 is about 80.8.
            EDGE.WIDTH -> (value / DOT_WIDTH).toInt()
            EDGE.HEIGHT -> (value / DOT_HEIGHT).toInt()
        }
    }

    fun px2Mm(value: Int, edge: EDGE): Int {
        return when (edge) {
            // For example, the full 384-dot width gives 48 mm.
            EDGE.WIDTH -> (value * DOT_WIDTH).toInt()
            EDGE.HEIGHT -> (value * DOT_HEIGHT).toInt()
        }
    }

    fun m02sPx2Mm(value: Int, edge: EDGE): Int {
        return when (edge) {
            // For example, 384 dots gives 384 * 0.0846 = 32.49, truncated to 32 mm.
            EDGE.WIDTH -> (value * M02S_DOT_WIDTH).toInt()
            EDGE.HEIGHT -> (value * M02S_DOT_HEIGHT).toInt()
        }
    }

    fun getExpectedLength(path: String): Int {
        return PrintUtil.computeExpectedLength(
            if (path.startsWith("M:")) {
                PrinterService.getBitmap(path).height
            } else if (TextUtils.isEmpty(path)) {
                return 0
            } else {
                val op = BitmapFactory.Options()
                op.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, op)
                op.outHeight
            }
        )
    }

    /**
     * 转换成px
     */
    fun pt2dot(pt: Float): Int {
        // Points become millimetres by the 0.376 factor, then dots via PrinterInfo.PRINTER_DOT_MM,
        // rounded to the nearest dot; 10 pt is 3.76 mm.
        val mm = pt * 0.376f
        return Math.round(mm / PrinterInfo.PRINTER_DOT_MM)
    }

    /**
     * 转换成毫米
     */
    fun p1000Px2Mm(value: Int): Int {
        // Divides by seven and truncates, so 70 gives 10 and 69 gives 9.
        return (value * P1000_DOT).toInt()
    }

}
