/*
 * Prepares tattoo images for printing and describes the print job. loadPrintBitmaps loads an image
 * URL and turns it into a single preview bitmap on an io thread. getPrintData packages the first
 * preview bitmap with resource info and an optional tag JSON. itiViewModel, injected through the
 * Lombok setter, decides the resource labels: when it is null the job is treated as a tattoo
 * extraction, otherwise as an image-generated tattoo for its current style. getPagesPerCopy is
 * derived from the preview height and the printer scale.
 */
package com.landarix.image.ai.iti.vm;

import image.iti.ErrorForwarder7;

import paper.policy.PaperManager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.image.ImageLoader;
import app.printer2.PrintImageUtils;
import app.printer3.PrinterManager;

import com.landarix.basiclib.model.entity.PrintTagResourceItem;
import com.landarix.basiclib.model.entity.PrintTagResourceListUtil;
import com.landarix.image.ai.common.model.entity.GenerateEntity;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import io.reactivex.rxjava3.disposables.Disposable;

import lombok.Setter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class TattooITIPagePrintViewModel extends PagePrintViewModel {
    @Setter
    public BaseITIViewModel itiViewModel;

    public TattooITIPagePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public int getPagesPerCopy() {
        List<Bitmap> previewBitmaps = previewData.getValue();
        if (previewBitmaps == null || previewBitmaps.isEmpty()) {
            return 0;
        }
        Bitmap firstBitmap = previewBitmaps.get(0);
        // Scales the first preview's height by the printer scale, for example 800 px at scale 0.5
        // gives 400. It returns 0 when there is no preview.
        return (int) (firstBitmap.getHeight() * PrinterManager.getInstance().getScale());
    }

    @Override
    public String getFunctionName() {
        return "";
    }

    @Override
    public PrintData getPrintData() {
        List<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        // The label and the resource id both follow whether itiViewModel is present; the id is
        // null for extraction.
        resourceInfo.setResourceType(itiViewModel == null ? "纹身提取" : "图片生成纹身");
        resourceInfo.setResourceId(itiViewModel == null ? null : itiViewModel.getCurrentStyleId());
        resourceInfoList.add(resourceInfo);

        List<Bitmap> bitmaps = new ArrayList<>();
        PrintData printData = new PrintData();
        // Only the first preview bitmap is printed, even if more exist.
        if (getPreview() != null && !getPreview().isEmpty()) {
            bitmaps.add(getPreview().get(0));
            printData.printBitmap = getPreview().get(0);
            printData.printBitmapList = bitmaps;
        }
        printData.resourceInfoList = resourceInfoList;

        String buildTagResourceJson = buildTagResourceJson();
        // The tag list is left unset when there is no style to describe.
        if (!TextUtils.isEmpty(buildTagResourceJson)) {
            printData.tagResourceList = buildTagResourceJson;
        }
        return printData;
    }

    @Override
    public String getEventName() {
        return "";
    }

    public boolean isPrintEnabled() {
        return PaperManager.isTattooRoll();
    }

    @Nullable
    public String buildTagResourceJson() {
        if (itiViewModel == null) {
            return null;
        }
        String styleId = itiViewModel.getCurrentStyleId();
        if (TextUtils.isEmpty(styleId)) {
            return null;
        }

        PrintTagResourceItem item = new PrintTagResourceItem();
        item.type = "图片生成纹身";
        item.id = styleId;

        GenerateEntity afterEntity = itiViewModel.getGenerateEntity(styleId);
        if (afterEntity != null && !TextUtils.isEmpty(afterEntity.getLogId())) {
            item.traceId = afterEntity.getLogId();
        }

        // A style that is not found gives index -1, so column stays unset. Index 0 gives column 1,
        // because columns are counted from 1.
        int indexOfAfterStyle = itiViewModel.indexOfStyle(styleId);
        int column = indexOfAfterStyle + 1;
        if (column > 0) {
            item.column = column;
        }

        List<PrintTagResourceItem> itemList = new ArrayList<>();
        itemList.add(item);
        return PrintTagResourceListUtil.toJson(itemList);
    }

    public void loadPrintBitmaps(AppCompatActivity activity, String imageUrl, Consumer<List<Bitmap>> callback) {
        // Reports null for an empty URL or a failed load, so the callback must handle null.
        if (TextUtils.isEmpty(imageUrl)) {
            callback.accept(null);
            return;
        }
        ImageLoader.loadBitmap(activity, imageUrl, bitmap -> {
            if (bitmap == null) {
                callback.accept(null);
                return;
            }
            // The resizing runs on an io thread and the list is delivered on the main thread; the
            // disposable is tracked by the base class.
            Disposable postInsert = Single.fromCallable(() -> buildPrintBitmaps(bitmap)
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::accept, new ErrorForwarder7(callback));
            addDisposable(postInsert);
        });
    }


    private List<Bitmap> buildPrintBitmaps(Bitmap bitmap) throws Exception {
        int previewWidth = getPreviewWidth();
        // When neither tattoo roll nor small roll is enabled, this white-backed copy is replaced.
        // The fit-center branch scales the original bitmap into the preview box.
        Bitmap finalFitCenterBitmap = XNvUtil.addBackground(bitmap, Color.WHITE);
        if (!isPrintEnabled() && !PaperManager.isSmallRollEnabled()) {
            finalFitCenterBitmap = ImageUtils2.fitCenter(bitmap, previewWidth, getPreviewHeight(), Bitmap.Config.ARGB_8888);
        } else {
            // Keeps the aspect ratio at preview width: a 1000x500 image with preview width 400
            // becomes 400x200.
            float aspectRatio = (float) finalFitCenterBitmap.getWidth() / finalFitCenterBitmap.getHeight();
            int desireWidth = previewWidth;
            int desireHeight = (int) (previewWidth / aspectRatio);
            finalFitCenterBitmap = PrintImageUtils.resizeImage(finalFitCenterBitmap, desireWidth, desireHeight);
            // 设置边框
            int spacing = (int) (25 / PrinterManager.getInstance().getScale());
            finalFitCenterBitmap = XNvUtil.addBorder(finalFitCenterBitmap, 0, spacing, 0, 0);
        }
        // Returns an immutable single-element list.
        return Collections.singletonList(finalFitCenterBitmap);
    }

    /**
     * The error is ignored and the callback receives null.
     */
    private static void forwardNullOnError(Consumer callback, Throwable e) throws Throwable {
        callback.accept(null);
    }

    @Override
    public String getModuleCode() {
        return null;
    }
}
