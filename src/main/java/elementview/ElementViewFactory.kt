/*
 * Turns an editor element into its matching view, chosen by the element's concrete type. For text,
 * image, sticker and QR code elements, it first rewrites the element's width. It then sets
 * center-point layout params and copies the element's rotation onto the view. Element sizes and
 * centers are stored as fractions of the SytaRelView width, except centerY, which is a fraction of
 * its height. Fitting must happen before applyLayoutParams because that step reads element.width,
 * and the fitting methods change the element model itself.
 */
package elementview

import android.content.Context
import android.view.ViewGroup
import com.landarix.basiclib.util.roundToTwoDecimals
import com.landarix.basicres.view.widget.CenterPointLayout
import com.landarix.lw.model.entity.element.LWElement
import com.landarix.lw.model.entity.element.LWImageElement
import com.landarix.lw.model.entity.element.LWQRCodeElement
import com.landarix.lw.model.entity.element.LWStickerElement
import com.landarix.lw.model.entity.element.LWTableElement
import com.landarix.lw.model.entity.element.LWTextElement
import com.landarix.lw.view.widge.SytaRelView
import com.landarix.lw.view.widge.LWElementView
import com.landarix.lw.view.widge.LWImageElementView
import com.landarix.lw.view.widge.LWQRCodeElementView
import com.landarix.lw.view.widge.LWStickerElementView
import com.landarix.lw.view.widge.LWTableElementView
import com.landarix.lw.view.widge.LWTextElementView

object ElementViewFactory {

    /**
     * Each view is built from the container width before the element's width is fitted, so the
     * model changes after construction. Tables skip fitting and keep their stored width.
     */
    @JvmStatic
    fun createView(context: Context, element: LWElement, sytaRelView: SytaRelView): LWElementView? {
        if (element is LWTextElement) {
            val textElementView = LWTextElementView(context, sytaRelView.width, element)
            // Text always takes the print-effect width, replacing any stored value.
            element.width = sytaRelView.printEffectWithRatio
            applyLayoutParams(element, textElementView, sytaRelView)
            textElementView.rotation = (element.degree)
            return textElementView
        } else if (element is LWImageElement) {
            val lwImageElementView = LWImageElementView(context, sytaRelView.width, element)
            fitImageWidth(element, sytaRelView)
            applyLayoutParams(element, lwImageElementView, sytaRelView)
            lwImageElementView.rotation = (element.degree)
            return lwImageElementView
        } else if (element is LWStickerElement) {
            val lwStickerElementView = LWStickerElementView(context, sytaRelView.width, element)
            fitStickerWidth(element, sytaRelView)
            applyLayoutParams(element, lwStickerElementView, sytaRelView)
            lwStickerElementView.rotation = (element.degree)
            return lwStickerElementView
        } else if (element is LWTableElement) {
            val lwTableElementView = LWTableElementView(context, sytaRelView.width, element)
            applyLayoutParams(element, lwTableElementView, sytaRelView)
            lwTableElementView.rotation = (element.degree)
            return lwTableElementView
        } else if (element is LWQRCodeElement) {
            val qrCodeElementView = LWQRCodeElementView(context, sytaRelView.width, element)
            fitQrCodeWidth(element, sytaRelView)
            applyLayoutParams(element, qrCodeElementView, sytaRelView)
            qrCodeElementView.rotation = (element.degree)
            return qrCodeElementView
        }
        // Elements of any other type get no view, so callers must accept null.
        return null
    }

    /**
     * Null or negative values fall back: width to the full layout width, height to WRAP_CONTENT,
     * and centerX to half the layout width. For example, width 0.5 on an 800px layout gives 400 +
     * HANDLE_SIZE pixels.
     */
    fun applyLayoutParams(element: LWElement, view: LWElementView, layout: SytaRelView) {
        val width = element.width?.takeIf { it >= 0 }?.let { (it * layout.width + LWElementView.HANDLE_SIZE).toInt() } ?: layout.width
        // Height is scaled by the layout width, not its height, which keeps fractional sizes in
        // one unit.
        val height = element.height?.takeIf { it >= 0 }?.let { (it * layout.width + LWElementView.HANDLE_SIZE).toInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        val centerX = element.centerX?.takeIf { it >= 0 }?.let { (it * layout.width).toInt() } ?: (layout.width / 2)
        // Only centerY uses the layout height; its fallback is the panel's center line.
        val centerY = (element.centerY?.takeIf { it >= 0 }?.let { it * layout.height } ?: layout.panelCenterY.toFloat()).toInt()
        view.layoutParams = CenterPointLayout.CenterPointLayoutParams(width, height).apply {
            this.centerX = centerX
            this.centerY = centerY
        }
    }

    /**
     * 适配图片宽度
     * 1.图片原始宽高
     * 2.元素宽度/打印宽度
     */
    fun fitImageWidth(image: LWImageElement, sytaRelView: SytaRelView) {
        val panelWidth = sytaRelView.panelWidth.toFloat()
        val panelHeight = sytaRelView.panelHeightEffect.toFloat()
        // With no bitmap the stored width is left untouched.
        if (image.oriBitmap == null) return
        val oriWidth = image.oriBitmap?.width
        val oriHeight = image.oriBitmap?.height
        if (oriWidth == null || oriHeight == null) return
        if (oriWidth > 0 && oriHeight > 0) {
            // Both ratios are rounded to two decimals before they are compared.
            val imgRatio = (oriWidth / oriHeight.toFloat()).roundToTwoDecimals()
            val multiRatio = (panelWidth / panelHeight).roundToTwoDecimals()
            // A panel wider than the image means height limits the fit. For example, a 600x300
            // panel has ratio 2.0 and a square image has ratio 1.0, so on an 800px view the width
            // becomes 300/800*1.0 = 0.375.
            if (multiRatio > imgRatio) {
                image.width = panelHeight / sytaRelView.width * imgRatio
            } else {
                image.width = sytaRelView.printEffectWithRatio
            }
        } else {
            // A zero width or height in the bitmap falls back to the print-effect width.
            image.width = sytaRelView.printEffectWithRatio
        }
    }

    /**
     * Always overwrites the width so the code spans 60% of the panel's shorter side. For a 600x400
     * panel on an 800px view: 400/600*0.6 = 0.4, times scale 0.75, gives 0.3, which is 240px.
     */
    fun fitQrCodeWidth(element: LWQRCodeElement, sytaRelView: SytaRelView) {
        val scale: Float
        if (sytaRelView.panelWidth >= sytaRelView.panelHeight) {
            scale = sytaRelView.panelWidth.toFloat() / sytaRelView.width
            element.width = sytaRelView.panelHeight.toFloat() / sytaRelView.panelWidth.toFloat() * 0.6f
        } else {
            scale = sytaRelView.panelHeight.toFloat() / sytaRelView.width
            element.width = sytaRelView.panelWidth.toFloat() / sytaRelView.panelHeight.toFloat() * 0.6f
        }
        // The non-null assertion holds because the width was assigned in both branches just above.
        element.width = element.width!! * scale
    }

    fun fitStickerWidth(element: LWStickerElement, sytaRelView: SytaRelView) {
        // Unlike QR codes, a sticker keeps any width it already has and gets the 60% short-side
        // default only when its width is unset.
        if (element.width != null) {
            return
        }
        val scale: Float
        if (sytaRelView.panelWidth >= sytaRelView.panelHeight) {
            scale = sytaRelView.panelWidth.toFloat() / sytaRelView.width
            element.width = sytaRelView.panelHeight.toFloat() / sytaRelView.panelWidth.toFloat() * 0.6f
        } else {
            scale = sytaRelView.panelHeight.toFloat() / sytaRelView.width
            element.width = sytaRelView.panelWidth.toFloat() / sytaRelView.panelHeight.toFloat() * 0.6f
        }
        element.width = element.width!! * scale
    }
}
