/*
 * Builds a QR code bitmap with ZXing and can stamp a scaled logo into its centre. The code is
 * encoded at the requested size with no quiet-zone margin and the highest error correction level.
 * It is then drawn pixel by pixel into a row-major ARGB array.
 */
package com.landarix.phomemo.utils

import android.graphics.Bitmap
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import android.graphics.Matrix
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

object QrCodeCreator {

    fun createQRCode(content: String, width: Int, height: Int, mLogo: Bitmap?): Bitmap? {

        if (TextUtils.isEmpty(content)) {
            return null
        }

        var x = width / 2
        var y = height / 2
        // Without a logo these stay 0, so the logo box below is empty and every pixel comes from
        // the QR matrix.
        var bmpWidth = 0
        var bmpHeight = 0

        var logo: Bitmap? = null
        if (mLogo != null) {
            val matrix = Matrix()
            // The logo is scaled uniformly to fit one fifth of each side. A 300x300 code with a
            // 100x100 logo gives min(0.6, 0.6), so the logo becomes 60x60 and is placed at x = y =
            // (300 - 60) / 2 = 120.
            val scaleFactor = Math.min(width * 1.0f / 5 / mLogo.width, height * 1.0f / 5 / mLogo.height)

            matrix.postScale(scaleFactor, scaleFactor)
            logo = Bitmap.createBitmap(mLogo, 0, 0, mLogo.width, mLogo.height, matrix, true)
        }

        if (logo != null) {
            bmpWidth = logo.width
            bmpHeight = logo.height

            x = (width - bmpWidth) / 2
            y = (height - bmpHeight) / 2
        }


        var marginW = 0
        val hst = Hashtable<EncodeHintType, Any>()
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8") //设定二维码中字符的编码方式
        // Level H, the highest, tolerates the most damaged modules, such as those hidden under the
        // logo.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
        hst.put(EncodeHintType.MARGIN, marginW)

        try {
            val matrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst)
            val rawData = IntArray(width * height)
            for (a in 0..height - 1) {
                for (b in 0..width - 1) {
                    if (b >= x && b < x + bmpWidth && a >= y && a < y + bmpHeight) {
                        var drawColor = logo!!.getPixel(b - x, a - y)
                        // A logo pixel whose int value is 0, fully transparent black, falls back
                        // to the QR module beneath it, so transparent logo areas show the code.
                        if (drawColor == 0) {
                            drawColor = if (matrix.get(b, a)) BLACK else WHITE
                        }
                        rawData[(a * width + b)] = drawColor
                    } else {
                        if (matrix.get(b, a)) {
                            rawData[(a * width + b)] = BLACK
                        } else {
                            rawData[(a * width + b)] = WHITE
                        }
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(rawData, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            // On encoding failure the exception is printed and the method returns null, as it does
            // for empty content.
            print(e)
        }
        return null
    }
}
