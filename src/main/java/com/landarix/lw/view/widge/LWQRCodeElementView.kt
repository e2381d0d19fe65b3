/*
 * Shows a QR code element by pairing the element's data with an LWQRCodeView child. Construction
 * adds the child and at once calls updateBitmap, which encodes the element's content inside a
 * Single bound to the context's lifecycle and pushes the result, or null on any error, into the
 * child. The child scales and draws that bitmap. renderBitmap and getContentWH both read the
 * child's transformed bitmap, so they give null or a zero size until encoding has succeeded.
 * onSelected and onReset switch the child's anti-aliasing on and off.
 */
package com.landarix.lw.view.widge

import io.reactivex.rxjava3.core.Single
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Pair
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.landarix.basiclib.util.PrintUnitUtils
import com.landarix.lw.model.entity.element.LWQRCodeElement
import com.google.zxing.qrcode.QRCodeWriter
import app.printer2.PrintImageUtils
import app.rx.lifecycle.LifecycleObservables
import kotlin.math.ceil

@SuppressLint("ViewConstructor")
class LWQRCodeElementView(
    context: Context,
    noteWidth: Int,
    qrCodeElement: LWQRCodeElement
) :
    LWElementView(context, noteWidth, qrCodeElement) {
    val qrCodeView: LWQRCodeView
    override fun onReset() {
        qrCodeView.setAntiAlias(false)
    }

    /**
     * Encodes the content as a square of 40% of the note width, rounded up, with no quiet zone and
     * error correction level H. For example, a note width of 384 gives 153.6, so the square is 154
     * px. Null or empty content throws, and updateBitmap turns that into a null bitmap.
     */
    private fun generateBitmap(): Bitmap {
        val content = (mElement as LWQRCodeElement).content
        if (content == null || content.isEmpty()) {
            throw Exception("QRCode content is empty")
        }
        val encodeWH = ceil(mNoteWidth * 0.4).toInt()
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.MARGIN] = 0
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        val bitMatrix = QRCodeWriter().encode(
            content, BarcodeFormat.QR_CODE, encodeWH, encodeWH, hints
        )
        // left, top, width, height of the drawn area
        val rect: IntArray = bitMatrix.enclosingRectangle
        val w = rect[2]
        val h = rect[3]
        // Only the dark-module area is copied, so the image is cropped to the code itself. Pixels
        // are row-major at index y * w + x; they start white, and each true module is set black.
        val pixels = IntArray(w * h)
        pixels.fill(Color.WHITE)
        for (x in 0 until w) {
            for (y in 0 until h) {
                if (bitMatrix.get(rect[0] + x, rect[1] + y)) {
                    pixels[y * w + x] = Color.BLACK
                }
            }
        }
        // Adds a white border of 5 dp on every side, converted against the note width and rounded
        // up. The cropped code is placed at offset (pad, pad) inside the larger white bitmap.
        val pad = ceil(
            PrintUnitUtils.uiDpToPixels(
                mNoteWidth,
                5f
            ).toDouble()
        ).toInt()
        val newW = w + pad * 2
        val newH = h + pad * 2
        val bitmap = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        bitmap.setPixels(pixels, 0, w, pad, pad, w, h)
        return bitmap
    }

    /**
     * Scales the child's on-screen rendering to the print width. When the element's width is set,
     * it is used as a fraction of maxWidth; otherwise the child's share of the parent width is
     * used. The height keeps the print-to-screen ratio: maxWidth 576, a 288 px parent and a
     * 144x144 child give a fraction of 0.5, dstW 288 and dstH 288. The parent must be a ViewGroup
     * for the cast to hold.
     */
    override fun renderBitmap(maxWidth: Int): Bitmap? {
        val bitmap: Bitmap = qrCodeView.getTransformedBitmap() ?: return null
        val element = mElement as LWQRCodeElement
        val printerWidthPercent = element.width
        val parentWidth = (parent as ViewGroup).width.toFloat()
        val widthPercent =
            if (printerWidthPercent != null) printerWidthPercent as Float else qrCodeView.width / parentWidth
        val dstW = (maxWidth * widthPercent).toInt()
        val dstH = (maxWidth / parentWidth * qrCodeView.height).toInt()
        return PrintImageUtils.resizeImage(bitmap, dstW, dstH)
    }

    /**
     * Reports the transformed bitmap's size, or (0, 0) while the child has no bitmap.
     */
    override fun getContentWH(): android.util.Pair<Int, Int> {
        val bitmap: Bitmap? = qrCodeView.getTransformedBitmap()
        return bitmap?.let { Pair(it.width, it.height) } ?: Pair(0, 0)
    }

    /**
     * The subscription is bound to the context's lifecycle, so the context must be a
     * LifecycleOwner. A successful bitmap reaches the child through BitmapSetter, and any error
     * sets the child's bitmap to null.
     */
    @SuppressLint("CheckResult")
    override fun updateBitmap(showLoading: Boolean) {
        Single.fromCallable {
            generateBitmap()
        }.compose(LifecycleObservables.bindUntilDestroySingle(context as LifecycleOwner))
            .subscribe(
                BitmapSetter(qrCodeView)
            ) { _: Throwable -> qrCodeView.setBitmap(null) }
    }

    override fun onSelected() {
        qrCodeView.setAntiAlias(true)
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the child fills the width and takes its
     * height from its own measuring. The first encode starts right after the child is attached.
     */
    init {
        qrCodeView = LWQRCodeView(context)
        addView(qrCodeView, ViewGroup.LayoutParams(-1, -2))
        updateBitmap(true)
    }
}
