/*
 * Provides a single-bitmap print view model. loadImage fetches an image by URL, flattens it onto
 * white and scales it to the preview width. getPrintData wraps the preview bitmap with a resource
 * info built from the current style of generateViewModel, which must be set through
 * setGenerateViewModel first because it is dereferenced without a null check. getPagesPerCopy
 * depends on the paper currently chosen.
 */
package com.landarix.image.ai.miti.vm;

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

public class AIStandardPrintViewModel extends BitmapPrintViewModel {
    public StandardMITIGenerateVewModel generateViewModel;

    public AIStandardPrintViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public String getModuleCode() {
        return "";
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
    public int getPagesPerCopy() {
        // The paper size matters only when a preview bitmap exists; then A4 and LTR return the
        // height field of their fixed paper size, and any other paper, or no preview, falls back
        // to the base value.
        Bitmap bitmap = (Bitmap) previewData.getValue();
        if (bitmap != null) {
            Paper currentPaper = getCurrentPaper();
            if (currentPaper.paperSize.name.equals("A4")) {
                return Paper.PaperSize.A4_210X295.height;
            } else if (currentPaper.paperSize.name.equals("LTR")) {
                return Paper.PaperSize.LTR_216X279.height;
            }
        }
        return super.getPagesPerCopy();
    }

    @Override
    public PrintData getPrintData() {
        ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        resourceInfo.setResourceType("AI融图");
        String selectedStyleId = generateViewModel.getCurrentStyleId();
        // Same rule as the page variant: the id is set only for a non-empty style id other than
        // the "guided_shoot_style_id" marker.
        if (!TextUtils.isEmpty(selectedStyleId) && !selectedStyleId.equals("guided_shoot_style_id")) {
            resourceInfo.setResourceId(selectedStyleId);
        }
        resourceInfoList.add(resourceInfo);
        ArrayList<Bitmap> printBitmapList = new ArrayList<>();
        PrintData printData = new PrintData();
        // A null preview leaves printBitmap and printBitmapList unset, while the resource info is
        // still attached.
        if (getPreview() != null) {
            printData.printBitmap = getPreview();
            printBitmapList.add(printData.printBitmap);
            printData.printBitmapList = printBitmapList;
        }
        printData.resourceInfoList = resourceInfoList;
        return printData;
    }

    public static void callbackNull(Consumer callback, Throwable e) {
        callback.accept(null);
    }

    private static void onLoadError(Consumer callback, Throwable e) throws Throwable {
        callback.accept(null);
    }

    private Bitmap resizeBitmap(Bitmap bitmap) throws Exception {
        // 背景填充白色
        Bitmap result = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);
        // The width is matched and the height follows the same ratio. For example, a 1200x1800
        // image with preview width 600 gives a ratio of 0.5 and a height of 900, and the int cast
        // truncates any fraction.
        float hRatio = ((float) getPreviewWidth()) / result.getWidth();
        int scaleHeight = (int) (result.getHeight() * hRatio);
        result = XNvUtil.cvResize(result, getPreviewWidth(), scaleHeight);
        return result;
    }


    private void processBitmap(Consumer callback, AppCompatActivity activity, Bitmap bitmap) {
        // A null bitmap from the loader goes straight to the callback as null.
        if (bitmap == null) {
            callback.accept(null);
            return;
        }
        Single<Bitmap> scaleSingle = Single.fromCallable(() -> resizeBitmap(bitmap));
        // The subscription is lifecycle-bound and kept in compositeDisposable, and any error while
        // flattening or resizing becomes a null callback.
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity, scaleSingle, callback)
                .subscribe(callback::accept, e -> callbackNull(callback, e)));
    }

    // 加载图片并按预览宽度缩放，失败时回调 null
    public void loadImage(AppCompatActivity activity, String url, Consumer<Bitmap> callback) {
        // An empty URL gives a null result without loading anything.
        if (TextUtils.isEmpty(url)) {
            callback.accept(null);
            return;
        }
        ImageLoader.loadBitmap(activity, url, bitmap -> processBitmap(callback, activity, bitmap));
    }

    public void setGenerateViewModel(StandardMITIGenerateVewModel generateViewModel) {
        this.generateViewModel = generateViewModel;
    }
}
