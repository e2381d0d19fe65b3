/*
 * Turns the single-image free-edit layout into a print bitmap and print job data. The edit view
 * model must be set through setFreeEditViewModel before getImgSize, rendering or getPrintData run,
 * since each reads it without a check. requestPrintBitmap wraps rendering in a Single bound to the
 * lifecycle owner and hands the resulting bitmap to the callback.
 */
package com.landarix.image.single.vw;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.view.widget.FreeEditView;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;

import app.auth2.TokenRepository;

import app.printer2.PrintImageUtils;

import android.annotation.SuppressLint;

import java.util.ArrayList;

public class SingleImagePrintViewModel extends BitmapPrintViewModel {

    /**
     * Tags written into PrintData as its image type and mileage type.
     */
    public static final String IMAGE_TYPE = "photo_print_one";
    public static final String MILEAGE_TYPE = "Phomemo_photo_print";

    public final TokenRepository printHelper = new TokenRepository();
    public SingleFreeEditViewModel freeEditViewModel;

    public SingleImagePrintViewModel(final SavedStateHandle state) {
        super(state);
    }

    /**
     * Fixed codes returned to the base print model as its module, function and event names.
     */
    @Override
    public String getModuleCode() {
        return "small_size_picture_edit";
    }

    @Override
    public String getFunctionName() {
        return "ac_picturePrinting_print";
    }

    @Override
    public String getEventName() {
        return "ac_picturePrinting_printComplete";
    }

    @Override
    public String getImgSize() {
        return freeEditViewModel.getSizeDescription();
    }

    @SuppressLint({"CheckResult", "SuspiciousIndentation"})
    public void requestPrintBitmap(final LifecycleOwner lifecycleOwner, final FreeEditView editView, final Consumer<Bitmap> callback) {
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> {
            return renderBitmap(editView);
        }), callback)
                .subscribe(bitmap -> {
                    callback.accept(bitmap);
                });
    }

    private Bitmap renderBitmap(final FreeEditView editView) throws Exception {
        // Item centers are copied from the view's current layout first, so the render uses the
        // positions shown on screen.
        for (FreeItem item : freeEditViewModel.getFreeItems()) {
            final Pair<Integer, Integer> pair = editView.getItemCenter(item.id);
            item.actualCenterX = pair.first;
            item.actualCenterY = pair.second;
        }
        final int printW = getPreviewWidth();
        getPreviewHeight();
        // scale maps view pixels to print pixels: a 384-pixel print width over a 1080-pixel view
        // gives about 0.356.
        final float scale = printW / (float) editView.getWidth();
        final int renderHeight;
        // Label paper keeps the whole view height scaled; other paper uses only the content
        // height, rounded up so a partial last row of content is kept.
        if (isLabelPaper()) {
            renderHeight = (int) (editView.getHeight() * scale);
        } else {
            renderHeight = (int) Math.ceil(editView.getContentHeight() * scale);
        }
        Bitmap bitmap = freeEditViewModel.renderPrintBitmap(freeEditViewModel.getFreeItems(), printW, renderHeight, scale);
        bitmap = PrintImageUtils.enhanceText(bitmap);
        return bitmap;
    }

    public void setFreeEditViewModel(final SingleFreeEditViewModel vm) {
        freeEditViewModel = vm;
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.imageType = IMAGE_TYPE;
        // The printed bitmap is the preview; the current item's original bitmap is added to
        // bitmapList only when an item and its image exist, otherwise the list stays empty.
        data.printBitmap = getPreview();
        data.bitmapList = new ArrayList<>();
        if (freeEditViewModel.getCurrentItem() != null && freeEditViewModel.getCurrentItem().image != null) {
            data.bitmapList.add(freeEditViewModel.getCurrentItem().image.oriBitmap);
        }
        data.mileageType = MILEAGE_TYPE;
        return data;
    }
}
