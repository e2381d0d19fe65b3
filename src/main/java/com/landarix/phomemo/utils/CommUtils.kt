/*
 * Decodes an image file into a downsampled preview bitmap, and reports whether the running app is
 * marked debuggable.
 */
package com.landarix.phomemo.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

object CommUtils {
    fun getPreviewBitmap(path: String): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        // This first pass only fills outWidth and outHeight without allocating pixels. The second
        // pass decodes with the chosen sample size in ARGB_4444 and returns null if the file can't
        // be decoded.
        BitmapFactory.decodeFile(path, options)
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 10000, 10000)
        // Decode bitmap with inSampleSize set
        options.inPreferredConfig = Bitmap.Config.ARGB_4444
        options.inJustDecodeBounds = false

        return BitmapFactory.decodeFile(path, options)
    }

    private fun calculateInSampleSize(
        op: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int
    ): Int {
        val originalWidth = op.outWidth
        val originalHeight = op.outHeight
        var inSampleSize = 1

        if (originalWidth > reqWidth || originalHeight > reqHeight) {
            // Double inSampleSize until both dimensions fit the requested size
            while (originalWidth / inSampleSize > reqWidth || originalHeight / inSampleSize > reqHeight) {
                inSampleSize *= 2
            }
        }

        Log.i(
            "CommUtils",
            "inSampleSize: $inSampleSize originalWidth: $originalWidth originalHeight: $originalHeight"
        )
        return inSampleSize
    }

    /**
     * 判断当前应用程序是否是debug状态
     */
    fun isApkDebugable(context: Context): Boolean {
        try {
            val info = context.applicationInfo
            return info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {

        }

        // Reached only when reading the application info throws.
        return false
    }
}
