/*
 * Prepares a single source image for printing as a grid of tiles. loadOriBitmap stores the image
 * and the page-control view model, the grid comes from setCutGrid or saved preferences, and
 * generateBitmaps cuts the user-selected cells into white-backed tiles. requestCutBitmaps and
 * requestCutBitmap wrap the cutting and the preview scaling in a Single bound to a lifecycle
 * owner, and they turn any error into a null result. getPrintData picks the preview page chosen in
 * the control view model and attaches bitmaps loaded from the free items. Preview size and the
 * dashed grid overlay are derived from the same grid pair.
 */
package com.landarix.image.tattoo.vm;

import app.util.rx.LifecycleOwnerBinder;

import paper.policy.PaperManager;

import app.printer3.PrinterManager;

import app.printer2.PrintImageUtils;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.LengthUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.cut.widget.DashedLineImageView;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintControlViewModel;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TattooCutPrintViewModel extends PagePrintViewModel {

    /**
     * Written into each PrintData as imageType, alongside MILEAGE_TYPE as mileageType.
     */
    public static final String IMAGE_TYPE = "large_image_print";

    public static final String MILEAGE_TYPE = "large_image_printMileage";

    // 原始图像
    public Bitmap oriBitmap;

    // 切图大小信息
    public Pair<Integer, Integer> cutGrid = new Pair<>(0, 0);

    // 切图
    public Bitmap cutBitmap;

    public List<String> filterNames;

    public List<String> filterIds;

    // 分割数量
    public int cutCount = 0;

    public List<FreeItem> freeItemList;

    /**
     * Multiplier in getPagesPerCopy, together with the copy count.
     */
    public int selectedCount;

    /**
     * When null, getPrintData always prints the first preview page.
     */
    public PagePrintControlViewModel controlViewModel;

    public TattooCutPrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public String getModuleCode() {
        return null;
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
    public String getEventName() {
        return null;
    }

    @Override
    public List<Paper> getPaperList() {
        return PaperManager.getPapers();
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.mileageType = MILEAGE_TYPE;
        printData.imageType = IMAGE_TYPE;

        List<Bitmap> bitmaps = getPreview();
        // With no preview there is nothing to print, and the caller gets null rather than an empty
        // PrintData.
        if (bitmaps == null || bitmaps.isEmpty()) {
            return null;
        }

        int pageIndex = 0;
        if (controlViewModel != null) {
            // The control's page index is 1-based and is clamped into the preview list. For
            // example, with 3 previews, an index of 0 maps to 0 and an index of 7 maps to 2.
            pageIndex = controlViewModel.getPageIndex() - 1;
            pageIndex = Math.max(pageIndex, 0);
            pageIndex = Math.min(pageIndex, bitmaps.size() - 1);
        }

        printData.printBitmap = bitmaps.get(pageIndex);
        // 处理BitmapList
        printData.bitmapList = new ArrayList<>();

        printData.filterName = filterNames;
        printData.filterId = filterIds;

        if (freeItemList != null && !freeItemList.isEmpty()) {
            for (FreeItem item : freeItemList) {
                if (item.image != null && item.image.oriBitmap != null) {
                    printData.bitmapList.add(item.image.oriBitmap);
                }
            }
        }

        return printData;
    }

    @Override
    public Size getPreviewSize() {
        Paper paper = PaperManager.getSelectedPaper();
        Size size = PrinterManager.getInstance().getPrintSize(paper);
        Pair<Integer, Integer> cutGrid = getCutGrid();

        // The preview is the per-page print size repeated across the grid. For example, a 400x600
        // print size with grid (2,3) gives 800x1800, and a zero grid side gives a zero dimension.
        int width = size.getWidth() * cutGrid.first;
        int height = size.getHeight() * cutGrid.second;
        return new Size(width, height);
    }

    @Override
    public int getPagesPerCopy() {
        int pages;
        Integer copies = getPrintNumberLiveData().getValue();

        // An unset copy count counts as one copy.
        if (copies == null) {
            copies = 1;
        }

        // Model TP31 uses the card height and every other model uses the A4 height, multiplied by
        // selected tiles and copies. For example, 4 tiles and 2 copies give 8 times that height.
        if (TextUtils.equals(printerModel, "TP31")) {
            pages = Paper.PaperSize.CARD_80X133.height * selectedCount * copies;
        } else {
            pages = Paper.PaperSize.A4_210X295.height * selectedCount * copies;
        }
        return pages;
    }

    public void loadOriBitmap(String filePath, PagePrintControlViewModel controlViewModel) {
        oriBitmap = BitmapManager.getBitmap(filePath);
        this.controlViewModel = controlViewModel;
    }

    public Bitmap getOriBitmap() {
        return oriBitmap;
    }

    public Size getOriBitmapSize() {
        if (oriBitmap == null) {
            return null;
        }

        return new Size(oriBitmap.getWidth(), oriBitmap.getHeight());
    }

    public Pair<Integer, Integer> getCutGrid() {
        // If either side is zero, both sides are reloaded from preferences, where 0 is again the
        // default. A grid set with one zero side is therefore replaced by the saved values.
        if (cutGrid.first == 0 || cutGrid.second == 0) {
            int row = SpUtils.get("Image", "tattooCutRow", 0);
            int col = SpUtils.get("Image", "tattooCutColumn", 0);
            cutGrid = new Pair<>(row, col);
        }

        return cutGrid;
    }

    public void setCutGrid(int row, int col) {
        cutGrid = new Pair<>(row, col);
    }

    public Bitmap getCutBitmap() {
        return cutBitmap;
    }

    public int getCutCount() {
        return cutCount;
    }

    public void setFilterNames(List<String> filterNames) {
        this.filterNames = filterNames;
    }

    public void setFilterIds(List<String> filterIds) {
        this.filterIds = filterIds;
    }

    public List<FreeItem> getFreeItemList() {
        return freeItemList;
    }

    public void setFreeItemList(List<FreeItem> freeItemList) {
        this.freeItemList = freeItemList;
        loadFreeItemImages();
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Interior lines sit at whole-number multiples of the gap and stop one stroke width short of
     * each edge; for example, width 300 with 3 columns puts vertical lines at x 100 and 200. The
     * four border lines sit half a stroke in from each edge, so the full stroke stays inside the
     * view.
     */
    public void drawCutGrid(DashedLineImageView imageView,  float viewWidth, float viewHeight, int strokeWidth) {
        Pair<Integer, Integer> grid = getCutGrid();
        int grids1 = grid.first;
        int grids2 = grid.second;
        int rowGap = (int) (viewWidth / grids1);
        int colGap = (int) (viewHeight / grids2);
        float strokeHalf = strokeWidth / 2f;

        imageView.setDividerLineThickness(strokeWidth);
        // 绘制内部虚线
        for (int i = 1; i < grids1; i++) {
            float x = i * rowGap;
            imageView.addDividerLine(
                x, strokeWidth,
                x, (int) viewHeight - strokeWidth
            );
        }

        for (int i = 1; i < grids2; i++) {
            float y = i * colGap;
            imageView.addDividerLine(
                strokeWidth, y,
                (int) viewWidth - strokeWidth, y
            );
        }

        // 绘制外边框
        // 左
        imageView.addDividerLine(strokeHalf, 0, strokeHalf, viewHeight);
        // 上
        imageView.addDividerLine(strokeWidth, strokeHalf, viewWidth - strokeWidth, strokeHalf);
        // 右
        imageView.addDividerLine(viewWidth - strokeHalf, 0, viewWidth - strokeHalf, viewHeight);
        // 下
        imageView.addDividerLine(strokeWidth, viewHeight - strokeHalf, viewWidth - strokeWidth, viewHeight - strokeHalf);
    }

    public String formatCutHeight(int rowSize) {
        if (getOriBitmapSize() == null) {
            return "0";
        }
        // The result is rowSize × original height × printer pixel scale, divided by 10 and
        // formatted with one decimal; without a loaded image the method returns "0".
        float cutHeight = rowSize * getOriBitmapSize().getHeight();
        cutHeight = PrinterManager.getInstance().getPixelScale() * cutHeight;

        return LengthUtils.formatDecimal((float) cutHeight / 10, 1);
    }

    /**
     * Matches the selected paper against getPaperList by paper-size name, and falls back to index
     * 0 when nothing is selected or no name matches.
     */
    public int findPaperIndex() {
        Paper selectedPaper = PaperManager.getSelectedPaper();

        if (selectedPaper == null) {
            return 0;
        }

        List<Paper> papers = getPaperList();
        for (int i = 0; i < papers.size(); i++) {
            Paper paper = papers.get(i);
            if (selectedPaper.paperSize.name.equals(paper.paperSize.name)) {
                return i;
            }
        }

        return 0;
    }

    public boolean isCustomPaper() {
        return PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled();
    }

    public void updateCutCount(List<Bitmap> bitmaps) {
        this.cutCount = 0;
        // Adds the tile count once per print, so the result is tiles × print count. For example, 4
        // tiles and 3 prints give 12, and a print count of 0 or less gives 0.
        for (int j = 1;j <= getPrintCount();j++) {
            this.cutCount += bitmaps.size();
        }
    }

    @SuppressLint("CheckResult")
    public void requestCutBitmaps(LifecycleOwner lifecycleOwner, List<Boolean> selections, Consumer<List<Bitmap>> successCallback) {
        // Both the result and any thrown error end in successCallback, the error case as null, so
        // callers get null when cutting fails.
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> generateBitmaps(selections)),  successCallback)
                .subscribe(
                        bitmaps -> successCallback.accept(bitmaps),
                        throwable -> successCallback.accept(null)
                );
    }

    @SuppressLint("CheckResult")
    public void requestCutBitmap(LifecycleOwner lifecycleOwner, int viewWidth, int viewHeight, Consumer<Bitmap> successCallback) {
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> createCutBitmap(viewWidth, viewHeight)),  successCallback)
                .subscribe(
                        bitmap -> successCallback.accept(bitmap),
                        throwable -> successCallback.accept(null)
                );
    }

    public final ArrayList<Bitmap> generateBitmaps(List<Boolean> selections) throws Exception {
        if (oriBitmap == null) {
            throw new NullPointerException("oriBitmap 为空");
        }
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        Pair<Integer, Integer> grid = getCutGrid();
        int grids1 = grid.first;
        int grids2 = grid.second;
        // Integer division drops any remainder, so right and bottom strips narrower than one tile
        // are left out. For example, a 301x200 image on grid (3,2) gives 100x100 tiles starting at
        // x 0, 100 and 200. A zero grid side throws, which requestCutBitmaps turns into a null
        // result.
        int rowGap = oriBitmap.getWidth() / grids1;
        int colGap = oriBitmap.getHeight() / grids2;

        // 切图
        for (int i = 0;i < grids2;i++) {
            for (int j = 0;j < grids1;j++) {
                // selections is row-major over the grid at index i*grids1 + j. For grid (3,2) with
                // 100x100 tiles, the cell in the second row and third column is index 5, with
                // source rect (200,100,300,200). A list shorter than the cell count throws.
                if (selections.get(i * grids1 + j)) {
                    Bitmap dest = Bitmap.createBitmap(rowGap, colGap, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(dest);
                    canvas.drawBitmap(
                        oriBitmap,
                        new Rect(rowGap * j, colGap * i, rowGap * j + rowGap, colGap * i + colGap),
                        new Rect(0,0,rowGap,colGap),
                        null
                    );
                    // Each tile is copied onto a white background, so transparent areas of the
                    // source come out white.
                    bitmaps.add(ImageUtils2.copyWithBackground(dest, android.graphics.Color.WHITE));
                }
            }
        }

        return bitmaps;
    }

    public final Bitmap createCutBitmap(int viewWidth, int viewHeight) throws Exception {

        if (oriBitmap == null) {
            return null;
        }

        // 限制大小
        Bitmap scaledBitmap = ImageUtils2.scaleToMaxSide(oriBitmap, Math.max(viewWidth, viewHeight), false);
        // A mutable ARGB_8888 copy is kept in cutBitmap for getCutBitmap; the scaling bound passed
        // above is the larger of the two view dimensions.
        cutBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        return cutBitmap;
    }

    public void loadFreeItemImages() {
        if (freeItemList == null || freeItemList.isEmpty()) {
            return;
        }

        // Only items with an image and a non-empty path are loaded. This runs from
        // setFreeItemList, so getPrintData finds the bitmaps already set.
        for (FreeItem item : freeItemList) {
            if (item.image != null && !TextUtils.isEmpty(item.image.path)) {
                item.image.oriBitmap = PrintImageUtils.loadScaled(item.image.path);
            }
        }
    }
}
