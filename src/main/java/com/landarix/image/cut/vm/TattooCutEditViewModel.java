/*
 * Manages the free-placed image items of a tattoo cut editor and turns them into thumbnails, a
 * gallery image or a print bitmap. Items come from a bundled example asset, from picked paths,
 * from a list shared through TattooFreeItemDataSource, or from material paths. Two path lists are
 * kept in step with the items as they are added, copied or removed: imagePaths2 for photos and
 * materialPaths2 for materials. Bitmap work runs in Single chains bound to a lifecycle, and each
 * chain takes an item's original bitmap through the line draft, filter and adjustment stages. Item
 * width and height are fractions of the paper print width, which getPaperPrintSize builds from the
 * selected paper and the grid counts kept in preferences.
 */
package com.landarix.image.cut.vm;

import app.tattoo.material.TattooMaterialRepository2;

import app.util.rx.ActivityLifecycleBinder;
import app.util.rx.LifecycleOwnerBinder;

import paper.policy.PaperManager;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.core.AppContext;
import app.layout2.ThumbnailItem;
import app.panel.FilterFactory;
import app.printer2.PrintImageUtils;
import app.printer3.PrinterManager;
import analytics2.Analytics;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.tattoo.model.datasource.TattooFreeItemDataSource;
import com.landarix.image.tattoo.model.datasource.TattooItemLayout;
import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.image.tattoo.widget.FreeEditTattooView;
import com.landarix.image.tattoo.widget.FreeTattooItemView;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ClickUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listutil.ListConverter;

import printer3.BasePrinter;

/**
 * Item state such as freeItems, selection and ids lives in the parent TattooEditViewModel, and
 * this subclass adds the cut-specific loading, sizing and export.
 */
public class TattooCutEditViewModel extends TattooEditViewModel {

    /**
     * Has the same value as the width literal that addMaterialItem gives to new material items.
     */
    public static final float MATERIAL_DEFAULT_WIDTH_RATIO = 0.4F;

    /**
     * Builds FreeItem lists from path lists for loadTemplate, loadPaths, setLayoutPaths and
     * initItemsIfEmpty.
     */
    public final TattooItemLayout itemFactory = new TattooItemLayout();

    /**
     * Paths of the non-material items. Several methods append to it and removeItem takes entries
     * out, while loadPaths, setLayoutPaths and initItemsIfEmpty replace the whole list.
     */
    public List<String> imagePaths2 = new ArrayList<>();
    /**
     * Asset path of the example image. While it is non-null, hasTemplate returns true.
     */
    public String examplePath;
    /**
     * Set to true only by loadFreeItemsFromDataSource, when a shared copied list was present.
     */
    public boolean fromCopiedItems;

    /**
     * Small cut-list previews keyed by item id. addCutBitmap appends without checking for an
     * existing id, so updateCutBitmap changes only the first match while removeCutBitmap drops
     * every match.
     */
    public final List<ThumbnailItem> thumbnails = new ArrayList<>();

    /**
     * Created on the first call to loadCategory and reused after that.
     */
    public TattooMaterialRepository2 resourceLoader;

    /**
     * Stays null until addMaterial first runs, which creates it.
     */
    public List<String> materialPaths2;

    public TattooCutEditViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Runs only while freeItems is still null, so a second call keeps the current items. The asset
     * is copied once into a temp image file, and a single item is built from that file.
     */
    @Override
    public void loadTemplate(float defaultRatio, String example) {
        if (freeItems == null) {
            examplePath = example;
            // Strips the extension to make the temp name, so "samples/rose.png" becomes
            // "samples/rose". The path must contain a dot, or lastIndexOf returns -1 and substring
            // throws.
            String examplePicName = example.substring(0, example.lastIndexOf("."));
            String tempImagePath = ImageFileUtil.toImagePath(examplePicName);
            // A temp file left by an earlier call is reused, so the asset is decoded only when no
            // cached copy exists.
            if (!FileChecker.fileExists(tempImagePath)) {
                try (InputStream inputStream = AppContext.appContext.getAssets().open(examplePath)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    tempImagePath = ImageFileUtil.saveBitmapToTemp(examplePicName, bitmap);
                } catch (IOException e) {
                    // The IOException is wrapped unchecked, so the caller gets a RuntimeException.
                    throw new RuntimeException(e);
                }
            }

            List<String> paths = ListConverter.toArrayList(tempImagePath);
            List<FreeItem> newItems = itemFactory.buildItems(defaultRatio, paths);
            setFreeItems(newItems);
        }
    }

    /**
     * Unlike loadTemplate, this also rebuilds when the list exists but is empty. It keeps a
     * reference to the caller's list itself, so later adds and removes on imagePaths2 change that
     * same list.
     */
    public void loadPaths(float defaultRatio, List<String> pathList) {
        if (freeItems == null || freeItems.size() == 0) {
            imagePaths2 = pathList;
            List<FreeItem> newItems = itemFactory.buildItems(defaultRatio, pathList);
            setFreeItems(newItems);
        }
    }

    @Override
    public boolean hasTemplate() {
        return examplePath != null;
    }

    @Override
    public String getTemplatePath() {
        return examplePath;
    }

    @Override
    public void setLayoutPaths(float defaultRatio, List<String> pathList) {
        imagePaths2 = pathList;
        List<FreeItem> newItems = itemFactory.buildItems(defaultRatio, pathList);
        setFreeItems(newItems);
    }

    @Override
    public Bitmap getOriginalBitmap() {
        // Dereferences the selected item directly, so an item must be selected before this is
        // called.
        FreeItem item = getSelectedItem();
        return item.image.oriBitmap;
    }

    @Override
    public int getItemCount() {
        return freeItems != null ? freeItems.size() : 0;
    }

    @Override
    public List<ThumbnailItem> getCutBitmaps() {
        return thumbnails;
    }

    public boolean isCopiedFromSource() {
        return fromCopiedItems;
    }

    /**
     * Runs prepareOriginalBitmap off the caller's flow, bound to the owner's lifecycle. Any
     * exception in the chain reaches the callback as false.
     */
    @SuppressLint("CheckResult")
    public void loadOriginalBitmap(LifecycleOwner owner, Bitmap oriBitmap, Consumer<Boolean> callback) {
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(() -> prepareOriginalBitmap(oriBitmap)), callback)
                .subscribe(callback::accept, e -> callback.accept(Boolean.FALSE));
    }

    /**
     * Creates the filter first, then the line draft, filter and adjustment stages run in that
     * order. Each result is stored on the image before the next call, which receives the same
     * image. A null bitmap is still stored, which clears the item's original, and the method
     * returns false without rebuilding anything.
     */
    public final Boolean prepareOriginalBitmap(Bitmap oriBitmap) throws Exception {
        FreeItem item = getSelectedItem();
        item.image.oriBitmap = oriBitmap;
        if (oriBitmap != null) {
            item.image.gpuFilter = FilterFactory.createFilter(item.image.filterId);
            item.image.lineDraftBitmap = renderLineDraft(item.image);
            item.image.filterBitmap = buildFilterBitmap(item.image);
            item.image.adjustBitmap = applyAdjustments(item.image);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the shared static list. It builds a new list from copyFreeItem results, so the shared
     * list object itself is never handed to setFreeItems. Paths are appended to the existing
     * imagePaths2 rather than replacing it.
     */
    @Override
    public void loadFreeItemsFromDataSource() {
        List<FreeItem> copyFreeItems = TattooFreeItemDataSource.freeItems;
        if (copyFreeItems != null) {
            this.fromCopiedItems = true;
            List<FreeItem> items = new ArrayList<>();
            for (FreeItem copyFreeItem : copyFreeItems) {
                FreeItem freeItem = copyFreeItem.copyFreeItem();
                imagePaths2.add(freeItem.imagePath);
                items.add(freeItem);
            }
            setFreeItems(items);
        }
    }

    /**
     * Scales the bitmap to 72 dp wide and keeps the aspect ratio, then round-trips it through PNG
     * bytes to get an independent bitmap. Null or recycled input is ignored.
     */
    @Override
    public void addCutBitmap(int id, Bitmap oriBitmap) {
        if (oriBitmap != null && !oriBitmap.isRecycled()) {
            int dpToPx = SystemBarUtils.dpToPx(72.0f);
            // Multiplies before dividing so integer division does not lose the ratio. With 72 dp
            // at 216 px, a 1000x1500 bitmap becomes 216x324.
            Bitmap bmp = PrintImageUtils.resizeImage(oriBitmap, dpToPx, oriBitmap.getHeight() * dpToPx / oriBitmap.getWidth());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 30 here.
            bmp.compress(Bitmap.CompressFormat.PNG, 30, baos);
            byte[] byteArray = baos.toByteArray();
            bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            thumbnails.add(new ThumbnailItem(id, bmp));
        }
    }

    @Override
    public void removeCutBitmap(int id) {
        thumbnails.removeIf(item -> id == item.imageId);
    }

    /**
     * Builds the thumbnail the same way addCutBitmap does, then replaces the bitmap of the first
     * entry with this id. If no entry has this id, nothing is added.
     */
    @Override
    public void updateCutBitmap(int id, Bitmap oriBitmap) {
        if (oriBitmap == null || oriBitmap.isRecycled()) {
            return;
        }
        int dpToPx = SystemBarUtils.dpToPx(72.0f);
        Bitmap bmp = PrintImageUtils.resizeImage(oriBitmap, dpToPx, oriBitmap.getHeight() * dpToPx / oriBitmap.getWidth());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 30, baos);
        byte[] byteArray = baos.toByteArray();
        bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        for (ThumbnailItem item : thumbnails) {
            if (id == item.imageId) {
                item.thumbnail = bmp;
                return;
            }
        }
    }

    /**
     * Returns false when no item is selected. Otherwise it decodes the file and keeps the item's
     * width while recomputing its height from the new aspect ratio. The line draft, filter and
     * adjustment stages then run on the Image that applyDraftToImage returns.
     */
    public final Boolean loadImageFromPath(String imagePath, boolean forceRerender) throws Exception {
        FreeItem selectedItem = getSelectedItem();
        if (selectedItem == null) {
            return false;
        }

        Bitmap oriBitmap = ImageUtils2.decodeWithMaxTextureSize(imagePath);
        if (forceRerender) {
            // The caller passes this flag as addWhiteBg, and here it flattens the decoded bitmap
            // onto white.
            oriBitmap = XNvUtil.addBackground(oriBitmap, Color.WHITE);
        }
        // For example, an 800x400 image gives a ratio of 2, so an item 0.4 wide becomes 0.2 high.
        float ratio = (float) oriBitmap.getWidth() / oriBitmap.getHeight();
        selectedItem.height = selectedItem.width / ratio;
        selectedItem.imagePath = imagePath;

        selectedItem.image.oriBitmap = oriBitmap;
        Image image = LineDraftDataSource.getInstance().applyDraftToImage(selectedItem.image);
        image.lineDraftBitmap = renderLineDraft(image);
        image.filterBitmap = buildFilterBitmap(image);
        image.adjustBitmap = applyAdjustments(image);
        return true;
    }

    /**
     * Any failure, including a missing selection or a decode error, reaches the callback as false.
     */
    @SuppressLint("CheckResult")
    @Override
    public void replaceImage(LifecycleOwner owner, String path, boolean addWhiteBg, Consumer<Boolean> callback) {
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(() -> loadImageFromPath(path, addWhiteBg)), callback)
                .subscribe((result) -> callback.accept(result), (e) -> callback.accept(Boolean.FALSE));
    }

    @Override
    public void setItemSize(float wRatio, float hRatio) {
        FreeItem item = getSelectedItem();
        item.width = wRatio;
        item.height = hRatio;
    }

    /**
     * Converts the fractions to a size as fraction × paper print width × printer dpi. For example,
     * a width of 0.5, a paper width of 100 and a dpi of 8 give 400.
     */
    @Override
    public SizeF getItemSizeF() {
        Size paperSize = getPaperPrintSize();
        BasePrinter printer = PrinterManager.getPrinter();
        FreeItem item = getSelectedItem();
        float dpi = paperSize.getWidth() * printer.getDpi();

        float width = item.width * dpi;
        float height = item.height * dpi;
        return new SizeF(width, height);
    }

    @Override
    public void copyItem(int itemId, float visibleStartPercentage, float visibleEndPercentage) {
        FreeItem copyFromItem = findItemById(itemId);
        if (copyFromItem != null) {
            float centerX = (float) Math.random();
            float centerY = (float) (visibleStartPercentage + Math.random() * (visibleEndPercentage - visibleStartPercentage));
            boolean isMaterialItem = copyFromItem.isMaterial;
            FreeItem item = new FreeItem(nextItemId(), centerX, centerY, copyFromItem.width);
            // The copy's path goes into the list that matches its kind, so removeItem can later
            // take it out again.
            if (isMaterialItem) {
                materialPaths2.add(copyFromItem.imagePath);
            } else {
                imagePaths2.add(copyFromItem.imagePath);
            }

            item.isMaterial = copyFromItem.isMaterial;
            item.imagePath = copyFromItem.imagePath;
            item.width = copyFromItem.width;
            item.height = copyFromItem.height;
            item.image = new Image(copyFromItem.imagePath);
            // The bitmaps are shared by reference with the source item, while rotate and the line
            // draft values are copied field by field into new or fresh objects.
            item.image.oriBitmap = copyFromItem.image.oriBitmap;
            item.image.lineDraftBitmap = copyFromItem.image.lineDraftBitmap;
            item.image.filterBitmap = copyFromItem.image.filterBitmap;
            item.image.adjustBitmap = copyFromItem.image.adjustBitmap;
            item.rotate = new Rotate();
            item.rotate.degree = copyFromItem.rotate.degree;
            item.rotate.isFlipX = copyFromItem.rotate.isFlipX;
            item.rotate.isFlipY = copyFromItem.rotate.isFlipY;
            item.image.brightness = copyFromItem.image.brightness;
            item.image.sharpen = copyFromItem.image.sharpen;
            item.image.saturation = copyFromItem.image.saturation;
            item.image.lineDraft.lineDraftId = copyFromItem.image.lineDraft.lineDraftId;
            item.image.lineDraft.lineDraftStrength = copyFromItem.image.lineDraft.lineDraftStrength;
            item.image.gpuFilter = copyFromItem.image.gpuFilter;
            item.itemScaleRatio = copyFromItem.itemScaleRatio;
            // After appending to freeItems, the same list is passed to setFreeItems again.
            freeItems.add(item);
            setFreeItems(freeItems);
        }
    }

    @Override
    public void copyFreeItems(ComponentActivity activity, List<FreeItem> copyFreeItemList) {
        TattooFreeItemDataSource.bindFreeItems(activity, copyFreeItemList);
    }

    @Override
    public void loadCategory(String categoryId, String id) {
        if (resourceLoader == null) {
            resourceLoader = new TattooMaterialRepository2();
        }

        // Reports that the category was shown, sorted by hot items. Both success and error are
        // ignored.
        resourceLoader.reportMarketShow(categoryId, id, TattooMaterialRepository2.SORT_HOT)
                .subscribe(() -> {
                }, e -> {
                });
    }

    @Override
    public void addMaterial(String materialPath, float visibleStartPercentage, float visibleEndPercentage) {
        // The list is created even when the path turns out to be empty. An empty or null path adds
        // no item.
        if (materialPaths2 == null) {
            materialPaths2 = new ArrayList<>();
        }

        if (!TextUtils.isEmpty(materialPath)) {
            addMaterialItem(materialPath, visibleStartPercentage, visibleEndPercentage);
            materialPaths2.add(materialPath);
        }
    }

    /**
     * A new material starts 0.4 wide at a random x and a y within the visible range. Its height
     * and bitmaps are left for later steps to fill.
     */
    public final void addMaterialItem(String materialPath, float visibleStartPercentage, float visibleEndPercentage) {
        float centerX = (float) Math.random();
        float centerY = (float) (visibleStartPercentage + Math.random() * (visibleEndPercentage - visibleStartPercentage));
        int itemId = nextItemId();
        FreeItem item = new FreeItem(itemId, centerX, centerY, 0.4f);
        item.isMaterial = true;
        item.imagePath = materialPath;
        item.image = new Image(materialPath);
        item.rotate = new Rotate();
        freeItems.add(item);
        setFreeItems(freeItems);
    }

    /**
     * Sets the same scale on every item. A null or empty list is left unchanged.
     */
    public void setAllScaleRatio(float itemScaleRatio) {
        if (freeItems == null || freeItems.isEmpty()) {
            return;
        }

        for (FreeItem freeItem : freeItems) {
            freeItem.itemScaleRatio = itemScaleRatio;
        }
    }

    /**
     * Removes the item's path from the matching list before the parent removes the item.
     * List.remove takes out only the first equal string, so each removal of a copied item drops
     * one of the duplicate path entries. An unknown id still reaches super.removeItem.
     */
    @Override
    public void removeItem(int id) {
        FreeItem freeItem = findItemById(id);
        if (freeItem != null) {
            if (freeItem.isMaterial) {
                if (materialPaths2 != null && !materialPaths2.isEmpty()) {
                    materialPaths2.remove(freeItem.imagePath);
                }
            } else {
                imagePaths2.remove(freeItem.imagePath);
            }
        }

        super.removeItem(id);
    }

    /**
     * Captures the edit view at the paper print width and reports true when the gallery save
     * returns a non-null result.
     */
    public final void saveCutResult(FreeEditTattooView view, AppCompatActivity activity, SingleEmitter<? super Boolean> emitter) throws Throwable {
        Size printSize = getPaperPrintSize();
        Bitmap bitmap = ClickUtil.captureView(view, printSize.getWidth());
        emitter.onSuccess(ImageFileUtil.saveBitmapToGallery(activity, bitmap) != null);
    }

    @Override
    public void saveToPhotos(AppCompatActivity activity, FreeEditTattooView itemView, Consumer<Boolean> callback) {
        // Errors are printed and reported as false.
        ActivityLifecycleBinder.bindActivityLifecycle(activity, Single.<Boolean>create(emitter -> saveCutResult(itemView, activity, emitter)), callback)
                .subscribe((result) -> callback.accept(result), (e) -> {
                    e.printStackTrace();
                    callback.accept(Boolean.FALSE);
                });
    }

    /**
     * Returns null for a null or empty list, and does not add the built items to freeItems. The
     * path list is appended to imagePaths2 straight away.
     */
    public List<FreeItem> createItemsFromPaths(float defaultRatio, List<String> pathList, float tattooCutScaleRatio, int editWidth, int editHeight, boolean lineDraftUsedAll) {
        if (pathList != null && !pathList.isEmpty()) {
            imagePaths2.addAll(pathList);
            List<FreeItem> result = new ArrayList<>();
            for (int i = 0; i < pathList.size(); i++) {
                String imagePath = pathList.get(i);
                float centerX = (float) Math.random();
                // y is measured in edit-width units. For a 1080x1920 edit area it falls in [0,
                // 1.78).
                float centerY = (float) (Math.random() * ((double) editHeight / editWidth));
                FreeItem item = new FreeItem(nextItemId(), centerX, centerY, defaultRatio);
                item.imagePath = imagePath;
                item.image = new Image(imagePath);
                FreeItem selectedItem = getSelectedItem();
                // When line drafts apply to all items, each new image shares the selected item's
                // lineDraft object before the draft is applied.
                if (lineDraftUsedAll && selectedItem != null) {
                    item.image.lineDraft = selectedItem.image.lineDraft;
                    item.image = LineDraftDataSource.getInstance().applyDraftToImage(item.image);
                }
                item.rotate = new Rotate();
                item.itemScaleRatio = tattooCutScaleRatio;
                result.add(item);
            }
            return result;
        }
        return null;
    }

    /**
     * Works like createItemsFromPaths, but y is drawn from the visible range and no line draft is
     * copied.
     */
    public List<FreeItem> createItemsWithVisibleRange(float defaultRatio, List<String> pathList, float tattooCutScaleRatio, float visibleStartPercentage, float visibleEndPercentage) {
        if (pathList != null && !pathList.isEmpty()) {
            imagePaths2.addAll(pathList);
            List<FreeItem> result = new ArrayList<>();
            for (int i = 0; i < pathList.size(); i++) {
                String imagePath = pathList.get(i);
                float centerX = (float) Math.random();
                float centerY = (float) (visibleStartPercentage + Math.random() * (visibleEndPercentage - visibleStartPercentage));
                FreeItem item = new FreeItem(nextItemId(), centerX, centerY, defaultRatio);
                item.imagePath = imagePath;
                item.image = new Image(imagePath);
                item.rotate = new Rotate();
                item.itemScaleRatio = tattooCutScaleRatio;
                result.add(item);
            }
            return result;
        }
        return null;
    }

    /**
     * A single item that is not a copy is centred and sized to fit the paper. In every other case
     * each item keeps its width and gets its height from its bitmap's aspect ratio, which needs
     * each oriBitmap to be loaded. A thumbnail is added for every item handled.
     */
    public void adjustItemsToLayout(FreeEditTattooView freeEditView, float minSizeMM, AdjustType adjustType, float tattooEditScale) {
        if (freeItems.size() == 1 && !freeItems.get(0).isCopy) {
            int viewWidth = (int) (freeEditView.getWidth() * tattooEditScale);
            int viewHeight = (int) (freeEditView.getHeight() * tattooEditScale);
            int buttonSize = FreeTattooItemView.BUTTON_SIZE;
            FreeItem freeItem = freeItems.get(0);
            freeItem.centerX = 0.5f;
            if (adjustType != AdjustType.TATTOO_PREVIEW_ADJUST) {
                // Centres the item vertically in width units. TATTOO_PREVIEW_ADJUST keeps the
                // current centerY.
                freeItem.centerY = viewHeight / 2.0f / viewWidth;
            }

            // MATERIAL_TO_EDIT_ADJUST keeps the current width and sets only the height from the
            // aspect ratio.
            if (adjustType != AdjustType.MATERIAL_TO_EDIT_ADJUST) {
                Bitmap bitmap = freeItem.image.oriBitmap;
                addCutBitmap(freeItem.id, bitmap);

                // Prefers the size read from the file and falls back to the bitmap when either
                // dimension reads as 0.
                Size imageSize = BitmapUtils.getImageSize(freeItem.imagePath);
                int imageWidth;
                int imageHeight;
                if (imageSize.getWidth() != 0 && imageSize.getHeight() != 0) {
                    imageWidth = imageSize.getWidth();
                    imageHeight = imageSize.getHeight();
                } else {
                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();
                }
                Size paperSize = getPaperPrintSize();
                int itemSizeMax = paperSize.getWidth();

                // Leaves room for the item's control button. For a 1000x1500 paper, a 500x750 view
                // and a 50 px button, this gives 900 by 1400.
                float availableWidth = itemSizeMax * (1 - buttonSize / (float) viewWidth);
                float availableHeight = paperSize.getHeight() * (1 - buttonSize / (float) viewHeight);

                float focusRatio = 1.0f;
                // Only shrinks the image. An image that already fits keeps a ratio of 1. A
                // 1800x1000 image gives min(0.5, 1.4) = 0.5.
                if (imageWidth > availableWidth || imageHeight > availableHeight) {
                    focusRatio = Math.min(availableWidth / (float) imageWidth, availableHeight / (float) imageHeight);
                }

                float expectedWidthMm = minSizeMM;
                // Gives a lower bound that keeps the item at least the minimum size. With 10 mm, a
                // dpi of 8 and a width of 1800, it is about 0.0007, so 0.5 stays.
                float widthRatio = expectedWidthMm / PrinterManager.getPrinter().getDpi() / (float) imageWidth;
                float finalRatio = Math.max(focusRatio, widthRatio);

                // Caps the width at twice the paper width. In the example the cap is about 1.11,
                // so the item ends 0.9 wide and 0.5 high.
                float maxRatio = 2.0f * itemSizeMax / (float) imageWidth;
                finalRatio = Math.min(finalRatio, maxRatio);
                freeItem.width = imageWidth * finalRatio / (float) itemSizeMax;

                freeItem.height = imageHeight * finalRatio / (float) itemSizeMax;
            } else {
                float ratio = (float) freeItem.image.oriBitmap.getWidth() / freeItem.image.oriBitmap.getHeight();
                freeItem.height = freeItem.width / ratio;
                addCutBitmap(freeItem.id, freeItem.image.oriBitmap);
            }
        } else {
            for (FreeItem freeItem : freeItems) {
                float ratio = (float) freeItem.image.oriBitmap.getWidth() / freeItem.image.oriBitmap.getHeight();
                freeItem.height = freeItem.width / ratio;
                addCutBitmap(freeItem.id, freeItem.image.oriBitmap);
            }
        }
    }

    /**
     * Runs only while freeItems is null, and starts from a fresh empty imagePaths2.
     */
    public void initItemsIfEmpty(float defaultRatio) {
        if (freeItems == null) {
            imagePaths2 = new ArrayList<>();
            List<FreeItem> newItems = itemFactory.buildItemsWithPreview(defaultRatio, imagePaths2, true);
            setFreeItems(newItems);
        }
    }

    /**
     * Multiplies the first grid count by the paper width and the second by the height. A 300x400
     * paper with a (2,3) grid gives 600x1200. With no stored grid both counts default to 0, which
     * gives 0x0.
     */
    @Override
    public Size getPaperPrintSize() {
        Paper selectedPaper = PaperManager.getSelectedPaper();
        Size size = PrinterManager.getPrinter().getPaperSize(selectedPaper);
        Pair<Integer, Integer> gridSize = getGridSize();
        int grid1 = gridSize.first;
        int grid2 = gridSize.second;
        int totalWidth = grid1 * size.getWidth();
        int totalHeight = grid2 * size.getHeight();
        return new Size(totalWidth, totalHeight);
    }

    @Override
    public Pair<Integer, Integer> getGridSize() {
        Integer row = SpUtils.getInt("Image", "tattooCutRow", 0);
        Integer column = SpUtils.getInt("Image", "tattooCutColumn", 0);
        return new Pair<>(row, column);
    }

    /**
     * Checks the counts in order and returns the first match. In millimetre units a grid of (2,3)
     * gives 50 and (3,4) gives 100. Otherwise a grid of (2,3) gives 4 through the second branch,
     * and (1,1) gives 1.
     */
    @Override
    public int getPrintLimit() {
        Pair<Integer, Integer> sizePair = getGridSize();
        if (isMillimeterUnit()) {
            if (sizePair.first == 4 || sizePair.second == 4) {
                return 100;
            } else if (sizePair.first == 3 || sizePair.second == 3) {
                return 50;
            } else if (sizePair.first == 2 || sizePair.second == 2) {
                return 20;
            } else {
                return 10;
            }
        } else {
            if (sizePair.second == 4) {
                return 4;
            } else if (sizePair.first == 4 || sizePair.second == 3) {
                return 4;
            } else if (sizePair.first == 3 || sizePair.second == 2) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    /**
     * Works like copyItem, but y is drawn from [0, editHeight/editWidth). The copy shares the
     * source's lineDraft object and also takes its lineDraftGpuFilter.
     */
    public void duplicateItemWithSize(int itemId, int editWidth, int editHeight) {
        FreeItem copyFromItem = findItemById(itemId);
        if (copyFromItem != null) {
            float centerX = (float) Math.random();
            float centerY = (float) (Math.random() * ((double) editHeight / editWidth));
            boolean isMaterialItem = copyFromItem.isMaterial;
            FreeItem item = new FreeItem(nextItemId(), centerX, centerY, copyFromItem.width);
            if (isMaterialItem) {
                materialPaths2.add(copyFromItem.imagePath);
            } else {
                imagePaths2.add(copyFromItem.imagePath);
            }

            item.isMaterial = copyFromItem.isMaterial;
            item.imagePath = copyFromItem.imagePath;
            item.width = copyFromItem.width;
            item.height = copyFromItem.height;
            item.image = new Image(copyFromItem.imagePath);
            item.rotate = new Rotate();
            item.rotate.degree = copyFromItem.rotate.degree;
            item.rotate.isFlipX = copyFromItem.rotate.isFlipX;
            item.rotate.isFlipY = copyFromItem.rotate.isFlipY;

            item.image.oriBitmap = copyFromItem.image.oriBitmap;
            item.image.lineDraftBitmap = copyFromItem.image.lineDraftBitmap;
            item.image.filterBitmap = copyFromItem.image.filterBitmap;
            item.image.adjustBitmap = copyFromItem.image.adjustBitmap;
            item.image.brightness = copyFromItem.image.brightness;
            item.image.sharpen = copyFromItem.image.sharpen;
            item.image.saturation = copyFromItem.image.saturation;
            item.image.lineDraft = copyFromItem.image.lineDraft;
            item.image.gpuFilter = copyFromItem.image.gpuFilter;
            item.image.lineDraftGpuFilter = copyFromItem.image.lineDraftGpuFilter;
            item.itemScaleRatio = copyFromItem.itemScaleRatio;
            freeItems.add(item);
            setFreeItems(freeItems);
        }
    }

    /**
     * Writes each item's on-screen centre from the view, then orders the items as the view lists
     * its item views. Views with no matching item are skipped. Renders at paper size, sharpens the
     * result, stores it in BitmapManager and returns the key.
     */
    public final String exportCutImage(FreeEditTattooView freeEditView) throws Exception {
        Map<Integer, FreeItem> freeItemMap = new HashMap<>();
        for (FreeItem freeItem : getFreeItems()) {
            Pair<Integer, Integer> pos = freeEditView.getItemPosition(freeItem.id);
            freeItem.actualCenterX = pos.first;
            freeItem.actualCenterY = pos.second;
            freeItemMap.put(freeItem.id, freeItem);
        }

        List<FreeTattooItemView> showingImageItemViews = freeEditView.getAllItemView();
        List<FreeItem> sortedFreeItems = new ArrayList<>();
        for (FreeTattooItemView showingImageItemView : showingImageItemViews) {
            FreeItem freeItem = freeItemMap.get(showingImageItemView.getItemId());
            if (freeItem != null) {
                sortedFreeItems.add(freeItem);
            }
        }

        Size paperPrintSize = getPaperPrintSize();
        int paperWidth = paperPrintSize.getWidth();

        for (FreeItem freeItem : freeItems) {
            Pair<Integer, Integer> pos = freeEditView.getItemPosition(freeItem.id);
            freeItem.actualCenterX = pos.first;
            freeItem.actualCenterY = pos.second;
        }

        // Maps view pixels to print pixels. A 2000-wide paper shown in a 500-wide view gives a
        // scale of 4.
        float scale = (float) paperPrintSize.getWidth() / freeEditView.getWidth();
        Bitmap bitmap = renderPrintBitmap(sortedFreeItems, paperWidth, paperPrintSize.getHeight(), scale);
        bitmap = XNvUtil.sharpen(bitmap);

        // The key is the current time in milliseconds, so two exports in the same millisecond
        // would use the same key.
        String id = String.valueOf(System.currentTimeMillis());
        BitmapManager.putBitmap(id, bitmap);
        return id;
    }

    @SuppressLint("CheckResult")
    public void exportCutImageAsync(LifecycleOwner owner, FreeEditTattooView freeEditView, Consumer<String> callback) {
        // No error consumer is given, so a failure goes to RxJava's global error handler and the
        // callback is never called.
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(() -> exportCutImage(freeEditView)), callback)
                .subscribe(callback::accept);
    }

    @Override
    public void trackCopies() {
        // Reports the number of items, or 0 when the list is null, as a string parameter.
        int photoCount = freeItems != null ? freeItems.size() : 0;
        Map<String, String> args = new HashMap<>();
        args.put("PhotoChoose", String.valueOf(photoCount));
        Analytics.reportEventWithParams("ac_Tattoo_FreeEdit_Copies", args);
    }

    @Override
    public void trackDownloadResult(String resourceType, String resourceId, boolean isSuccess) {
        // Wraps each single value in a one-element list and sends the current line draft names as
        // the filter names, under a fixed function-type label.
        List<String> resourceTypes = ListConverter.toArrayList(resourceType);
        List<String> resourceIds = ListConverter.toArrayList(resourceId);
        List<String> lineDrafts = getLineDraftNames();
        DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType("纹身大图切割");
        event.setResourceTypes(resourceTypes);
        event.setResourceIds(resourceIds);
        event.setSuccess(isSuccess);
        event.setFilterName(lineDrafts);
        DownloadResultEvent.trackEvent(event);
    }
}
