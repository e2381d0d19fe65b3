/*
 * Provides a page-style print view model that loads one image from a URL, fits it into the preview
 * size and builds print data from the first preview bitmap. loadImage passes scaled bitmaps to a
 * callback. getPrintData reads the style id from generateViewModel, which must be set through
 * setGenerateViewModel first because it is dereferenced without a null check.
 */
package com.landarix.image.ai.miti.vm;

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

public class AIStandardPagePrintViewModel extends PagePrintViewModel {
    public StandardMITIGenerateVewModel generateViewModel;

    public AIStandardPagePrintViewModel(SavedStateHandle handle) {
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
    public PrintData getPrintData() {
        ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        resourceInfo.setResourceType("AI融图");
        String selectedStyleId = generateViewModel.getCurrentStyleId();
        // The resource id is set only for a non-empty style id other than the
        // "guided_shoot_style_id" marker; otherwise the resource info carries just its type.
        if (!TextUtils.isEmpty(selectedStyleId) && !selectedStyleId.equals("guided_shoot_style_id")) {
            resourceInfo.setResourceId(selectedStyleId);
        }
        resourceInfoList.add(resourceInfo);
        ArrayList<Bitmap> printBitmapList = new ArrayList<>();
        PrintData printData = new PrintData();
        // Only the first preview bitmap is printed; with a null or empty preview, printBitmap and
        // printBitmapList stay unset but the resource list is still attached.
        if (getPreview() != null && !getPreview().isEmpty()) {
            printData.printBitmap = getPreview().get(0);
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

    private List scaleBitmapToList(Bitmap bitmap) throws Exception {
        // fitCenter scales into both the preview width and height, and the result is wrapped in an
        // immutable one-element list.
        Bitmap scaledBitmap = ImageUtils2.fitCenter(bitmap, getPreviewWidth(), getPreviewHeight(), Bitmap.Config.ARGB_8888);
        return Collections.singletonList(scaledBitmap);
    }


    private void processBitmap(Consumer callback, AppCompatActivity activity, Bitmap bitmap) {
        // A failed load gives the callback null right away, without scheduling any scaling work.
        if (bitmap == null) {
            callback.accept(null);
            return;
        }
        Single<List> scaleSingle = Single.fromCallable(() -> scaleBitmapToList(bitmap));
        // The subscription is bound to the activity lifecycle and kept in compositeDisposable, and
        // any error while scaling becomes a null callback.
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity, scaleSingle, callback)
                .subscribe(callback::accept, e -> callbackNull(callback, e)));
    }

    // 加载图片并缩放为预览尺寸，失败时回调 null
    @SuppressLint("CheckResult")
    public void loadImage(AppCompatActivity activity, String url, Consumer<List<Bitmap>> callback) {
        // An empty or null URL ends the call at once with a null result.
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
