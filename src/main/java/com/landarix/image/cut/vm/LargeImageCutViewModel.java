/*
 * Cuts one image into a grid of paper-sized pages for printing. buildCutPreview loads the image
 * and may apply a line-draft effect. It converts the requested size to millimetres and works out
 * columns and rows from the preview paper size, capped at four pages per side. It then centres the
 * image on a white gridBitmap made of whole pages and draws matching grid lines on the preview
 * view. printSelected and loadSelectedBitmaps later slice gridBitmap into page tiles, picked row
 * by row through a list of selection flags, and either save them to the gallery or return grey
 * copies. Both read gridBitmap, rows and columns, so buildCutPreview must have succeeded first.
 */
package com.landarix.image.cut.vm;

import app.util.rx.ActivityLifecycleBinder;
import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Size;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.cut.widget.DashedLineImageView;
import com.landarix.imgpanel.model.entity.LineDraftInfo;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import app.printer2.PrintImageUtils;

import app.printer3.PrinterManager;

import analytics2.Analytics;

import printer3.BasePrinter;
import printer3.PrinterBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LargeImageCutViewModel extends PagePrintViewModel {


    /**
     * Set only by buildCutPreview, and only when it receives a non-null value.
     */
    public LineDraftInfo lineDraftInfo;
    /**
     * Read from preferences once, when the object is built, with millimetres as the default; true
     * means sizes passed to buildCutPreview are in mm.
     */
    public boolean isUnitMm = SpUtils.getBoolean("Image", "unitIsMM", true);
    /**
     * Full-size canvas of exactly columns × rows paper pages; every tile is cut from it.
     */
    public Bitmap gridBitmap;
    /**
     * Both start at 1 and are recomputed by each successful buildCutPreview.
     */
    public int columns = 1;
    public int rows = 1;
    public Bitmap previewBitmap;
    public Bitmap sourceBitmap;
    /**
     * Caps the image at this many paper widths and heights, so the grid is at most 4 × 4 = 16
     * tiles.
     */
    public static final int MAX_OVERSIZE_FACTOR = 4;

    /**
     * Stored by loadSelectedBitmaps so getPrintExtras can count the selected pages later.
     */
    public List<Boolean> selectedList;

    public LargeImageCutViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public String getModuleCode() {
        return "tattoo_big_picture_cut";
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    public static final String IMAGE_TYPE = "large_image_print";
    public static final String MILEAGE_TYPE = "large_image_printMileage";

    /**
     * Relies on getPreview returning at least one bitmap. The first becomes printBitmap; any
     * others go into bitmapList as a subList view of the same list.
     */
    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.imageType = IMAGE_TYPE;

        // 设置打印数据
        // 设置打印预览图
        List<Bitmap> previews = getPreview();
        printData.printBitmap = previews.get(0);
        if (previews.size() > 1) {
            printData.bitmapList = previews.subList(1, previews.size());
        }

        // 设置里程统计类型
        printData.mileageType = MILEAGE_TYPE;

        return printData;
    }

    /**
     * Cell sizes are cut to whole pixels and interior lines fall on their multiples; e.g. maxWidth
     * 300 with 3 columns gives cellWidth 100 and vertical lines at x = 100 and 200.
     */
    public void drawGridLines(DashedLineImageView ivCutPreview, float maxWidth,
                              float maxHeight, int borderWidth) {
        int cellWidth = (int) (maxWidth / columns);
        int cellHeight = (int) (maxHeight / rows);
        ivCutPreview.setDividerLineThickness(borderWidth);
        // 绘制竖线
        for (int col = 1; col < columns; col++) {
            float x = col * cellWidth;
            // Interior lines are inset by borderWidth at both ends so they stop at the inner edge
            // of the border lines.
            float startY = borderWidth;
            // maxHeight is truncated to an int before borderWidth is subtracted.
            float endY = (int) maxHeight - borderWidth;
            ivCutPreview.addDividerLine(x, startY, x, endY);
        }

        // 绘制横线
        for (int row = 1; row < rows; row++) {
            float y = row * cellHeight;
            float startX = borderWidth;
            float endX = (int) maxWidth - borderWidth;
            ivCutPreview.addDividerLine(startX, y, endX, y);
        }
        // Border lines sit half a stroke in from each edge, so a stroke borderWidth wide stays
        // inside the view.
        float halfBorderWidth = borderWidth / 2f;

        /*绘制左侧边缘虚线*/
        float leftBorderX = halfBorderWidth;
        float leftBorderStartY = 0;
        float leftBorderEndY = maxHeight;
        ivCutPreview.addDividerLine(leftBorderX, leftBorderStartY, leftBorderX, leftBorderEndY);

        /*绘制上侧边缘虚线*/
        float topBorderY = halfBorderWidth;
        // Left and right borders span the full height; top and bottom are inset by borderWidth in
        // x so they do not overlap them.
        float topBorderStartX = borderWidth;
        float topBorderEndX = maxWidth - borderWidth;
        ivCutPreview.addDividerLine(topBorderStartX, topBorderY, topBorderEndX, topBorderY);

        /*绘制右侧边缘虚线*/
        float rightBorderX = maxWidth - halfBorderWidth;
        float rightBorderStartY = 0;
        float rightBorderEndY = maxHeight;
        ivCutPreview.addDividerLine(rightBorderX, rightBorderStartY, rightBorderX, rightBorderEndY);

        /*绘制下侧边缘虚线*/
        float bottomBorderY = maxHeight - halfBorderWidth;
        float bottomBorderStartX = borderWidth;
        float bottomBorderEndX = maxWidth - borderWidth;
        ivCutPreview.addDividerLine(bottomBorderStartX, bottomBorderY, bottomBorderEndX, bottomBorderY);
    }

    /**
     * If the image cannot be loaded, the method returns before changing any state.
     */
    public void buildCutPreview(String imageUrl, LineDraftInfo lineDraftInfo,
                                float width, float height, DashedLineImageView ivCutPreview) {
        Bitmap bitmap = PrintImageUtils.loadForPrint(imageUrl);
        if (bitmap == null) {
            return;
        }
        if (lineDraftInfo != null) {
            this.lineDraftInfo = lineDraftInfo;
            int lineDraftStrength = lineDraftInfo.lineDraftStrength;
            // The line-draft effect is applied only for a positive strength.
            if (lineDraftStrength > 0) {
                bitmap = XNvUtil.drawLineDraft(bitmap, lineDraftStrength);
            }
        }
        int borderWidth = SystemBarUtils.dpToPx(2);
        // 将英寸转换为毫米
        if (!isUnitMm()) {
            width *= 25.4f;
            height *= 25.4f;
        }
        Size paperSizePx = getPreviewSize();
        int paperWidth = paperSizePx.getWidth();
        int paperHeight = paperSizePx.getHeight();
        // Dividing by getDensityScale puts the image size in the same units as the paper size from
        // getPreviewSize.
        int imageWidth = (int) (width / getDensityScale());
        int imageHeight = (int) (height / getDensityScale());
        imageWidth = Math.min(imageWidth, paperWidth * MAX_OVERSIZE_FACTOR);
        imageHeight = Math.min(imageHeight, paperHeight * MAX_OVERSIZE_FACTOR);
        // This is a ceiling division; e.g. imageWidth 900 on paperWidth 400 gives 2 remainder 100,
        // so 3 columns.
        columns = imageWidth / paperWidth;
        if (imageWidth % paperWidth != 0) {
            columns += 1;
        }
        rows = imageHeight / paperHeight;
        if (imageHeight % paperHeight != 0) {
            rows += 1;
        }
        // Whole pages only, so the cut image is at least as large as the (capped) image.
        int cutImageWidth = paperWidth * columns;
        int cutImageHeight = paperHeight * rows;

        // Fits the cut image's aspect ratio into the view. Take the view width first; if the
        // derived height is too tall, fit to the height instead. E.g. cut 1200×800 (scale 1.5) in
        // a 600×300 view gives height 400 > 300, so the result is 300 high and 450 wide.
        float scale = (float) cutImageWidth / cutImageHeight;
        float maxWidth = ivCutPreview.getWidth();
        float maxHeight = maxWidth / scale;
        if (maxHeight > ivCutPreview.getHeight()) {
            maxHeight = ivCutPreview.getHeight();
            maxWidth = maxHeight * scale;
        }
        // The view's layout params get the fitted size, so the grid lines drawn in that coordinate
        // space line up with the shown preview.
        ViewGroup.LayoutParams layoutParams = ivCutPreview.getLayoutParams();
        layoutParams.width = (int) maxWidth;
        layoutParams.height = (int) maxHeight;

        gridBitmap = Bitmap.createBitmap(cutImageWidth, cutImageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gridBitmap);
        canvas.drawColor(Color.WHITE);
        // Equal margins centre the image. With a null source rect the whole bitmap is stretched
        // into the destination; e.g. cut width 1200 and image width 900 give a margin of 150 and a
        // destination from 150 to 1050. With an odd difference, integer division makes the rect
        // one pixel wider than the image.
        int centerX = (cutImageWidth - imageWidth) / 2;
        int centerY = (cutImageHeight - imageHeight) / 2;
        canvas.drawBitmap(bitmap, null, new Rect(centerX, centerY, cutImageWidth - centerX, cutImageHeight - centerY), null);
        // The preview is derived from gridBitmap using the larger fitted view dimension.
        int max = (int) Math.max(maxWidth, maxHeight);
        previewBitmap = ImageUtils2.scaleToMaxSide(gridBitmap, max, false);
        drawGridLines(ivCutPreview, maxWidth, maxHeight, borderWidth);
    }

    /**
     * Tile size divides exactly, because gridBitmap is built as whole paper pages. Flags are read
     * row-major; e.g. with 3 columns, row 1 col 2 is index 5. selectedList therefore needs at
     * least rows × columns entries.
     */
    public void printSelected(AppCompatActivity appCompatActivity, List<Boolean> selectedList, Consumer<Boolean> resultCallback) {
        Single<Boolean> singleCutImage = ActivityLifecycleBinder.bindActivityLifecycle(appCompatActivity, Single.fromCallable(() -> {
            //打印 得根据多少行多少列选择照片 保存到相册
            int saveWidth = gridBitmap.getWidth() / columns;
            int saveHeight = gridBitmap.getHeight() / rows;
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < columns; col++) {
                    //判断是否加入打印
                    if (!selectedList.get(row * columns + col)) {
                        continue;
                    }
                    Bitmap saveBitmap = Bitmap.createBitmap(saveWidth, saveHeight, Bitmap.Config.ARGB_8888);
                    Canvas saveCanvas = new Canvas(saveBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);

                    // 计算选定的网格区域
                    int gridX = col * saveWidth;
                    int gridY = row * saveHeight;

                    // 从 gridBitmap 中裁剪出对应的区域
                    Rect src = new Rect(gridX, gridY, gridX + saveWidth, gridY + saveHeight);
                    Rect dst = new Rect(0, 0, saveWidth, saveHeight);

                    // Copies one tile from gridBitmap at 1:1 scale, since src and dst have the
                    // same size.
                    saveCanvas.drawBitmap(gridBitmap, src, dst, paint);
                    //保存到相册
                    ImageFileUtil.saveBitmapToGallery(appCompatActivity, saveBitmap);

                }
            }
            return true;
        }), resultCallback);
        // A successful run passes true to the callback; any error passes false instead.
        singleCutImage.subscribe(resultCallback::accept, e -> notifyFailure(resultCallback, e));
    }

    /**
     * Only false is reported; the throwable itself is not passed on.
     */
    private static void notifyFailure(Consumer<Boolean> callback, Throwable e) {
        callback.accept(false);
    }


    public void loadSelectedBitmaps(LifecycleOwner appCompatActivity, List<Boolean> selectedList, Consumer<List<Bitmap>> finishListener) {
        // Stored before the work starts, so getPrintExtras sees the selection even while the tiles
        // are still being built.
        this.selectedList = selectedList;
        Single<List<Bitmap>> singleCutImage = LifecycleOwnerBinder.bindLifecycleOwner(appCompatActivity,
                Single.fromCallable(() -> {
                    List<Bitmap> cutImages = new ArrayList<>();
                    //打印 得根据多少行多少列选择照片
                    int saveWidth = gridBitmap.getWidth() / columns;
                    int saveHeight = gridBitmap.getHeight() / rows;
                    for (int row = 0; row < rows; row++) {
                        for (int col = 0; col < columns; col++) {
                            //判断是否加入打印
                            if (!selectedList.get(row * columns + col)) {
                                continue;
                            }
                            Bitmap saveBitmap = Bitmap.createBitmap(saveWidth, saveHeight, Bitmap.Config.ARGB_8888);
                            Canvas saveCanvas = new Canvas(saveBitmap);
                            Paint paint = new Paint();
                            paint.setColor(Color.WHITE);

                            // 计算选定的网格区域
                            int gridX = col * saveWidth;
                            int gridY = row * saveHeight;

                            // 从 gridBitmap 中裁剪出对应的区域
                            Rect src = new Rect(gridX, gridY, gridX + saveWidth, gridY + saveHeight);
                            Rect dst = new Rect(0, 0, saveWidth, saveHeight);

                            saveCanvas.drawBitmap(gridBitmap, src, dst, paint);
                            //转灰度图
                            Bitmap greyBitmap = XNvUtil.toGrey(saveBitmap, Bitmap.Config.ARGB_8888, true);
                            cutImages.add(greyBitmap);
                        }
                    }
                    return cutImages;
                }), finishListener);
        // On any error the listener receives an empty list, the same as when nothing is selected.
        singleCutImage.subscribe(finishListener::accept, e -> finishListener.accept(new ArrayList<>()));
    }

    /**
     * Counts every tile in the grid, selected or not.
     */
    public int getCutCount() {
        return columns * rows;
    }

    public int getColumns() {
        return columns;
    }

    public LineDraftInfo getLineDraftInfo() {
        return lineDraftInfo;
    }

    @Override
    public String getEventName() {
        return "ac_Tattoo_ImageCutting_printComplete";
    }

    public Bitmap loadBitmap(String path) {
        return PrintImageUtils.loadForPrint(path);
    }

    @Override
    public Map<String, String> getPrintExtras() {
        // pages stays 0 until loadSelectedBitmaps has stored a selection; PrintCopies comes from
        // getPrintCount.
        int selected = 0;
        if (selectedList != null) {
            selected = (int) selectedList.stream().filter(checked -> checked).count();
        }
        Map<String, String> params = new HashMap<>();
        params.put("pages", String.valueOf(selected));
        params.put("PrintCopies", String.valueOf(getPrintCount()));
        return params;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public int getRows() {
        return rows;
    }

    public boolean isUnitMm() {
        return isUnitMm;
    }

    public void trackPrintStart(List<Boolean> selectedList) {
        // Reports the printer model, the total tile count and how many tiles were selected.
        int selected = (int) selectedList.stream().filter(checked -> checked).count();
        Map<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getCurrentPrinter().getModel());
        params.put("CuttingNumber", String.valueOf(getCutCount()));
        params.put("PrintNumber", String.valueOf(selected));
        Analytics.reportEventWithParams("ac_Tattoo_ImageCutting_print", params);
    }

    public void trackPrintCompleted(int pages, int printCount, boolean successful, boolean canceled, boolean disconnected) {
        Map<String, String> params = new HashMap<>();
        String reason;
        int progress;
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // A cancel is reported ahead of a disconnect. On failure, progress is printCount minus
        // one; e.g. 3 gives 2.
        if (successful) {
            reason = "completed";
            progress = printCount;
        } else {
            reason = canceled ? "abandon" : (disconnected ? "BTUnconnected" : "other");
            progress = printCount - 1;
        }
        // Each flag is "true" when the state is normal. isCarbonNormal can be "false" only for a
        // PrinterBase in power-saving mode; every other printer reports "true".
        String isCovered = printer.isCoverOpen() ? "true" : "false";
        String isPaperAvailable = printer.isPaperMissing() ? "false" : "true";
        String isCarbonNormal = printer instanceof PrinterBase
                && ((PrinterBase) printer).isPowerSaving() ? "false" : "true";
        String isTemperatureNormal = printer.isOverheated() ? "false" : "true";
        String isBTConnected = isPrinterConnected() ? "true" : "false";
        params.put("isCovered", isCovered);
        params.put("isPaperAvailable", isPaperAvailable);
        params.put("isCarbonNormal", isCarbonNormal);
        params.put("isTemperatureNormal", isTemperatureNormal);
        params.put("isBTConnectied", isBTConnected);
        params.put("Machine", printer.getModel());
        params.put("Reason", reason);
        // The total pages printed is copies × pages.
        params.put("PrintNumber", String.valueOf(getPrintCount() * pages));
        params.put("PrintProgress", String.valueOf(progress));
        Analytics.reportEventWithParams("ac_Tattoo_ImageCutting_printingTaskCompleted", params);
    }

    /**
     * Reports whether the cut succeeded under a fixed function-type label.
     */
    public void trackCutEvent(boolean successful) {
        DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType("纹身大图切割");
        event.setSuccess(successful);
        DownloadResultEvent.trackEvent(event);
    }
}
