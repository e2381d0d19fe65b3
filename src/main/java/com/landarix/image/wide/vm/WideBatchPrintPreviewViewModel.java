/*
 * Builds the preview and print data for a batch of images printed as pages. The caller sets
 * imageItems first. loadPreviewBitmaps then renders every item inside a Single bound to the
 * activity, applying the item's Rotate and fitting it to the preview size. It passes the resulting
 * list, or null on error, to the callback. getPrintData combines the preview pages with each
 * item's original bitmap, and getPrintExtras reports page count, copies, machine and paper for
 * analytics.
 */
package com.landarix.image.wide.vm;

import android.graphics.Bitmap;

import androidx.activity.ComponentActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.wide.model.entity.WideImageItem;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.yxslib.util.ImageUtils2;

import document.lambda.BitmapNonNullPredicate;

import paper.policy.PaperManager;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class WideBatchPrintPreviewViewModel extends PagePrintViewModel {

    public static final String photoPrintPuzzle = "photo_print_puzzle";
    public static final String a4BatchPrinting = "A4_batch_printing";
    public static final String phomemoPhotoPrint = "Phomemo_photo_print";

    /**
     * Must be set through setImageItems before loadPreviewBitmaps or getPrintData, because both
     * iterate it without a null check.
     */
    public List<WideImageItem> imageItems;

    public WideBatchPrintPreviewViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void setImageItems(List<WideImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    @Override
    public String getModuleCode() {
        return a4BatchPrinting;
    }

    @SuppressLint("CheckResult")
    public void loadPreviewBitmaps(ComponentActivity activity, Consumer<List<Bitmap>> callback) {
        // Errors are routed to onPrepareError, so the callback receives either the rendered list
        // or null.
        Single.fromCallable(this::renderAllItems)
                .compose(LifecycleObservables.bindUntilDestroySingle(activity))
                .subscribe(callback::accept, t -> onPrepareError(callback, t));
    }

    private static void onPrepareError(Consumer<List<Bitmap>> callback, Throwable t) {
        t.printStackTrace();
        // Null tells the caller that rendering failed, as distinct from an empty list when no item
        // produced a bitmap.
        callback.accept(null);
    }

    private List<Bitmap> renderAllItems() throws Exception {
        int pw = getPreviewWidth();
        int ph = getPreviewHeight();
        // Items whose rotated bitmap is null are dropped. The result can therefore be shorter than
        // imageItems, and list positions may no longer match item positions.
        List<Bitmap> bitmaps = imageItems.stream()
                .map(item -> renderItem(pw, ph, item))
                .filter(java.util.Objects::nonNull)
                .collect(Collectors.toList());
        return bitmaps;
    }

    private Bitmap renderItem(int w, int h, WideImageItem item) {
        Bitmap bitmap = applyRotate(item.image, item.rotate);
        if (bitmap == null) {
            return null;
        }
        // Every item is fitted to the same preview width and height, producing an ARGB_8888
        // bitmap.
        return ImageUtils2.fitCenter(bitmap, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();

        data.imageType = photoPrintPuzzle;
        data.a4ImageType = a4BatchPrinting;
        List<Bitmap> bitmaps = getPreview();
        // printBitmap and printBitmapList are filled only when a preview exists; otherwise they
        // keep their defaults.
        if (bitmaps != null && !bitmaps.isEmpty()) {
            data.printBitmap = bitmaps.get(0);
            data.printBitmapList = bitmaps;
        }
        // bitmapList holds each item's oriBitmap in item order. This is not the filterBitmap used
        // for previews, and no Rotate is applied to it.
        data.bitmapList = new ArrayList<>();
        for (WideImageItem item : imageItems) {
            data.bitmapList.add(item.image.oriBitmap);
        }

        data.mileageType = phomemoPhotoPrint;

        return data;
    }

    @Override
    public String getEventName() {
        return "ac_A4_Batchprinting_printcompleted";
    }

    public Bitmap applyRotate(@NonNull Image image, @NonNull Rotate rotate) {
        // Starts from the filtered bitmap, so filter edits show in the preview.
        Bitmap result = image.filterBitmap;
        float degree = rotate.degree;
        // Flipping on both axes equals a 180 degree turn, so it is folded into degree instead of
        // performing two flips. A degree of 270 then becomes 450 and is passed to rotate
        // unchanged.
        if (rotate.isFlipX && rotate.isFlipY) {
            degree += 180;
        } else if (rotate.isFlipX) {
            result = ImageUtils2.flipHorizontal(result, false);
        } else if (rotate.isFlipY) {
            result = ImageUtils2.flipVertical(result, false);
        }
        // The flip is applied before the rotation. With degree 0 and no single flip, the filtered
        // bitmap itself is returned.
        if (degree != 0) {
            return ImageUtils2.rotate(result, degree, false);
        }
        return result;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public Map<String, String> getPrintExtras() {
        Paper selected = PaperManager.getSelectedPaper();
        String size = "";
        if (selected != null) {
            size = selected.paperSize.name;
            // A numeric size name gets an mm suffix, so 58 becomes 58mm. A name that does not
            // parse is kept as it is after the exception is logged. With no paper selected, the
            // size stays empty.
            try {
                int s = Integer.parseInt(size);
                size = s + "mm";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, String> extras = new HashMap<>();
        // If the page count LiveData holds no value, String.valueOf reports the text null.
        extras.put("pages", String.valueOf(getPageCountLiveData().getValue()));
        extras.put("PrintCopies", String.valueOf(getPrintCount()));
        extras.put("Machine", PrinterManager.getInstance().getMachineName());
        extras.put("Papersize", size);
        extras.put("Papertype", getPaperTypeName());
        return extras;
    }

}
