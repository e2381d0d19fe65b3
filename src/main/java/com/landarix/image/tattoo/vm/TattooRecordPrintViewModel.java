/*
 * Prepares reprints of saved tattoo records: it loads a record's stored print image, fits it to
 * the selected paper and feeds the result to the inherited page print flow. loadRecordPath
 * produces a sharpened bitmap stored in BitmapManager under a timestamp key, while
 * loadRecordBitmaps returns the adjusted bitmap in a list. Both run inside lifecycle-bound Singles
 * and report null for a missing record or an error, and loading also stores the unadjusted image
 * in sourceBitmap. Paper sizes come from PaperManager's selected paper and PrinterManager's
 * printable size, and roll paper (tattoo roll or small roll) is handled separately from sheets.
 */
package com.landarix.image.tattoo.vm;

import app.util.rx.LifecycleOwnerBinder;

import paper.policy.PaperManager;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Size;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import android.annotation.SuppressLint;

import app.printer2.PrintImageUtils;

import app.printer3.PrinterManager;

import app.tattoo.files.TattooRecordFiles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TattooRecordPrintViewModel extends PagePrintViewModel {

    public static final String IMAGE_TYPE = "tattoo_print";
    public static final String MILEAGE_TYPE = "tattoo_printMileage";
    /**
     * Holds the record image as loaded, before any cropping or border. buildRecordBitmaps assigns
     * it even when loading returned null.
     */
    public Bitmap sourceBitmap;
    /**
     * When set, getPrintData attaches its id as the single resource entry of the job.
     */
    public TattooMaterial material;

    public TattooRecordPrintViewModel(SavedStateHandle state) {
        super(state);
    }

    @Override
    public Map<String, String> getPrintParams() {
        return null;
    }

    @Override
    public Map<String, String> getPrintExtras() {
        return null;
    }

    @Override
    public int getPagesPerCopy() {
        // Pages per copy is the first preview's height times the printer pixel ratio, truncated to
        // an int. A 1200-px-high preview at ratio 0.5 gives 600; with no preview the result is 0.
        List<Bitmap> bitmaps = this.previewData.getValue();
        if (bitmaps == null || bitmaps.isEmpty()) {
            return 0;
        }
        Bitmap bitmap = bitmaps.get(0);
        float paperHeight = bitmap.getHeight();
        return (int) (paperHeight * PrinterManager.getInstance().getPixelRatio());
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.imageType = IMAGE_TYPE;
        data.mileageType = MILEAGE_TYPE;
        data.printBitmap = getPreview().get(0);

        if (material != null) {
            ArrayList<PrintData.ResourceInfo> infoList = new ArrayList<>();
            PrintData.ResourceInfo info = new PrintData.ResourceInfo();
            info.setResourceId(material.id);
            info.setResourceType("\u7eb9\u8eab\u7d20\u6750");
            infoList.add(info);
            data.resourceInfoList = infoList;
        }

        return data;
    }

    @SuppressLint("CheckResult")
    public void loadRecordPath(LifecycleOwner owner, TattooRecordEntity record, boolean isPaperMissMatch, Consumer<String> cb) {
        // A null record or an empty id answers null at once, without starting the Single.
        if (record == null || TextUtils.isEmpty(record.id)) {
            cb.accept(null);
            return;
        }
        // The result is the BitmapManager key from saveRecordBitmapFile. It is null when the image
        // failed to load or any step threw.
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(() -> saveRecordBitmapFile(record, isPaperMissMatch)), cb)
                .subscribe(cb::accept, error -> cb.accept(null));
    }

    @SuppressLint("CheckResult")
    public void loadRecordBitmaps(LifecycleOwner owner, TattooRecordEntity record, boolean isPaperMissMatch, Consumer<List<Bitmap>> cb) {
        if (record == null || TextUtils.isEmpty(record.id)) {
            cb.accept(null);
            return;
        }
        // On success the list holds the adjusted bitmap or is empty; on error the callback
        // receives null instead of a list.
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(() -> buildRecordBitmaps(record, isPaperMissMatch)), cb)
                .subscribe(cb::accept, error -> cb.accept(null));
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    /**
     * Multiplies the selected paper's printable size by the cut grid: width by cutRow, and height
     * by cutColumn except on roll paper, where one page height is kept. A printable size of
     * 600×900 with cutRow 2 and cutColumn 3 gives 1200×2700 on sheets and 1200×900 on roll.
     */
    public Size calculatePaperSize(int cutRow, int cutColumn) {
        Paper paper = PaperManager.getSelectedPaper();
        Size paperSize = PrinterManager.getInstance().getPrintableSize(paper);
        int width = paperSize.getWidth() * cutRow;
        int height = isRollPaper() ? paperSize.getHeight() : (paperSize.getHeight() * cutColumn);
        return new Size(width, height);
    }

    public Size getPaperSize() {
        Paper paper = PaperManager.getSelectedPaper();
        return PrinterManager.getInstance().getPrintableSize(paper);
    }

    public TattooMaterial getMaterial() {
        return material;
    }

    /**
     * 是否裁剪纸
     */
    public boolean isRollPaper() {
        return PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled();
    }

    private String saveRecordBitmapFile(TattooRecordEntity record, boolean isPaperMissMatch) throws Exception {
        String printPath = TattooRecordFiles.getPrintPath(record.id);
        // A failed load returns here before sourceBitmap is assigned, so sourceBitmap keeps its
        // previous value.
        Bitmap recordBitmap = PrintImageUtils.loadOriented(printPath);
        if (recordBitmap == null) {
            return null;
        }

        sourceBitmap = recordBitmap;

        Bitmap resultBitmap = null;
        if (isPaperMissMatch) {
            // The target size is the image clipped to the cut-grid paper size, so it is never
            // larger than the image itself.
            Size paperSize = calculatePaperSize(record.cutRow, record.cutColumn);
            int targetWidth = Math.min(recordBitmap.getWidth(), paperSize.getWidth());
            int targetHeight = Math.min(recordBitmap.getHeight(), paperSize.getHeight());

            if (PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled()) {
                // Roll output keeps the clipped width but takes its height from
                // record.itemMaxHeight. It then gets a bottom border of 25 divided by the pixel
                // ratio, truncated; at ratio 0.5 that is 50 px.
                resultBitmap = Bitmap.createBitmap(recordBitmap, 0, 0, targetWidth, record.itemMaxHeight);
                int borderBottom = (int) (25 / PrinterManager.getInstance().getPixelRatio());
                resultBitmap = XNvUtil.addBorder(resultBitmap, 0, borderBottom, 0, 0);
            } else {
                // 裁切图片
                resultBitmap = Bitmap.createBitmap(recordBitmap, 0, 0, targetWidth, targetHeight);
                // 白边保持用户打印 size
                if (paperSize.getHeight() > resultBitmap.getHeight()) {
                    // Padding by paper height minus target height makes the result exactly one
                    // paper tall: an 800-px image on 1000-px paper gets 200 px added.
                    resultBitmap = XNvUtil.addBorder(resultBitmap, 0, paperSize.getHeight() - targetHeight, 0, 0);
                }
            }

        } else {
            // Without a paper mismatch the whole image is kept, and only the bottom border is
            // added.
            int borderBottom = (int) (25 / PrinterManager.getInstance().getPixelRatio());
            resultBitmap = XNvUtil.addBorder(recordBitmap, 0, borderBottom, 0, 0);
        }

        if (resultBitmap == null || resultBitmap.isRecycled()) {
            return null;
        }
        // 增强图片清晰度，以时间戳为 key 保存
        Bitmap sharpen = XNvUtil.sharpen(resultBitmap);
        // The current time in milliseconds becomes the BitmapManager key under which the sharpened
        // bitmap is stored and which is returned.
        String path = String.valueOf(System.currentTimeMillis());
        BitmapManager.putBitmap(path, sharpen);
        return path;
    }

    /**
     * Returns null for a null or recycled input, and expects a non-null record. Tattoo-edit
     * records are fitted to one printable page; other records are fitted to the cut-grid size from
     * calculatePaperSize. Sheets are clipped to that size and padded to its full height. Roll
     * paper keeps the clipped width, takes record.itemMaxHeight as its height and gets a 1-px
     * bottom border.
     */
    public Bitmap cropForPrint(Bitmap printBitmap, TattooRecordEntity record) {
        if (printBitmap == null || printBitmap.isRecycled()) {
            return null;
        }
        Size paperSize;
        Bitmap cropBitmap = printBitmap;
        if (record.isTattooEdit) {
            paperSize = getPaperSize();
        } else {
            paperSize = calculatePaperSize(record.cutRow, record.cutColumn);
        }

        int finalWidth = Math.min(printBitmap.getWidth(), paperSize.getWidth());
        int finalHeight = Math.min(printBitmap.getHeight(), paperSize.getHeight());

        if (!isRollPaper()) {
            // 裁切图片
            cropBitmap = Bitmap.createBitmap(printBitmap, 0, 0, finalWidth, finalHeight);
            // 白边保持用户打印 size
            if (paperSize.getHeight() > cropBitmap.getHeight()) {
                cropBitmap = XNvUtil.addBorder(cropBitmap, 0, paperSize.getHeight() - finalHeight, 0, 0);
            }
        } else if (isRollPaper()) {
            cropBitmap = Bitmap.createBitmap(printBitmap, 0, 0, finalWidth, record.itemMaxHeight);
            if (!cropBitmap.isRecycled()) {
                cropBitmap = XNvUtil.addBorder(cropBitmap, 0, 1, 0, 0);
            }
        }
        return cropBitmap;
    }

    private ArrayList buildRecordBitmaps(TattooRecordEntity record, boolean isPaperMissMatch) throws Exception {
        String printPath = TattooRecordFiles.getPrintPath(record.id);
        Bitmap recordBitmap = PrintImageUtils.loadOriented(printPath);
        sourceBitmap = recordBitmap;

        if (isPaperMissMatch && recordBitmap != null) {
            Bitmap resultBitmap = recordBitmap;
            // Unlike saveRecordBitmapFile, roll paper here keeps the full image and only adds the
            // bottom border. Sheets are fitted to a single printable page rather than to the
            // cut-grid size.
            if (PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled()) {
                int borderBottom = (int) (25 / PrinterManager.getInstance().getPixelRatio());
                resultBitmap = XNvUtil.addBorder(resultBitmap, 0, borderBottom, 0, 0);
            } else {
                Size paperSize = getPaperSize();
                // 裁切图片
                int targetWidth = Math.min(recordBitmap.getWidth(), paperSize.getWidth());
                int targetHeight = Math.min(recordBitmap.getHeight(), paperSize.getHeight());
                resultBitmap = Bitmap.createBitmap(recordBitmap, 0, 0, targetWidth, targetHeight);
                // 白边保持用户打印 size
                if (paperSize.getHeight() > resultBitmap.getHeight()) {
                    resultBitmap = XNvUtil.addBorder(resultBitmap, 0, paperSize.getHeight() - targetHeight, 0, 0);
                }
            }
            recordBitmap = resultBitmap;
        }

        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // A missing or recycled image yields an empty list rather than null.
        if (recordBitmap != null && !recordBitmap.isRecycled()) {
            bitmaps.add(recordBitmap);
        }
        return bitmaps;
    }

    public void setMaterial(TattooMaterial material) {
        this.material = material;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public String getModuleCode() {
        return "";
    }

    @Override
    public String getEventName() {
        return null;
    }
}
