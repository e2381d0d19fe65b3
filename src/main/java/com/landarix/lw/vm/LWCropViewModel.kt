/*
 * Holds the state of a crop screen: an image path, a list of crop ratios and a bitmap, and turns a
 * chosen ratio into a target size. setImagePath must run before loadCropRatios, because it creates
 * the ratio data source. It must also run before loadBitmapAsync, because decoding reads
 * imagePath. Loading does not store the bitmap, so setBitmap must be called before getCropSize
 * returns a non-zero size. Loads and saves are RxJava Singles bound to a lifecycle owner, and any
 * failure reaches the callback as null.
 */
package com.landarix.lw.vm

import io.reactivex.rxjava3.core.Single
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Size
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import app.printer2.PrinterUtils
import app.rx.lifecycle.LifecycleObservables
import com.landarix.basiclib.manager.ImageFileUtil
import com.landarix.basicres.model.entity.CropRatio
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.yxslib.util.ImageUtils2
import loginEmailConfirm.ParamsUtil

class LWCropViewModel(savedStateHandle: SavedStateHandle?) : BaseViewModel(savedStateHandle) {
    private var imagePath: String? = null
    private lateinit var mCropRatioLocalDataSource: ParamsUtil
    private var cropRatios: List<CropRatio>? = null
    private var bitmap: Bitmap? = null

    /**
     * Returns Size(0,0) until setBitmap has been called. If both weights are positive, the weights
     * are returned as they are: weights 3 and 4 give Size(3,4), a proportion rather than pixels. A
     * zero or negative weight gives the bitmap's pixel size instead. loadCropRatios must have run
     * first, and position must be in range.
     */
    fun getCropSize(position: Int): Size {
        if (bitmap == null) {
            return Size(0, 0)
        }

        var width: Int
        var height: Int
        val cropRatio = cropRatios!![position]
        val widthWeight = cropRatio.widthWeight
        val heightWeight = cropRatio.heightWeight
        if (widthWeight > 0 && heightWeight > 0) {
            width = widthWeight
            height = heightWeight
        } else {
            // Fall back to the bitmap's own size for a free ratio
            val current = bitmap
            if (current != null) {
                width = current.width
                height = current.height
            } else {
                width = 0
                height = 0
            }
        }

        return Size(width, height)
    }

    fun loadCropRatios(): List<CropRatio>? {
        // The printer check result is passed to the data source, so the returned list can depend
        // on it; the list is cached for getCropSize.
        cropRatios = mCropRatioLocalDataSource.loadCropRatios(PrinterUtils.isSpecialOrSimulated())
        return cropRatios
    }

    fun setImagePath(imagePath: String?) {
        this.imagePath = imagePath
        // Each call replaces the ratio data source with a new instance; calling loadCropRatios
        // before this fails on the uninitialized lateinit.
        this.mCropRatioLocalDataSource = ParamsUtil(0)
    }

    @SuppressLint("CheckResult")
    fun loadBitmapAsync(owner: LifecycleOwner?, callback: Consumer<Bitmap?>) {
        // A decode exception, or a null result turned into one by the !! in loadImage, goes to the
        // error handler, which passes null to the callback.
        loadImage(this).compose(LifecycleObservables.bindUntilDestroySingle<Bitmap>(owner)).subscribe({ callback.accept(it) }) { callback.accept(null) }
    }

    @SuppressLint("CheckResult")
    fun saveBitmapAsync(owner: LifecycleOwner?, bitmap: Bitmap?, callback: Consumer<String?>) {
        saveBitmap(bitmap).compose(LifecycleObservables.bindUntilDestroySingle<String>(owner)).subscribe({ callback.accept(it) }) { callback.accept(null) }
    }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    companion object {
        private fun saveBitmap(bitmap: Bitmap?): Single<String> {
            return Single.fromCallable {
                // The generated file path is forwarded to saveBitmapAsync's callback; an exception
                // while saving delivers null instead.
                ImageFileUtil.saveBitmapWithGeneratedName(bitmap)
            }
        }

        /**
         * A null imagePath throws here, and loadImage's Single reports it as an error.
         */
        private fun decodeImage(model: LWCropViewModel): Bitmap? = ImageUtils2.decodeWithMaxTextureSize(model.imagePath!!)

        private fun loadImage(model: LWCropViewModel): Single<Bitmap> {
            return Single.fromCallable {
                // The !! turns a null decode into an exception, because a Single cannot emit null.
                decodeImage(model)!!
            }
        }
    }
}
