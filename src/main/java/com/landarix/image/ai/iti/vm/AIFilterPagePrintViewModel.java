/*
 * Prepares a single AI-filter result image for page-based printing and builds the print payload
 * for it. loadImageForPrint loads the image from a URL, fits it to the preview size and hands it
 * to the caller as a one-page list, or hands back null if the URL is empty, the load fails or the
 * resize throws. getPrintData reads the first preview page and tags the job with the current style
 * id. setAiFilterViewModel must be called before getPrintData, because getPrintData dereferences
 * that field.
 */
package com.landarix.image.ai.iti.vm;

import app.util.rx.ActivityLifecycleBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.image.ImageLoader;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.yxslib.util.ImageUtils2;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AIFilterPagePrintViewModel extends PagePrintViewModel {
    public AIFilterViewModel aiFilterViewModel;

    public AIFilterPagePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void setAiFilterViewModel(AIFilterViewModel aiFilterViewModel) {
        this.aiFilterViewModel = aiFilterViewModel;
    }

    @SuppressLint("CheckResult")
    public void loadImageForPrint(AppCompatActivity activity, String imageUrl, Consumer<List<Bitmap>> callback) {
        if (TextUtils.isEmpty(imageUrl)) {
            // An empty URL is answered synchronously with null and nothing is loaded.
            callback.accept(null);
            return;
        }
        ImageLoader.loadBitmap(activity, imageUrl, bitmap -> {
            if (bitmap == null) {
                callback.accept(null);
            } else {
                // Fits the bitmap inside the preview width and height using 4-byte ARGB_8888
                // pixels, then wraps it in a singleton list to match the paged callback type. The
                // subscription is added to the inherited compositeDisposable, and any error is
                // reported to the callback as null.
                compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity, Single.fromCallable(() -> Collections.singletonList(ImageUtils2.fitCenter(bitmap, getPreviewWidth(), getPreviewHeight(), Bitmap.Config.ARGB_8888))), callback).subscribe(result -> callback.accept(result), throwable -> callback.accept(null)));
            }
        });

    }

    @Override
    public PrintData getPrintData() {
        ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        resourceInfo.setResourceType("AI滤镜");
        // The resource is tagged as an AI filter with the style currently selected in the shared
        // filter view model.
        resourceInfo.setResourceId(aiFilterViewModel.getCurrentStyleId());
        resourceInfoList.add(resourceInfo);
        ArrayList<Bitmap> printBitmapList = new ArrayList<>();
        PrintData printData = new PrintData();
        // With no preview pages, the print data carries only the resource info, and printBitmap
        // and printBitmapList stay unset.
        if (getPreview() == null || getPreview().isEmpty()) {
            // 如果没有预览图，则不设置打印图片
        } else {
            // Only the first preview page is printed; any further pages are ignored.
            Bitmap previewBitmap = getPreview().get(0);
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
