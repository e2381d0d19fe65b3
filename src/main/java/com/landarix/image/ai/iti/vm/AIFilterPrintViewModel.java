/*
 * Prepares one AI-filter result as a single bitmap for printing. loadImageForPrint loads the image
 * from a URL and passes it through processBitmap, which flattens it onto white and scales it to
 * the preview width with its aspect ratio kept. The callback gets the processed bitmap, or null if
 * the URL is empty, the load fails or processing throws. getPagesPerCopy picks its value from the
 * paper size only while a preview bitmap exists. getPrintData tags the job with the filter's
 * current style id, so setAiFilterViewModel must be called first.
 */
package com.landarix.image.ai.iti.vm;

import app.util.rx.ActivityLifecycleBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.image.ImageLoader;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import java.util.ArrayList;

public class AIFilterPrintViewModel extends BitmapPrintViewModel {
    public AIFilterViewModel aiFilterViewModel;

    public AIFilterPrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void setAiFilterViewModel(AIFilterViewModel aiFilterViewModel) {
        this.aiFilterViewModel = aiFilterViewModel;
    }

    public final Bitmap processBitmap(Bitmap bitmap) throws Exception {
        // Transparent pixels are composited onto white before scaling.
        Bitmap pngBitmap = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);
        // The 1f factor forces float division; integer division would truncate the ratio, for
        // example to 0 for any bitmap wider than the preview. Example: a preview width of 1000 and
        // a 500x800 bitmap give a scale of 2.0 and a height of 1600.
        float scale = 1f * getPreviewWidth() / pngBitmap.getWidth();
        // The cast truncates the scaled height toward zero.
        int height = (int) (pngBitmap.getHeight() * scale);
        return XNvUtil.resizeCenter(pngBitmap, getPreviewWidth(), height);
    }

    @Override
    public int getPagesPerCopy() {
        // previewData holds the preview as an untyped value and is cast to Bitmap here.
        Bitmap previewBitmap = (Bitmap) previewData.getValue();
        if (previewBitmap != null) {
            Paper paper = getCurrentPaper();
            // Paper is matched by its name string; any name other than "A4" or "LTR", or a missing
            // preview, falls through to the superclass value.
            if (paper.paperSize.name.equals("A4")) {
                return Paper.PaperSize.A4_210X295.height;
            } else if (paper.paperSize.name.equals("LTR")) {
                return Paper.PaperSize.LTR_216X279.height;
            }
        }
        return super.getPagesPerCopy();
    }

    public void loadImageForPrint(AppCompatActivity activity, String imageUrl, Consumer<Bitmap> callback) {
        if (TextUtils.isEmpty(imageUrl)) {
            callback.accept(null);
            return;
        }
        ImageLoader.loadBitmap(activity, imageUrl, bitmap -> {
            if (bitmap == null) {
                callback.accept(null);
            } else {
                // processBitmap may throw, and fromCallable routes that to the error handler, so
                // the callback then gets null instead of a bitmap.
                compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity, Single.fromCallable(() -> processBitmap(bitmap)), callback).subscribe(result -> callback.accept(result), throwable -> callback.accept(null)));
            }
        });

    }

    @Override
    public PrintData getPrintData() {
        ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        resourceInfo.setResourceType("AI滤镜");
        resourceInfo.setResourceId(aiFilterViewModel.getCurrentStyleId());
        resourceInfoList.add(resourceInfo);
        ArrayList<Bitmap> printBitmapList = new ArrayList<>();
        PrintData printData = new PrintData();
        // A null preview leaves printBitmap and printBitmapList unset, so only the resource info
        // is sent.
        if (getPreview() == null) {
            // 如果没有预览图，则不设置打印图片
        } else {
            Bitmap previewBitmap = getPreview();
            printBitmapList.add(previewBitmap);
            printData.printBitmap = previewBitmap;
            printData.printBitmapList = printBitmapList;
        }
        printData.resourceInfoList = resourceInfoList;
        return printData;
    }

    @Override
    public String getEventName() {
        return "";
    }

    @Override
    public String getFunctionName() {
        return "";
    }

    @Override
    public String getModuleCode() {
        return "";
    }
}
