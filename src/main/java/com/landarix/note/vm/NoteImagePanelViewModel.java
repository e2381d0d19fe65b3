/*
 * Edits the image element selected in a NoteEditViewModel, which must be set with setEditViewModel
 * before any other call. Each operation changes fields on the element in place and hands it back
 * through updateElement(element, true). Edits that change the pixels also clear its aiCutoutItem.
 * Crops run asynchronously, save the new bitmap to a file and swap it in. getFilteredBitmap
 * renders the flips, filter, brightness and contrast from the original bitmap for display.
 */
package com.landarix.note.vm;

import app.panel.FilterFactory;
import app.panel.BitmapOps;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.note.model.entity.element.ImageElement;

import app.printer2.PrintImageUtils;

public class NoteImagePanelViewModel extends BaseViewModel {

    public NoteEditViewModel editViewModel;

    public NoteImagePanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public final ImageElement getCurrentElement() {
        // The cast assumes the selected element is an ImageElement; a null selection passes
        // through and callers check for it.
        return (ImageElement) editViewModel.getSelectedElement();
    }

    public void setEditViewModel(NoteEditViewModel noteEditVM) {
        this.editViewModel = noteEditVM;
    }

    public void setBrightnessContrast(int brightness, int contrast) {
        ImageElement element = getCurrentElement();
        if (element == null) {
            return;
        }
        // Unchanged values return early, so neither an update nor a cutout reset happens.
        if (element.brightness == brightness && element.contrast == contrast) { return; }
        element.aiCutoutItem = null;
        element.brightness = brightness;
        element.contrast = contrast;
        editViewModel.updateElement(element, true);
    }

    public void cropImage(LifecycleOwner owner, RectF cropRatioRectF, Consumer<Boolean> callback) {
        ImageElement element = getCurrentElement();
        if (element == null) {
            callback.accept(false);
            return;
        }
        element.aiCutoutItem = null;
        // The crop uses the original bitmap and the current flip flags; the result arrives in
        // applyLoadedBitmap on completion.
        BitmapOps.cropBitmapAsync(owner, cropRatioRectF, element.oriBitmap, element.isFlipX, element.isFlipY, bitmap -> {
            applyLoadedBitmap(element, callback, bitmap);
        });
    }

    private void applyLoadedBitmap(ImageElement element, Consumer<Boolean> callback, Bitmap bitmap) {
        if (bitmap == null) {
            callback.accept(false);
            return;
        }
        // If the crop returns the same bitmap instance nothing is replaced, but success is still
        // reported.
        if (element.oriBitmap != bitmap) {
            // The old bitmap is recycled before its reference is replaced, so nothing else may
            // keep using it after this.
            element.oriBitmap.recycle();
            element.path = ImageFileUtil.saveBitmapWithGeneratedName(bitmap);
            element.oriBitmap = bitmap;
            editViewModel.updateElement(element, true);
            // The VIP material path is updated only when one was already set, so it follows the
            // newly saved file.
            if (!TextUtils.isEmpty(editViewModel.getVipPathValue())) {
                editViewModel.setVipMaterialPath(element.path);
            }
        }
        callback.accept(true);
    }

    public void rotateImage(RotateEvent event) {
        ImageElement element = getCurrentElement();
        if (element == null) {
            return;
        }
        // Any event other than FLIP_X flips vertically.
        if (event == RotateEvent.FLIP_X) {
            element.isFlipX = !element.isFlipX;
        } else {
            element.isFlipY = !element.isFlipY;
        }
        editViewModel.updateElement(element, true);
    }

    public Bitmap getFilteredBitmap() {
        ImageElement element = getCurrentElement();
        if (element == null) {
            return null;
        }
        return BitmapOps.flipAndApplyFilterForEdit(element.oriBitmap, element.isFlipX, element.isFlipY, element.gpuFilter, element.brightness, element.contrast, -1, element.filterId);
    }

    public void applyFilter(FilterInfo filter) {
        ImageElement element = getCurrentElement();
        if (element == null) {
            return;
        }
        if (element.filterId == filter.id) { return; } // no change
        element.aiCutoutItem = null;
        element.filterId = filter.id;
        element.gpuFilter = FilterFactory.createFilter(filter.id);
        editViewModel.updateElement(element, true);
    }

    public void replaceImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ImageElement element = getCurrentElement();
        if (element == null) {
            return;
        }
        element.aiCutoutItem = null;
        element.path = path;
        // Replacing the image resets VIP state on both the element and the edit view model, and
        // refreshes the cut thumbnail for this element's id before the element update.
        element.oriBitmap = PrintImageUtils.loadForPrint(path);
        element.isVip = false;
        editViewModel.setVipMaterialPath(null);
        editViewModel.setVipMaterial(false);
        editViewModel.updateCutThumbnail(element.id, element.oriBitmap);
        editViewModel.updateElement(element, true);
    }
}
