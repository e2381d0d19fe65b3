package com.landarix.phomemo.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.view.View
import java.io.File
import java.io.FileOutputStream

/** Draws views into bitmaps for the older shell generation's print and record screens. Written from its callers. */
object SaveViewUtil {

    /** The view drawn on white at the given size. */
    fun createViewBitmap(view: View, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /** Saves the view's picture as a PNG among the app's images and returns its path. */
    fun saveBitmap(view: View): String {
        val file = File(PathUtil.images(), "view_${System.currentTimeMillis()}.png")
        file.parentFile?.mkdirs()
        FileOutputStream(file).use {
            createViewBitmap(view, view.width.coerceAtLeast(1), view.height.coerceAtLeast(1))
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return file.path
    }

    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
