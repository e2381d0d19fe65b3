/*
 * Applies image edits to the element currently selected in a shared edit view model and renders a
 * preview bitmap from its edited state. The supported edits are brightness/contrast, filter, X/Y
 * flip and an asynchronous crop. Each edit method reads the selection through getCurrentElement,
 * changes the element's Image fields or flip flags, and then calls moveElementToTop(element, true)
 * on the edit view model. setNoteEditViewModel must run before any other method, because all of
 * them dereference noteEditViewModel.
 */
package com.landarix.image.tattoo.note.vm;

import app.panel.BitmapOps;
import app.panel.FilterFactory;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;

public class LandaNiaImagePanelViewModel extends BaseViewModel {
    public LandaNiaEditViewModel noteEditViewModel;

    public LandaNiaImagePanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void setNoteEditViewModel(LandaNiaEditViewModel viewModel) {
        this.noteEditViewModel = viewModel;
    }

    public void setBrightnessContrast(int brightness, int contrast) {
        TattooImageElement element = getCurrentElement();
        if (element == null) return;

        Image image = element.image;
        // Equal values are skipped, so repeated slider events with unchanged numbers don't call
        // moveElementToTop.
        if (image.brightness != brightness || image.contrast != contrast) {
            image.brightness = brightness;
            image.contrast = contrast;
            noteEditViewModel.moveElementToTop(element, true);
        }
    }

    public void cropImage(LifecycleOwner lifecycleOwner, RectF coordinateRatioRectF, Consumer<Boolean> callback) {
        TattooImageElement element = getCurrentElement();
        if (element == null) {
            // With nothing selected, the callback still receives false, so the caller gets an
            // answer without any crop work.
            callback.accept(false);
            return;
        }

        // The original bitmap goes in together with the flip flags and the ratio rectangle. The
        // resulting bitmap, possibly null, is handed to onDecodedBitmap.
        BitmapOps.cropBitmapAsync(
                lifecycleOwner,
                coordinateRatioRectF,
                element.image.oriBitmap,
                element.isFlipX, element.isFlipY,
                new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        onDecodedBitmap(element, callback, bitmap);
                    }
                });
    }

    public void setFilter(FilterInfo filter) {
        TattooImageElement element = getCurrentElement();
        if (element == null) return;

        Image image = element.image;
        // The GPU filter is rebuilt through FilterFactory only when the id differs from the one
        // already set.
        if (image.filterId != filter.id) {
            image.filterId = filter.id;
            image.gpuFilter = FilterFactory.createFilter(filter.id);
            noteEditViewModel.moveElementToTop(element, true);
        }
    }

    public void flipImage(RotateEvent rotateEvent) {
        TattooImageElement element = getCurrentElement();
        if (element == null) return;

        // Any event other than FLIP_X toggles the Y flip.
        if (rotateEvent == RotateEvent.FLIP_X) {
            element.isFlipX = !element.isFlipX;
        } else {
            element.isFlipY = !element.isFlipY;
        }
        noteEditViewModel.moveElementToTop(element, true);
    }

    public Bitmap renderBitmap() {
        TattooImageElement element = getCurrentElement();
        Image image = element.image;
        // The preview is rebuilt from oriBitmap on each call, so flips, filter and
        // brightness/contrast remain separate settings instead of being written into the stored
        // bitmap.
        return BitmapOps.flipAndApplyFilterForEdit(
                image.oriBitmap,
                element.isFlipX, element.isFlipY,
                image.gpuFilter, image.brightness, image.contrast,
                -1, image.filterId);
    }

    public final TattooImageElement getCurrentElement() {
        // The cast throws ClassCastException if the selection is another element type. A null
        // selection passes through as null.
        return (TattooImageElement) noteEditViewModel.getSelectedElement();
    }

    // Replaces the element's bitmap with the cropped one and stores it to a file.
    private void onDecodedBitmap(TattooImageElement element, Consumer<Boolean> callback, Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap oldBitmap = element.image.oriBitmap;
            // If the crop hands back the same instance, recycling it would destroy the bitmap in
            // use, so the swap is skipped but success is still reported.
            if (oldBitmap != bitmap) {
                oldBitmap.recycle();
                // The cropped bitmap is saved to a new file, and its returned path replaces the
                // old one.
                element.image.path = ImageFileUtil.saveBitmapWithGeneratedName(bitmap);
                element.image.oriBitmap = bitmap;
                noteEditViewModel.moveElementToTop(element, true);
            }

            callback.accept(true);
        } else {
            callback.accept(false);
        }
    }
}
