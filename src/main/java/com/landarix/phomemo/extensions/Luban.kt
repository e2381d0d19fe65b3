/*
 * Extends the Luban compression builder to return a decoded bitmap for an image path. It reuses a
 * compressed copy already in the cache directory under the same file name, and compresses
 * otherwise. PNG results are flattened onto white, and a missing file yields a 1x1 bitmap.
 */
package com.landarix.phomemo.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import com.blankj.utilcode.util.FileUtils
import com.landarix.phomemo.utils.CommUtils
import com.landarix.phomemo.utils.PathUtil

import java.io.File

import top.zibin.luban.Luban

inline fun Luban.Builder.getBitmap(filePath: String, cacheDir: String = PathUtil.images()): Bitmap {

    FileUtils.createOrExistsDir(cacheDir)

    setTargetDir(cacheDir)
    // Keeps the source file name for the output, so it lands at cachePath and the next call for
    // the same file finds it.
    setRenameListener {
        File(it).name
    }

    val cachePath = "$cacheDir${File.separator}${File(filePath).name}"

    val file = if (FileUtils.isFileExists(cachePath)) {
        File(cachePath)
    } else {
        // first() throws if compression returns no file.
        load(filePath).get().first()
    }

    return if (file.exists()) {
        // A null preview decode falls back to a 1x1 bitmap.
        var result: Bitmap = CommUtils.getPreviewBitmap(file.path)
            ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val absolutePath = file.absolutePath

        // Flatten PNG transparency onto a white background
        if (absolutePath.endsWith(".png")) {
            val outB = Bitmap.createBitmap(result.width, result.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(outB)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(result, 0f, 0f, null)
            // The decoded bitmap is recycled once drawn, so only outB may be used from here on.
            result.recycle()
            result = outB
        }

        result

    } else {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
