/*
 * Prints one image as a bitmap. setImageUrl supplies the path, and loadPrintBitmap renders the
 * image on white at the preview width inside a Single bound to the activity. Once a preview
 * exists, getPagesPerCopy returns the height of the matching paper-size constant for A4 and LTR
 * paper. getPrintData tags the job with the material type constant.
 */
package com.landarix.scan.mellator.vm;

import app.util.rx.ActivityLifecycleBinder;

import consumers.NetworkChangeListener;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import app.printer2.PrintImageUtils;

public class MellaTorPrintViewModel extends BitmapPrintViewModel {
    public static final String ORIGINAL_MATERIAL_TYPE = "Phomemo_original_material";

    public String imageUrl;

    public MellaTorPrintViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public static void acceptNullOnError(Consumer callback, Throwable err) {
        callback.accept(null);
    }

    private static void acceptNullOnErrorChecked(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public int getPagesPerCopy() {
        // Without a preview bitmap, or for paper not named A4 or LTR, the base class value is
        // used. For A4 the result is the height field of the A4 size constant, and getCurrentPaper
        // must not be null here.
        Bitmap bitmap = this.previewData.getValue();
        if (bitmap != null) {
            Paper paper = getCurrentPaper();
            if (paper.paperSize.name.equals("A4")) {
                return Paper.PaperSize.A4_210X295.height;
            } else if (paper.paperSize.name.equals("LTR")) {
                return Paper.PaperSize.LTR_216X279.height;
            }
        }
        return super.getPagesPerCopy();
    }

    public void loadPrintBitmap(AppCompatActivity activity, Consumer<Bitmap> callback) {
        // A null from renderBitmap, when no imageUrl is set, is turned into an error by RxJava 3's
        // fromCallable and reaches NetworkChangeListener with the callback.
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity,
                Single.fromCallable(this::renderBitmap),
                callback
        ).subscribe(callback::accept, new NetworkChangeListener(callback)));
    }

    private Bitmap renderBitmap() throws Exception {
        Bitmap bitmap;
        if (TextUtils.isEmpty(imageUrl)) {
            bitmap = null;
        } else {
            bitmap = PrintImageUtils.loadForPrint(imageUrl);
            bitmap = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);
            // fixed to width, so the hyperparam is width
            float scale = (float) this.getPreviewWidth() / bitmap.getWidth();
            // For example, an 800x600 source with a 400 px preview width gives a scale of 0.5 and
            // h of 300. The int cast drops any fraction, so the height can be one pixel short of
            // the exact ratio.
            int h = (int) (bitmap.getHeight() * scale);
            bitmap = XNvUtil.resizeCenter(bitmap, this.getPreviewWidth(), h);
        }
        return bitmap;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.mileageType = ORIGINAL_MATERIAL_TYPE;
        return printData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
