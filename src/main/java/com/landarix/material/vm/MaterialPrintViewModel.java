/*
 * Specialises BitmapPrintViewModel for printing a material image. It supplies the mileage type and
 * the analytics and module names, loads the image of the material that viewingModel currently
 * shows, scales it to the preview width and returns it through a callback. setViewingModel must be
 * called first, because loadBitmapAndPrint and onPrintStarted read the current material from it.
 * Rendering for a paper depends on orientation, paper type and scaleToWidth, and the same flag
 * decides how getPagesPerCopy counts the output. Each async step runs as a Single bound to the
 * activity's lifecycle, with its own error consumer wrapping the callback.
 */
package com.landarix.material.vm;

import app.tattoo.material.TattooMaterialRepository2;

import app.util.rx.ActivityLifecycleBinder;

import errors.PaperBitmapErrorConsumer;
import errors.RawBitmapErrorConsumer;
import errors.ScaledBitmapErrorConsumer;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.image.ImageLoader;
import app.callbacks2.EmptyTask;
import app.feedback2.IgnoreErrorConsumer;
import printer.sdk.PrinterPreferences;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

public class MaterialPrintViewModel extends BitmapPrintViewModel {
    public static final String MATERIAL_MILEAGE_TYPE = "Phomemo_original_material";

    public final TattooMaterialRepository2 materialRepository;

    public MaterialViewingViewModel viewingModel;
    /**
     * When true, roll-paper output uses the image height scaled to the preview width instead of
     * the fixed preview height, and getPagesPerCopy is derived from the bitmap height.
     */
    public boolean scaleToWidth;

    public MaterialPrintViewModel(SavedStateHandle savedState) {
        super(savedState);

        materialRepository = new TattooMaterialRepository2();
    }

    public void setViewingModel(MaterialViewingViewModel viewingModel) {
        this.viewingModel = viewingModel;
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.mileageType = MATERIAL_MILEAGE_TYPE;
        return data;
    }

    @Override
    public String getFunctionName() {
        return "ac_materialDetails_print";
    }

    @Override
    public String getModuleCode() {
        return "material_square_printing";
    }

    @Override
    public String getEventName() {
        return "ac_materialDetails_printComplete";
    }

    private void runPrintTask(Consumer<Bitmap> callback, AppCompatActivity context, Bitmap bitmap) {
        // A null load still answers the callback, with null, so the caller always receives a
        // result.
        if (bitmap == null) {
            callback.accept(null);
            return;
        }
        // fromCallable defers the scaling work until the bound Single is subscribed, and any
        // exception thrown reaches ScaledBitmapErrorConsumer.
        Single<Bitmap> scaleSingle = Single.fromCallable(() -> scaleBitmapToPaperWidth(bitmap));
        ActivityLifecycleBinder.bindActivityLifecycle(context, scaleSingle, callback)
                .subscribe(result -> callback.accept(result), new ScaledBitmapErrorConsumer(callback));
    }

    public void loadBitmapAndPrint(AppCompatActivity context, Consumer<Bitmap> callback) {
        ImageLoader.loadBitmap(context, viewingModel.getCurrentMaterial().url, bitmap -> runPrintTask(callback, context, (Bitmap) bitmap));
    }

    private Bitmap scaleBitmapToPaperWidth(Bitmap source) throws Exception {
        Bitmap withBackground = ImageUtils2.copyWithBackground(source, Color.WHITE);
        // Scale factor from image width to preview width, which keeps the aspect ratio. For
        // example, preview width 384 and a 768x1000 image give 0.5 and a 500-pixel height.
        float scale = getPreviewWidth() / (withBackground.getWidth() * 1.0f);
        int heightOnPaper = (int) (withBackground.getHeight() * scale);
        return XNvUtil.resizeCenter(withBackground, getPreviewWidth(), heightOnPaper);
    }

    @Override
    public int getPagesPerCopy() {
        Bitmap bitmap = previewData.getValue();
        if (bitmap != null) {
            Paper currentPaper = getCurrentPaper();
            if (scaleToWidth) {
                float bitmapHeightOnPaper = bitmap.getHeight() * 1.0f;
                // With scaleToWidth the count is ceil(densityScale × bitmap height); for example,
                // height 500 with a scale of 0.125 gives ceil(62.5) = 63. Otherwise A4 and LTR
                // return their paper-size height constants. Any other paper, or no preview yet,
                // falls back to the base class.
                return (int) Math.ceil(getDensityScale() * bitmapHeightOnPaper);
            } else {
                if (currentPaper.paperSize.name.equals("A4")) {
                    return Paper.PaperSize.A4_210X295.height;
                } else if (currentPaper.paperSize.name.equals("LTR")) {
                    return Paper.PaperSize.LTR_216X279.height;
                }
            }
        }
        return super.getPagesPerCopy();
    }

    @Override
    public void onPrintStarted() {
        // Reports the print of the current material with its category id and the current printer
        // model; the result is passed to EmptyTask and errors are ignored.
        reportThicknessEvent();
        // 上报
        String id = viewingModel.getCategoryId();
        String materialId = viewingModel.getCurrentMaterial().id;
        materialRepository.reportMarketPrint(id, materialId, PrinterPreferences.getCurrentModel())
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
    }

    public final void printBitmapAsync(AppCompatActivity context, Bitmap targetBit, Paper currentPaper, Consumer<Bitmap> callback) {
        Single<Bitmap> printBit = Single.fromCallable(() -> renderForPaper(targetBit, currentPaper));
        ActivityLifecycleBinder.bindActivityLifecycle(context, printBit, callback)
                .subscribe(result -> callback.accept(result), new PaperBitmapErrorConsumer(callback));
    }

    public final Bitmap renderForPaper(Bitmap targetBit, Paper currentPaper) throws Exception {
        int width = getPreviewWidth();
        int height = getPreviewHeight();
        Bitmap resultBit;
        int targetWidth = targetBit.getWidth();
        int targetHeight = targetBit.getHeight();
        // An image wider than tall on roll paper is rotated 90 degrees first, and the height is
        // recomputed from the rotated size. For example, 1000x600 becomes 600x1000, and with width
        // 384 and scaleToWidth the height is 384 / 600 × 1000 = 640. A square image takes the
        // portrait branch.
        if (targetWidth > targetHeight) {
            if (currentPaper.paperType == Paper.Type.ROLL) {
                targetBit = ImageUtils2.rotate(targetBit, 90, false);
                height = computeScaledHeight(scaleToWidth, width, height, targetBit.getWidth(), targetBit.getHeight());
            }
            // fitCenter fits the image inside width × height. On non-roll paper the height stays
            // the preview height.
            resultBit = ImageUtils2.fitCenter(targetBit, width, height, Bitmap.Config.ARGB_8888);
        } else {
            if (currentPaper.paperType == Paper.Type.ROLL) {
                // 如果是连续纸打印，需要修改高度为图片的高度
                height = computeScaledHeight(scaleToWidth, width, height, targetWidth, targetHeight);
            }
            resultBit = ImageUtils2.fitCenter(targetBit, width, height, Bitmap.Config.ARGB_8888);
        }
        return resultBit;
    }

    /**
     * Returns width2 / height2 × width1 when scale is set, else height1. Callers pass preview
     * width, preview height, image width and image height in that order, so the result is the
     * image height scaled to the preview width.
     */
    public final int computeScaledHeight(boolean scale, int width2, int height1, int height2, int width1) {
        if (scale) {
            return (int) ((double) width2 / height2 * width1);
        } else {
            return height1;
        }
    }

    /**
     * Fits the bitmap to the full preview area, with no rotation and no roll-paper height change.
     */
    public final void printRawBitmapAsync(AppCompatActivity context, Bitmap targetBit, Consumer<Bitmap> callback) {
        Single<Bitmap> printBit = Single.fromCallable(() -> {
            return ImageUtils2.fitCenter(targetBit, getPreviewWidth(), getPreviewHeight(), Bitmap.Config.ARGB_8888);
        });
        ActivityLifecycleBinder.bindActivityLifecycle(context, printBit, callback)
                .subscribe(result -> callback.accept(result), new RawBitmapErrorConsumer(callback));
    }
}
