package com.landarix.phomemo.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * The older shell generation's picture files and turns: new JPEG names in the app's picture folder, saving,
 * camera frames to bitmaps, rotations.
 */
object ImageUtils {

    /** A new JPEG path in the app's picture folder, named by the time. */
    @JvmStatic
    fun getJPGSFileName(): String = PathUtil.getJPGSFileName()

    /** A new PNG file in the app's picture folder, named by the time. */
    @JvmStatic
    fun getTempPNGFile(): File = File(PathUtil.images(), System.currentTimeMillis().toString() + ".png")

    /** Saves the bitmap as a JPEG at [fileName] and gives the path back; [recycle] frees the bitmap afterwards. */
    @JvmStatic
    fun saveToJPEGFile(fileName: String, recycle: Boolean, bitmap: Bitmap): String {
        val file = File(fileName)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (recycle) bitmap.recycle()
        return file.path
    }

    /** A camera frame as a bitmap: JPEG bytes, or else an NV21 preview frame of the given size. */
    @JvmStatic
    fun getBitmapFromByte(data: ByteArray, width: Int, height: Int): Bitmap {
        BitmapFactory.decodeByteArray(data, 0, data.size)?.let { return it }
        val out = ByteArrayOutputStream()
        YuvImage(data, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 100, out)
        val jpeg = out.toByteArray()
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
    }

    /** The turn in degrees that the picture file's EXIF orientation asks for. */
    @JvmStatic
    fun getRotateDegree(path: String): Int = com.blankj.utilcode.util.ImageUtils.getRotateDegree(path)

    /** The bitmap turned by [degrees] about ([px], [py]). */
    @JvmStatic
    fun rotate(bitmap: Bitmap, degrees: Int, px: Float, py: Float): Bitmap =
        com.blankj.utilcode.util.ImageUtils.rotate(bitmap, degrees, px, py)

    /** The bitmap turned by [degrees] about its centre. */
    @JvmStatic
    fun imageWithFixedRotation(bitmap: Bitmap, degrees: Int): Bitmap = rotaingImageView(degrees, bitmap)

    /** The bitmap turned by [degrees] about its centre. */
    @JvmStatic
    fun rotaingImageView(degrees: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The bitmap scaled to [width] x [height]. */
    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
}
