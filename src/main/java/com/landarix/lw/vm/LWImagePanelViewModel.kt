/*
 * Applies image-panel edits (brightness and contrast, crop, filter, flip and replacement) to the
 * image element selected in a shared SytaRelViewModel. setEditViewModel must be called first;
 * until then getCurrentImageElement returns null and every edit stops early. Each edit changes the
 * element in place and then calls updateElement(e, true) on the shared model. Brightness, crop,
 * filter and replace edits also clear aiCutoutItem. Cropping is asynchronous and is committed
 * through applyEditedBitmap, while renderEditedBitmap builds a preview from the element's stored
 * settings.
 */
package com.landarix.lw.vm

import android.graphics.Bitmap
import android.graphics.RectF
import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import app.panel.BitmapOps
import app.panel.FilterFactory
import app.printer2.PrintImageUtils
import com.landarix.basiclib.manager.ImageFileUtil
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.imgpanel.RotateEvent
import com.landarix.imgpanel.model.entity.FilterInfo
import com.landarix.lw.model.entity.element.LWImageElement
import com.landarix.printsdk.util.XNvUtil

class LWImagePanelViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {
    private var editViewModel: SytaRelViewModel? = null

    companion object {
        private fun applyEditedBitmap(
            e: LWImageElement,
            model: LWImagePanelViewModel,
            callback: Consumer<Boolean>,
            bitmap: Bitmap?
        ) {
            // A null bitmap means the crop produced nothing, and the callback gets false with the
            // element's bitmap and path unchanged.
            bitmap?.let {
                // If the same bitmap object comes back, nothing is saved, recycled or updated, but
                // the callback still gets true.
                if (e.oriBitmap != it) {
                    // The old bitmap is recycled before it is replaced, so nothing else may keep
                    // drawing it after a crop.
                    e.oriBitmap?.recycle()
                    e.path = ImageFileUtil.saveBitmapWithGeneratedName(bitmap)
                    e.oriBitmap = it
                    model.editViewModel?.updateElement(e, true)
                    // The selected path is updated only when one is already set, so an empty
                    // selection stays empty.
                    if (!TextUtils.isEmpty(model.editViewModel?.getSelectedImagePath())) {
                        model.editViewModel?.setSelectedImagePath(e.path)
                    }
                }
                callback.accept(true)
            } ?: run {
                callback.accept(false)
            }
        }
    }

    fun setEditViewModel(noteEditVM: SytaRelViewModel) {
        editViewModel = noteEditVM
    }

    fun setBrightnessAndContrast(brightness: Int, contrast: Int) {
        val e = getCurrentImageElement() ?: return
        // Returning on unchanged values avoids clearing the cutout and sending a redundant update.
        if (e.brightness == brightness && e.contrast == contrast) {
            return
        }

        e.aiCutoutItem = null
        e.brightness = brightness
        e.contrast = contrast
        editViewModel?.updateElement(e, true)
    }

    fun cropWithRatio(owner: LifecycleOwner, cropRatioRectF: RectF, callback: Consumer<Boolean>) {
        val e = getCurrentImageElement()
        if (e == null) {
            callback.accept(false)
            return
        }

        // The cutout is cleared before the asynchronous crop starts, so it stays cleared even if
        // the crop fails.
        e.aiCutoutItem = null
        BitmapOps.cropBitmapAsync(owner, cropRatioRectF, e.oriBitmap, e.isFlipX, e.isFlipY) { bitmap -> applyEditedBitmap(e, this, callback, bitmap) }
    }

    fun setFilter(filterInfo: FilterInfo) {
        val e = getCurrentImageElement() ?: return
        // Picking the current filter again does nothing; otherwise a new GPU filter is built from
        // the id.
        if (e.filterId != filterInfo.id) {
            e.aiCutoutItem = null
            e.filterId = filterInfo.id
            e.gpuFilter = FilterFactory.createFilter(e.filterId)
            editViewModel?.updateElement(e, true)
        }
    }

    fun rotate(rotateEvent: RotateEvent) {
        val e = getCurrentImageElement() ?: return
        // Any event other than FLIP_X toggles the vertical flip; the same event applied twice
        // restores the original orientation.
        if (rotateEvent === RotateEvent.FLIP_X) {
            e.isFlipX = !e.isFlipX
        } else {
            e.isFlipY = !e.isFlipY
        }

        editViewModel?.updateElement(e, true)
    }

    fun renderEditedBitmap(): Bitmap? {
        val e = getCurrentImageElement() ?: return null
        // Returns null when no image element is selected; otherwise it builds a bitmap from
        // oriBitmap and the stored flip, filter, brightness and contrast settings without changing
        // the element.
        return BitmapOps.flipAndApplyFilterForEdit(
            e.oriBitmap,
            e.isFlipX,
            e.isFlipY,
            e.gpuFilter,
            e.brightness,
            e.contrast,
            -1,
            e.filterId
        )
    }

    fun getCurrentImageElement(): LWImageElement? {
        // The safe cast gives null when the selection is not an LWImageElement.
        return editViewModel?.getSelectedElement() as? LWImageElement
    }

    fun replaceImage(newPath: String?) {
        if (TextUtils.isEmpty(newPath)) {
            return
        }
        val e = getCurrentImageElement() ?: return
        e.aiCutoutItem = null
        e.path = newPath
        // The new file is loaded and passed through XNvUtil.toGrey with the loaded bitmap's config
        // before it becomes oriBitmap.
        e.oriBitmap = newPath?.let { PrintImageUtils.loadForPrint(it).let { bitmap -> XNvUtil.toGrey(bitmap, bitmap?.config, false) } }
        e.isVip = false
        // Before the update, replacing clears the shared model's selected path and image-selected
        // flag and caches a thumbnail under the element id.
        editViewModel?.setSelectedImagePath(null)
        editViewModel?.isImageSelected = false
        editViewModel?.cacheCutThumbnail(e.id, e.oriBitmap)
        editViewModel?.updateElement(e, true)
    }
}
