/*
 * Holds the wide-note canvas sizing and display settings. It computes the canvas size from the
 * print preview's aspect ratio and the screen width, and keeps printer-scaled dimensions and
 * element sizes. It also covers the mm/inch preference and the wide-carriage check.
 */
package com.landarix.wide.note.vm

import android.util.Size
import android.util.SizeF
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.landarix.basiclib.util.LengthUtils
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.note.model.entity.element.NoteElement
import com.landarix.note.vm.NotePrintViewModel
import com.landarix.yxslib.util.SystemBarUtils
import app.image.config.ImageConfig
import prefs.Preference
import app.printer3.PrinterManager
import app.printer2.PrinterUtils

class WideNoteEditViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    companion object {
        const val MAX_COUNT = 10
    }

    var width: Int = 0
        private set
    var height: Int = 0
        private set

    /**
     * Defaults to mm, and isUnitMm also treats a null value as mm.
     */
    private val unitMm: Preference<Boolean> = ImageConfig.preference("unitIsMM", true)

    fun computeCanvasSize(printVM: NotePrintViewModel, gapPx: Int): Size {
        val previewSize = printVM.previewSize

        val ratio = previewSize.width.toFloat() / previewSize.height
        val pagerParentW = SystemBarUtils.getScreenWidth() - gapPx
        // A 600×300 preview with screen width 1080 and gap 40 gives 1040×520. A zero preview
        // height makes the ratio infinite or NaN and the height 0, so the 400 dp fallback applies.
        val pagerParentH = (pagerParentW / ratio).toInt()


        return Size(
            pagerParentW,
            if (pagerParentH <= 0) SystemBarUtils.dpToPx(400f) else pagerParentH
        )
    }

    fun updateSize(printVM: NotePrintViewModel) {
        val p = PrinterManager.getInstance()

        val shrinkRatio: Float = p.getPrintRatio()
        val previewSize = printVM.previewSize
        // Truncated after scaling: 600 × 0.5 gives 300.
        width = (previewSize.width * shrinkRatio).toInt()
        height = (previewSize.height * shrinkRatio).toInt()

    }

    val maxCount: Int
        get() = MAX_COUNT

    fun getElementSize(
        element: NoteElement,
        shrinkRatio: Int
    ): SizeF? {
        // Null for a nonpositive ratio or a missing or nonpositive width or height; otherwise both
        // sides scale by the integer ratio, so 2.5 × 4 gives 10.
        if (shrinkRatio <= 0) return null
        val w = element.width ?: return null
        val h = element.height ?: return null
        if (w <= 0f || h <= 0f) return null

        return SizeF(w * shrinkRatio, h * shrinkRatio)
    }

    val unitMmLiveData: LiveData<Boolean>
        get() = unitMm

    val isUnitMm: Boolean
        get() = unitMm.value ?: true

    fun setUnitMm(isMm: Boolean) {
        unitMm.value = isMm
    }

    fun formatMeasure(valueMm: Float): String {
        val displayValue = if (isUnitMm) {
            // Millimetres round to the nearest whole value with ties to even (2.5 gives 2); inches
            // are not rounded here, so 50.8 mm gives 2.0.
            Math.rint(valueMm.toDouble()).toFloat()
        } else {
            valueMm / 25.4f
        }
        val sb = LengthUtils.formatNumber(displayValue.toDouble())

        return sb
    }

    val isTablet: Boolean
        get() {
            val manager = PrinterManager.getInstance()

            // Read fresh on each access from the current printer.
            val isTablet = PrinterUtils.isWideCarriage(PrinterManager.getCurrentPrinter())
            return isTablet
        }
}
