/*
 * Turns the elements of a label editor into a print bitmap and a PrintData description for the
 * BitmapPrintViewModel base class. bind must run first, because mSytaRelVM and mLabelSize are
 * lateinit and nearly every other method reads them. buildPrintBitmap copies each element's
 * on-screen center from the view, renderElements draws every element at four times the target size
 * onto a white canvas, and the result is text-enhanced, scaled down, cropped to the label and
 * rotated for rotated labels. getPrintData lists the texts, original images and resource ids, and
 * it takes the printed image from the base class's final preview. generateBitmapAsync runs the
 * same build through an Observable tied to a lifecycle owner and reports failure as a null bitmap.
 */
package com.landarix.lw.vm

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LifecycleOwner
import app.rx.lifecycle.LifecycleObservables
import com.landarix.lw.model.entity.LabelSize
import com.landarix.lw.model.entity.element.LWElement
import com.landarix.lw.model.entity.element.LWImageElement
import com.landarix.lw.model.entity.element.LWStickerElement
import com.landarix.lw.model.entity.element.LWTextElement
import com.landarix.lw.view.widge.SytaRelView
import com.landarix.lw.view.widge.LWElementView
import com.landarix.printer.print.model.entity.PrintData
import com.landarix.printer.print.vm.BitmapPrintViewModel
import com.landarix.printsdk.util.XNvUtil
import app.printer2.PrintImageUtils
import app.printer3.PrinterManager
import io.reactivex.rxjava3.core.Observable

class LWPrintViewModel(savedState: SavedStateHandle) : BitmapPrintViewModel(savedState) {
    lateinit var mSytaRelVM: SytaRelViewModel
    private lateinit var mLabelSize: LabelSize
    var printTitle: String = ""

    /**
     * Stores the element source and label size that later calls depend on, then sends 2 to the
     * inherited thicknessData.
     */
    fun bind(sytaRelView: SytaRelViewModel, labelSize: LabelSize) {
        this.mSytaRelVM = sytaRelView
        this.mLabelSize = labelSize
        thicknessData.send(2)
    }

    fun getLabelSize(): LabelSize {
        return this.mLabelSize
    }

    fun setLabelSize(labelSize: LabelSize) {
        this.mLabelSize = labelSize
    }


    override fun getModuleCode(): String {
        return "edit_slip"
    }

    fun getPrintCategory(): String {
        return printTitle
    }

    override fun getEventName(): String {
        return "ac_editNote_printComplete"
    }

    override fun getFunctionName(): String {
        return "ac_editNote_print"
    }


    /**
     * Walks elementList and throws if it is null. Text elements with empty text add neither a text
     * nor a resource entry. Image elements add their original bitmap only when it is non-null, and
     * sticker elements add only a resource entry. Text elements get one resource type, while image
     * and sticker elements share another.
     */
    override fun getPrintData(): PrintData {
            val textList = ArrayList<String>()
            val bitmapList = ArrayList<Bitmap>()
            val resourceInfoList: MutableList<PrintData.ResourceInfo> = ArrayList()
            for (element in mSytaRelVM.elementList!!) {
                when (element) {
                    is LWTextElement -> {
                        val text = element.text.toString()
                        if (!TextUtils.isEmpty(text)) {
                            textList.add(text)
                            val resourceInfo: PrintData.ResourceInfo = PrintData.ResourceInfo()
                            resourceInfo.resourceType = "字体"
                            resourceInfo.resourceId = element.resourceId
                            resourceInfoList.add(resourceInfo)
                        }
                    }

                    is LWImageElement, is LWStickerElement -> {
                        var resourceId: String?
                        if (element is LWImageElement) {
                            val oriBitmap = element.oriBitmap
                            if (oriBitmap != null) {
                                bitmapList.add(oriBitmap)
                            }
                            resourceId = element.resourceId
                        } else {
                            val stickerElement = element as LWStickerElement
                            resourceId = stickerElement.resourceId.toString()
                        }
                        if (resourceId != null) {
                            val resourceInfo: PrintData.ResourceInfo = PrintData.ResourceInfo()
                            resourceInfo.resourceType = "素材"
                            resourceInfo.resourceId = resourceId
                            resourceInfoList.add(resourceInfo)
                        }
                    }
                }
            }

            val printData = PrintData()
            // textList and resourceInfoList are assigned only when non-empty, so otherwise
            // PrintData keeps its own defaults for those fields.
            if (!textList.isEmpty()) {
                printData.textType = TEXT_TYPE
                printData.textList = textList
            }
            printData.imageType = IMAGE_TYPE
            printData.printBitmap = getFinalPreview()
            printData.bitmapList = bitmapList
            printData.mileageType = GRAPHIC_EDITOR_TYPE
            if (!resourceInfoList.isEmpty()) {
                printData.resourceInfoList = resourceInfoList
            }
            printData.labelSize = mLabelSize.originName
            return printData
    }

    /**
     * Label width divided by the printer scale and truncated, e.g. width 40 with scale 0.125 gives
     * 320 pixels.
     */
    override fun getPreviewWidth(): Int {
        return (mLabelSize.width / PrinterManager.getInstance().scale).toInt()
    }

    override fun onPrintStarted() {
        reportThicknessEvent()
    }

    override fun onRefresh() {
        // The flag is raised only for the duration of the refresh
        PrinterManager.getInstance().setRefreshing(true)
        super.onRefresh()
        PrinterManager.instance.setRefreshing(false)
    }

    /**
     * Forwards a successful Rx result to an androidx Consumer.
     */
    class ResultConsumer<T : Bitmap>(private val callback: Consumer<Bitmap?>) :
        io.reactivex.rxjava3.functions.Consumer<T> {
        override fun accept(t: T) {
            callback.accept(t)
        }
    }

    /**
     * Drops the throwable and passes null, so callers must read a null bitmap as a failed build.
     */
    class ErrorConsumer<T : Throwable>(private val callback: Consumer<Bitmap?>) :
        io.reactivex.rxjava3.functions.Consumer<T> {
        override fun accept(t: T) {
            callback.accept(null)
        }
    }

    /**
     * Each element's view is looked up by its id as a string and rendered at printWidth. Elements
     * or renders that come back null are skipped, so the white background shows through where they
     * would be.
     */
    fun renderElements(
        sytaRelView: SytaRelView, lwElementList: List<LWElement?>,
        printWidth: Int, printHeight: Int, factor: Float
    ): Bitmap {
        val printBitmap =
            Bitmap.createBitmap(printWidth, printHeight, Bitmap.Config.ARGB_8888)
        printBitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(printBitmap)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.setDither(true)
        paint.setFilterBitmap(true)

        for (element in lwElementList) {
            val elementView = sytaRelView.findElementViewById("" + element?.id) as LWElementView
            val scaledBitmap = elementView.renderBitmap(printWidth)
            if (scaledBitmap != null && element != null) {
                drawElement(element, scaledBitmap, factor, canvas, paint)
            }
        }
        return printBitmap
    }

    /**
     * Same as getPreviewWidth but with 2 taken off the label width first, e.g. (40 - 2) / 0.125
     * gives 304. It is used as the crop width for unrotated labels.
     */
    private fun computeLabelWidth(): Int {
        return ((mLabelSize.width - 2) / PrinterManager.getInstance().scale).toInt()
    }

    /**
     * The matrix steps are ordered: flips and rotation act about the origin, then the transformed
     * bounds are measured, then a translation moves their center onto the element's scaled center.
     */
    private fun drawElement(
        lwElement: LWElement, scaledBitmap: Bitmap, factor: Float,
        canvas: Canvas, paint: Paint
    ) {
        var bFlipX = false
        var bFlipY = false
        val matrix = Matrix()
        if (lwElement is LWImageElement) {
            bFlipX = lwElement.isFlipX
            bFlipY = lwElement.isFlipY
        } else if (lwElement is LWStickerElement) {
            // Stickers only support a horizontal flip.
            bFlipX = lwElement.isFlip
        }

        if (bFlipX) {
            matrix.postScale(-1f, 1f)
        }
        if (bFlipY) {
            matrix.postScale(1f, -1f)
        }

        // Snap angles lying within a few degrees of a right angle onto it
        val smallAngle = 4f
        val biggerAngle = 90f - smallAngle
        val degree = lwElement.degree
        // The remainder is normalised into the range 0 to 90, so negative angles are handled too.
        var d = degree % 90
        if (d < 0) {
            d += 90f
        }
        var degreeFix = lwElement.degree
        // For degree -3, d becomes 87, which is at least 86, so degreeFix becomes 0. Degree 93
        // gives d = 3 and snaps to 90, while 45 stays unchanged.
        if (d <= smallAngle) {
            degreeFix -= d
        } else if (d >= biggerAngle) {
            degreeFix += (90 - d)
        }
        matrix.postRotate(degreeFix)

        val dst = RectF(0f, 0f, scaledBitmap.width.toFloat(), scaledBitmap.height.toFloat())
        // mapRect gives the axis-aligned bounds after flip and rotation, and their center may be
        // negative. Subtracting it places the visual center exactly at the target.
        matrix.mapRect(dst)
        val centerX = dst.centerX()
        val centerY = dst.centerY()
        matrix.postTranslate(
            lwElement.actualCenterX * factor - centerX,
            lwElement.actualCenterY * factor - centerY
        )

        canvas.drawBitmap(scaledBitmap, matrix, paint)
    }

    @SuppressLint("CheckResult")
    fun generateBitmapAsync(
        owner: LifecycleOwner?, editView: SytaRelView,
        callback: Consumer<Bitmap?>
    ) {
        Observable.fromCallable { buildPrintBitmap(this, editView) }
            .compose(LifecycleObservables.bindUntilDestroySingle<Bitmap>(owner))
            .subscribe(ResultConsumer<Bitmap>(callback), ErrorConsumer<Throwable>(callback))
    }

    companion object {
        const val TEXT_TYPE = "editors_note"
        const val IMAGE_TYPE = "editors_note"
        const val GRAPHIC_EDITOR_TYPE = "Phomemo_graphic_editor"

        /**
         * Each element's position must be found in the view, otherwise the !! operators throw. The
         * Y center is truncated to an Int before it is stored.
         */
        fun buildPrintBitmap(viewModel: LWPrintViewModel, view: SytaRelView): Bitmap {
            val list = viewModel.mSytaRelVM.elementList!!
            for (lwElement in list) {
                val position = view.findElementPosition(lwElement.id)
                lwElement.actualCenterX = position!!.first!!
                lwElement.actualCenterY = position.second!!.toInt()
            }
            // Elements are rendered at four times the target size and scaled down afterwards
            val factor = 4
            // For example, previewWidth 320, panelWidth 600 and view width 1080 give factorFix
            // 576, printWidth 2304 and scale about 2.133. The panel's 600 view pixels then map to
            // 1280 render pixels, which is four times 320.
            val factorFix = viewModel.getPreviewWidth()
                .toFloat() / view.panelWidth.toFloat() * view.width.toFloat()
            val printWidth = factorFix * factor
            val scale = printWidth / view.width.toFloat()
            val printHeight = view.panelBottom.toFloat() * scale
            var bitmap = viewModel.renderElements(
                view, viewModel.mSytaRelVM.elementList!!,
                printWidth.toInt(), printHeight.toInt(), scale
            )
            // Text enhancement runs at the enlarged size, and then both dimensions are
            // integer-divided by four.
            bitmap = PrintImageUtils.enhanceText(bitmap)
            bitmap = XNvUtil.resizeCenter(bitmap, bitmap.width / factor, bitmap.height / factor)
            // scale / factor (about 0.533 in the example) converts view margins into pixels of the
            // shrunk bitmap.
            val resultBitmap = viewModel.cropBitmap(bitmap, view, scale / factor)
            // Rotated labels are turned by -90 degrees with filtering, so the output's width and
            // height are swapped.
            if (viewModel.mLabelSize.isRotate()) {
                val matrix = Matrix()
                matrix.postRotate(-90f)
                return Bitmap.createBitmap(
                    resultBitmap,
                    0, 0, resultBitmap.width, resultBitmap.height, matrix,
                    true
                )
            }
            return resultBitmap
        }
    }

    /**
     * The crop is centred horizontally. Unrotated labels keep everything below the scaled top
     * margin. Rotated labels also trim the scaled effectOffset from the top and the bottom.
     * Bitmap.createBitmap throws IllegalArgumentException if the rectangle falls outside the
     * bitmap.
     */
    private fun cropBitmap(
        bitmap: Bitmap, view: SytaRelView, factorFix: Float
    ): Bitmap {
        var x = 0
        var y: Int
        var cropWidth: Int
        var cropHeight: Int
        if (!mLabelSize.isRotate()) {
            cropWidth = computeLabelWidth()
            y = (view.panelTopMargin * factorFix).toInt()
            cropHeight = bitmap.height - y
            x = (bitmap.width - cropWidth) / 2
        } else {
            cropWidth = getPreviewWidth()
            y = ((view.panelTopMargin + view.effectOffset) * factorFix).toInt()
            cropHeight = (bitmap.height - y - view.effectOffset * factorFix).toInt()
            x = (bitmap.width - cropWidth) / 2
        }

        return Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight)
    }
}
