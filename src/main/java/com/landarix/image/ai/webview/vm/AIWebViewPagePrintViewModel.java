/*
 * Loads the image at imageUrl and prepares it for a one-page print preview, either as a single
 * bitmap scaled to the preview width or as a one-element list fitted into the preview box.
 * ImageLoader fetches the bitmap, a private helper checks for null, and the resize runs in a
 * Single that is bound to the activity lifecycle and tracked in compositeDisposable. Any missing
 * URL, missing bitmap or resize failure ends in the callback receiving null. The class also
 * supplies the print metadata the base class asks for: a PrintData carrying the fixed material
 * tag, the reporting extras map, and a thickness event when printing starts.
 */
package com.landarix.image.ai.webview.vm;

import app.util.rx.ActivityLifecycleBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import app.printer3.PrinterManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import errors.BitmapErrorToNullConsumer;
import errors.LoadErrorToNullConsumer;

import app.image.ImageLoader;

public class AIWebViewPagePrintViewModel extends PagePrintViewModel {
    /**
     * Fixed material tag that getPrintData writes into PrintData.mileageType.
     */
    public static final String MATERIAL_TYPE = "Phomemo_original_material";
    /**
     * Must be set, through setImageUrl or directly, before either load method is called; while it
     * is null or empty, both loaders answer null at once.
     */
    public String imageUrl;

    public AIWebViewPagePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * 加载图片并缩放到预览宽度
     */
    public void loadImageBitmap(AppCompatActivity activity, Consumer<Bitmap> callback) {
        // TextUtils.isEmpty is true for both null and "", so neither value reaches ImageLoader;
        // the callback then runs synchronously on the calling thread.
        if (TextUtils.isEmpty(imageUrl)) {
            callback.accept(null);
            return;
        }
        // The loader may deliver a null bitmap, and printScaledBitmap passes that on as null.
        ImageLoader.loadBitmap(activity, imageUrl, bitmap -> printScaledBitmap(callback, activity, bitmap));
    }

    /**
     * 加载图片并生成打印用的Bitmap列表
     */
    public void loadImageBitmaps(AppCompatActivity activity, Consumer<List<Bitmap>> callback) {
        // Same guard as loadImageBitmap, but the callback expects a list, so the caller gets a
        // null list rather than an empty one.
        if (TextUtils.isEmpty(imageUrl)) {
            callback.accept(null);
            return;
        }
        // Unlike loadImageBitmap, this path fits the image into both preview dimensions instead of
        // scaling to the width only.
        ImageLoader.loadBitmap(activity, imageUrl, bitmap -> buildListAndDeliver(callback, activity, bitmap));
    }

    @Override
    public PrintData getPrintData() {
        // A new PrintData is built on each call, and mileageType is the only field set.
        PrintData printData = new PrintData();
        printData.mileageType = MATERIAL_TYPE;
        return printData;
    }

    @Override
    public String getFunctionName() {
        // This override, getEventName, getPrintCategory and getModuleCode all return null, so
        // callers must accept a null name.
        return null;
    }

    @Override
    public String getEventName() {
        return null;
    }

    public String getPrintCategory() {
        return null;
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    public String getMachineName() {
        // Reads the connected device name from the PrinterManager singleton each time, so the
        // value follows the current connection.
        return PrinterManager.getInstance().getDeviceName();
    }

    @Override
    public Map<String, String> getPrintExtras() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // Page count is the literal "1", which matches the one-bitmap list that buildBitmapList
        // produces.
        stringStringHashMap.put("pages", "1");
        // 打印结果上报数据字段
        stringStringHashMap.put("PrintCopies", String.valueOf(getPrintCount()));
        // 设备类型
        stringStringHashMap.put("Machine", PrinterManager.getInstance().getDeviceName());
        // 纸张类型
        stringStringHashMap.put("Papertype", getPaperTypeName());
        return stringStringHashMap;
    }

    @Override
    public void onPrintStarted() {
        // Starting a print only triggers the thickness report; the base class does the actual
        // printing.
        reportThicknessEvent();
    }

    /**
     * fitCenter works to the preview width and height in ARGB_8888. The result is wrapped in
     * Collections.singletonList, which is immutable, so a receiver that tries to add or remove
     * elements gets UnsupportedOperationException.
     */
    private List<Bitmap> buildBitmapList(Bitmap newBitmap) throws Exception {
        Bitmap target = ImageUtils2.fitCenter(newBitmap, getPreviewWidth(), getPreviewHeight(), Bitmap.Config.ARGB_8888);
        return Collections.singletonList(target);
    }

    private void buildListAndDeliver(Consumer<List<Bitmap>> callback, AppCompatActivity activity, Bitmap bitmap) {
        // A null bitmap from the loader skips the Rx work and answers null straight away.
        if (bitmap == null) {
            callback.accept(null);
            return;
        }
        // Resizing runs inside a Single bound to the activity lifecycle. The subscription is
        // kept in compositeDisposable; errors go to LoadErrorToNullConsumer with the callback.
        Single<List<Bitmap>> task = Single.fromCallable(() -> buildBitmapList(bitmap));
        // fromCallable defers buildBitmapList until subscription, and any exception it throws
        // becomes an onError signal rather than a crash.
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity, task, callback)
                .subscribe(callback::accept, new LoadErrorToNullConsumer(callback))
        );
    }

    /**
     * Ignores the throwable and hands null to the callback, so a failure looks the same as "no
     * image".
     */
    public static void fallbackNullOnError(Consumer<?> callback, Throwable ignored) {
        callback.accept(null);
    }

    /**
     * Same null fallback, but it declares throws Throwable, so a caller must handle or propagate
     * it.
     */
    public static void fallbackNullOnRejection(Consumer<?> callback, Throwable ignored) throws Throwable {
        callback.accept(null);
    }

    private static void fallbackNullOnException(Consumer<?> callback, Throwable ignored) throws Throwable {
        callback.accept(null);
    }


    /**
     * The image is first copied onto white, then resized so its width equals the preview width
     * while keeping the aspect ratio. For example, a preview width of 384 and a 1000x1500 image
     * give scale 0.384 and a height of (int) 576.0 = 576. The int cast truncates, so the height
     * can come out up to one pixel short.
     */
    private Bitmap scaleBitmapToWidth(Bitmap bitmap) throws Exception {
        Bitmap newBitmap = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);
        float scale = (float) getPreviewWidth() / newBitmap.getWidth();
        int scaledHeight = (int) (newBitmap.getHeight() * scale);
        return XNvUtil.resizeCenter(newBitmap, getPreviewWidth(), scaledHeight);
    }

    /**
     * The activity is used only to bind the task to its lifecycle, and the callback gets the
     * scaled bitmap or null.
     */
    private void printScaledBitmap(Consumer<Bitmap> callback, AppCompatActivity activity, Bitmap bitmap) {
        if (bitmap == null) {
            callback.accept(null);
            return;
        }
        // Same pattern as buildListAndDeliver, but it delivers one bitmap scaled to the preview
        // width, with errors going to BitmapErrorToNullConsumer.
        Single<Bitmap> task = Single.fromCallable(() -> scaleBitmapToWidth(bitmap));
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity, task, callback)
                .subscribe(callback::accept, new BitmapErrorToNullConsumer(callback))
        );
    }

    public static void fallbackNullOnFailure(Consumer<?> callback, Throwable ignored) {
        callback.accept(null);
    }


    /**
     * Stores the URL as given, with no validation; it takes effect on the next load call.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
