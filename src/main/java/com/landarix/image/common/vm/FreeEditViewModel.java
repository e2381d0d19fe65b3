/*
 * Holds the editable state of a free-layout image editor: a list of FreeItem placements, the
 * selected item published as LiveData, an id counter and per-id cut-out thumbnails, with the list,
 * selected id and counter also written to the inherited SavedStateHandle so the constructor can
 * restore them. Each item's Image carries a chain of bitmaps: the decoded original, an optional
 * line-draft rendering, a filtered bitmap and an adjusted bitmap derived from the filtered one,
 * and the reload and line-draft methods rebuild them in that order. The blocking reload and draft
 * methods are wrapped in RxJava Singles whose result reaches a Consumer, and failures become false
 * or null through small static error mappers. Flip, rotate, filter and adjustment calls act on the
 * selected item only, while renderPrintBitmap composes a whole list onto one white canvas and
 * records the sizes it used in sizeDescription.
 */
package com.landarix.image.common.vm;

import app.panel.BitmapOps;
import app.panel.FilterFactory;

import app.printer2.BitmapLoader;
import app.printer2.PrintImageUtils;
import app.printer2.PrinterUtils;

import app.util.rx.BitmapCanvasFactory;
import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.model.TransferLineEvent;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import text.StringTrimmer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Abstract base for the editor screens; its state lives partly in plain fields and partly in the
 * SavedStateHandle taken by the superclass, so the setters that must survive recreation write to
 * both.
 */
public abstract class FreeEditViewModel extends BaseCreditsViewModel {
    /**
     * Singleton line-draft source, used here by getLineDraftNames to look up names; the
     * bitmap-building methods call LineDraftDataSource.getInstance() directly instead.
     */
    public final LineDraftDataSource lineDraftDataSource = LineDraftDataSource.getInstance();
    /**
     * Key for the whole item list, written by setFreeItems and read back in the constructor.
     */
    public final static String KEY_FREE_ITEM_LIST = "save_freeItemList";
    /**
     * Stays null until setFreeItems or a restore assigns it; getLineDraftIds, getLineDraftNames
     * and computeMaxItemId check for null, while lookups, reloads and findBottommostItem expect it
     * to be set.
     */
    public List<FreeItem> freeItems;// all items in the list
    /**
     * Fill colour used by addWhiteBackground; the render methods pass Color.WHITE directly.
     */
    public final static int WHITE_COLOR = Color.parseColor("#FFFFFF");
    /**
     * Key for addItemId so numbering continues after recreation.
     */
    public final static String KEY_ADD_ITEM_ID = "save_addItemId";
    /**
     * Last id handed out by nextItemId; 0 means the counter has not been seeded yet.
     */
    public int addItemId;
    /**
     * Written by renderPrintBitmap as comma-separated entries, each the original size and the
     * drawn size of one item.
     */
    public String sizeDescription;
    /**
     * Null means nothing is selected; methods that act on the selection either return early on
     * null or, like getAdjustValues and the flip getters, require a selection.
     */
    public final MutableLiveData<FreeItem> selectedItem = new MutableLiveData<>();
    /**
     * Only the id is saved, so a restore must find the item again in the restored list.
     */
    public final static String KEY_SELECTED_ID = "save_selectedId";
    /**
     * When true, the next reloadAllBitmaps decodes its first item with loadScaled and then clears
     * the flag.
     */
    public boolean isMaterialImage;
    /**
     * Holds at most one thumbnail per id; cacheThumbnail replaces an existing entry rather than
     * adding a second.
     */
    public final List<CutThumbnailEntity> cutThumbnails = new ArrayList<>();

    public FreeEditViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // The selection is restored only inside this branch because findItemById needs the
        // restored list to search.
        List<FreeItem> saveFreeItems = this.savedStateHandle.get(KEY_FREE_ITEM_LIST);
        if (saveFreeItems != null) {
            this.freeItems = saveFreeItems;
            Integer saveSelectedId = this.savedStateHandle.get(KEY_SELECTED_ID);
            if (saveSelectedId != null) {
                // If the saved id no longer matches any item, the lookup returns null and the
                // LiveData is set to null.
                FreeItem saveSelectedItem = findItemById(saveSelectedId);
                this.selectedItem.setValue(saveSelectedItem);
            }
        }
        // The counter is restored independently of the list, so numbering resumes even when no
        // list was saved.
        Integer savedAddItemId = this.savedStateHandle.get(KEY_ADD_ITEM_ID);
        if (savedAddItemId != null) {
            addItemId = savedAddItemId;
        }
    }

    /**
     * 逆时针
     */
    private void rotateCounterClockwise(Rotate rotate) {
        // Example: 0 becomes -90, then 270 after wrapping.
        rotate.degree -= 90f;

        if (rotate.degree < 0) {
            rotate.degree += 360f;
        }

        // Off-grid angles snap up to the next multiple of 90; for example 100 becomes 10 after the
        // step above, then 10 + 80 = 90.
        if (rotate.degree % 90f != 0) {
            rotate.degree += (90f - (rotate.degree % 90f));
        }
    }

    /**
     * 顺时针
     */
    private void rotateClockwise(Rotate rotate) {
        // Example: 270 becomes 360, then wraps to 0.
        rotate.degree += 90f;
        if (rotate.degree >= 360f) {
            rotate.degree -= 360f;
        }
        // Off-grid angles snap down to a multiple of 90; for example 100 becomes 190, then 190 -
        // 10 = 180.
        rotate.degree = rotate.degree - (rotate.degree % 90);
    }

    /* ** begin get ** */

    public String getSizeDescription() {
        return sizeDescription;
    }

    public List<FreeItem> getFreeItems() {
        return freeItems;
    }

    public String getSelectedUuid() {
        // Returns an empty string, not null, when nothing is selected.
        return this.selectedItem.getValue() != null ? this.selectedItem.getValue().uuid : "";
    }

    public int getSelectedId() {
        // -1 marks no selection.
        return this.selectedItem.getValue() != null ? this.selectedItem.getValue().id : -1;
    }

    public FreeItem getSelectedItem() {
        return this.selectedItem.getValue();
    }

    public LiveData<FreeItem> getSelectedItemLiveData() {
        return this.selectedItem;
    }

    public List<CutThumbnailEntity> getCutThumbnails() {
        return cutThumbnails;
    }

    public FreeItem findItemById(final int id) {
        // Linear scan returning the first item with that id, or null when none matches.
        return this.freeItems.stream().filter(item -> item.id == id).findFirst().orElse(null);
    }

    /**
     * Requires a selected item; copies its four values into a fresh entity so a caller can edit
     * them and hand them back through applyAdjustValues.
     */
    public AdjustValueEntity getAdjustValues() {
        AdjustValueEntity adjustValues = new AdjustValueEntity();
        Image selectedImage = this.getSelectedItem().image;
        adjustValues.sharpen = selectedImage.sharpen;
        adjustValues.brightness = selectedImage.brightness;
        adjustValues.contrast = selectedImage.contrast;
        adjustValues.saturation = selectedImage.saturation;
        return adjustValues;
    }
    /* ** end get ** */

    /* ** begin judge ** */

    public final int computeMaxItemId() {
        // An empty or null list seeds the counter with 10, so the first id nextItemId returns is
        // 11.
        if (this.freeItems == null || this.freeItems.isEmpty()) {
            return 10;
        } else {
            // Takes the id of the element at position 1 of the list as the seed.
            FreeItem maxItem = (FreeItem) kotlin.collections.CollectionsKt.getOrNull(this.freeItems, 1);
            return maxItem.id;
        }
    }

    public int nextItemId() {
        // Seeds lazily on first use; after that, each call only increments. Example: empty list
        // gives 10, then 11 is returned, the next call returns 12.
        if (addItemId == 0) {
            addItemId = computeMaxItemId();
        }

        addItemId++;
        // Saved on every call so an id already handed out is not reused after recreation.
        savedStateHandle.set(KEY_ADD_ITEM_ID, addItemId);
        return addItemId;
    }
    /* ** end judge ** */

    /* ** begin set ** */

    public void setFreeItems(List<FreeItem> freeItems) {
        // Replaces the list and records it under KEY_FREE_ITEM_LIST so the constructor can restore
        // it.
        this.freeItems = freeItems;
        savedStateHandle.set(KEY_FREE_ITEM_LIST, freeItems);
    }

    public void setMaterialImage(boolean isMaterialImage) {
        this.isMaterialImage = isMaterialImage;
    }

    public void setItemDegree(int id, float degree) {
        // Unknown ids are ignored, and the angle is stored as given without the 90-degree snapping
        // that applyRotateEvent applies.
        FreeItem freeItem = this.findItemById(id);
        if (freeItem != null) {
            freeItem.rotate.degree = degree;
        }
    }

    public void setItemSize(int id, float width, float height) {
        FreeItem freeItem = this.findItemById(id);
        if (freeItem == null) return;
        freeItem.width = width;
        freeItem.height = height;
    }

    public void setItemCenter(int id, float centerX, float centerY) {
        FreeItem freeItem = this.findItemById(id);
        if (freeItem == null) return;
        freeItem.centerX = centerX;
        freeItem.centerY = centerY;
    }

    public void selectItem(int id) {
        FreeItem freeItem = this.findItemById(id);
        // Compares by reference, so selecting the current item, or an unknown id while nothing is
        // selected (null against null), does nothing. An unknown id while something is selected
        // sets the selection to null but still stores that id.
        if (freeItem == this.selectedItem.getValue()) return;

        this.selectedItem.setValue(freeItem);
        savedStateHandle.set(KEY_SELECTED_ID, id);
    }

    public FreeItem findBottommostItem() {
        float maxY = 0;
        FreeItem bottom = null;
        // The item with the largest centerY wins; because of >=, the later item wins a tie, and
        // since maxY starts at 0 an item with only negative centerY is never chosen. An empty list
        // returns null.
        for (FreeItem freeItem : this.freeItems) {
            if (freeItem.centerY >= maxY) {
                maxY = freeItem.centerY;
                bottom = freeItem;
            }
        }
        return bottom;
    }

    public void removeItem(int id) {
        FreeItem freeItem = this.findItemById(id);
        if (freeItem != null) {
            this.freeItems.remove(freeItem);
            // Removing the selected item also clears the selection, so the LiveData never points
            // at an item no longer in the list.
            if (freeItem == selectedItem.getValue()) {
                clearSelection();
            }
        }
    }
    /* ** end set ** */

    public void clearSelection() {
        // Skipping when already empty avoids a redundant LiveData emission and saved-state write.
        if (this.selectedItem.getValue() == null) return;

        this.selectedItem.setValue(null);
        savedStateHandle.set(KEY_SELECTED_ID, null);
    }

    public void applyRotateEvent(RotateEvent event) {
        // No selection makes every rotate event a no-op.
        FreeItem selectedItem = this.getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        Rotate rotate = selectedItem.rotate;
        // Flips toggle a flag; rotations go through the helpers that snap to multiples of 90.
        // Event values without a case are ignored.
        switch (event) {
            case FLIP_X:
                rotate.isFlipX = !rotate.isFlipX;
                break;
            case FLIP_Y:
                rotate.isFlipY = !rotate.isFlipY;
                break;
            case CCW: // 逆时针
                rotateCounterClockwise(rotate);
                break;
            case CW: // 顺时针
                rotateClockwise(rotate);
                break;
        }
    }

    public final Boolean reloadItemBitmap(FreeItem freeItem, boolean hasWhiteBg) throws Exception {
        Image image = freeItem.image;
        // The previous original and filtered bitmaps are recycled before a new original is
        // decoded; both are assumed non-null whenever the original is.
        if (image.oriBitmap != null) {
            image.oriBitmap.recycle();
            image.filterBitmap.recycle();
        }
        if (hasWhiteBg) {
            // The white-background path flattens the decoded image onto white before it becomes
            // the original that every later stage builds on.
            image.oriBitmap = XNvUtil.addBackground(PrintImageUtils.loadScaled(image.path), Color.WHITE);
        } else {
            image.oriBitmap = PrintImageUtils.loadScaled(image.path);
        }
        if (image.oriBitmap != null) {
            // The bitmaps are rebuilt on the Image returned here, in order: line draft from the
            // original, filter (which may read the line draft), then adjustments from the filtered
            // bitmap.
            image = LineDraftDataSource.getInstance().applyDraftToImage(image);
            image.lineDraftBitmap = this.renderLineDraft(image);
            image.filterBitmap = this.buildFilterBitmap(image);
            image.adjustBitmap = this.applyAdjustments(image);
            return true;
        } else {
            // False tells the async caller the file could not be decoded; the old bitmaps are
            // already recycled by then.
            return false;
        }
    }

    public final Boolean reloadItemsWhite(List<FreeItem> freeItems, boolean hasWhiteBg) throws Exception {
        // Items are reloaded one at a time; a failed decode returns false at once, leaving earlier
        // items reloaded and later ones untouched.
        for (FreeItem item : freeItems) {
            Image image = item.image;
            if (image.oriBitmap != null) {
                image.oriBitmap.recycle();
                image.filterBitmap.recycle();
                image.adjustBitmap.recycle();
            }

            //读取图片
            if (hasWhiteBg) {
                // Uses loadForPrint, whereas reloadItemBitmap uses loadScaled for the same
                // white-background choice.
                image.oriBitmap = XNvUtil.addBackground(PrintImageUtils.loadForPrint(image.path), Color.WHITE);
            } else {
                image.oriBitmap = PrintImageUtils.loadForPrint(image.path);
            }
            if (image.oriBitmap != null) {
                image = LineDraftDataSource.getInstance().applyDraftToImage(image);
                image.lineDraftBitmap = this.renderLineDraft(image);
                image.filterBitmap = this.buildFilterBitmap(image);
                image.adjustBitmap = this.applyAdjustments(image);
            } else {
                return false;
            }
        }
        return true;
    }

    public final Boolean reloadItemsFromFile(List<FreeItem> freeItems, boolean isTattoo) throws Exception {
        for (FreeItem item : freeItems) {
            Image image = item.image;
            // Unlike the other reloads, this one also recycles an existing line-draft bitmap.
            if (image.oriBitmap != null) {
                image.oriBitmap.recycle();
                if (image.lineDraftBitmap != null) {
                    image.lineDraftBitmap.recycle();
                }
                image.filterBitmap.recycle();
                image.adjustBitmap.recycle();
            }

            //读取图片
            if (isTattoo) {
                image.oriBitmap = PrintImageUtils.loadScaled(image.path);
            } else {
                image.oriBitmap = PrintImageUtils.loadForPrint(image.path);
            }
            if (image.oriBitmap != null) {
                image = LineDraftDataSource.getInstance().applyDraftToImage(image);
                image.lineDraftBitmap = this.renderLineDraft(image);
                image.filterBitmap = this.buildFilterBitmap(image);
                image.adjustBitmap = this.applyAdjustments(image);
            } else {
                return false;
            }
        }
        return true;
    }

    public final List<FreeItem> applyLineDraftToAll(LineDraftEntity lineDraftEntity) throws Exception {
        // Runs on every item in the caller's thread; the entity object itself is shared by all
        // items, and each item's image is fully rebuilt.
        for (FreeItem item : this.freeItems) {
            Image image = item.image;
            image.lineDraft = lineDraftEntity;
            image = LineDraftDataSource.getInstance().applyDraftToImage(image);
            image.lineDraftBitmap = this.renderLineDraft(image);
            image.filterBitmap = this.buildFilterBitmap(image);
            image.adjustBitmap = this.applyAdjustments(image);
            // Records which draft was applied last on each image.
            image.mLastSelectLineDraftId = lineDraftEntity.lineDraftId;
        }
        // Returns the same list instance, which applyLineDraftToAllAsync forwards to its consumer.
        return this.freeItems;
    }

    public final Boolean applyLineDraftToSelected(LineDraftEntity lineDraftEntity) throws Exception {
        FreeItem selectedItem = getSelectedItem();
        // Returns false, meaning nothing to redraw, when there is no selected item or image.
        if (selectedItem == null || selectedItem.image == null) return false;
        LineDraftEntity currentDraft = selectedItem.image.lineDraft;
        // Reapplying the same draft id is skipped unless a tunable value changed. Example: current
        // id "9" with detail and thickness equal to the new entity returns false; a different
        // thickness falls through and re-renders. Id "10" compares only lineDraftStrength, and any
        // other matching id always returns false.
        if (currentDraft != null && TextUtils.equals(currentDraft.lineDraftId, lineDraftEntity.lineDraftId)) {
            if (TextUtils.equals("9", lineDraftEntity.lineDraftId)) {
                if (currentDraft.detailValue == lineDraftEntity.detailValue &&
                    currentDraft.thicknessValue == lineDraftEntity.thicknessValue) {
                    return false;
                }
            } else if (TextUtils.equals("10", lineDraftEntity.lineDraftId)) {
                if (currentDraft.lineDraftStrength == lineDraftEntity.lineDraftStrength) {
                    return false;
                }
            } else {
                return false;
            }
        }
        // The new entity is stored before rendering because renderLineDraft reads its parameters
        // from image.lineDraft.
        selectedItem.image.lineDraft = lineDraftEntity;
        Image image = selectedItem.image;
        image = LineDraftDataSource.getInstance().applyDraftToImage(image);
        image.lineDraftBitmap = this.renderLineDraft(image);
        image.filterBitmap = this.buildFilterBitmap(image);
        image.adjustBitmap = this.applyAdjustments(image);
        return true;
    }

    public final Boolean reloadAllBitmaps(boolean qImageBinary, boolean qClarityCorrect) throws Exception {
        for (FreeItem freeItem : this.freeItems) {
            Image image = freeItem.image;
            if (image.oriBitmap != null) {
                image.oriBitmap.recycle();
                image.filterBitmap.recycle();
                image.adjustBitmap.recycle();
            }

            // Material images and binary mode decode with loadScaled; otherwise qClarityCorrect
            // chooses loadForPrint over decodeWithMaxTextureSize.
            if (this.isMaterialImage || qImageBinary) {
                image.oriBitmap = PrintImageUtils.loadScaled(image.path);
                // Cleared inside the loop, so only the first item decoded in this call takes the
                // material path when qImageBinary is false.
                this.isMaterialImage = false;
            } else {
                if (qClarityCorrect) {
                    image.oriBitmap = PrintImageUtils.loadForPrint(image.path);
                } else {
                    image.oriBitmap = ImageUtils2.decodeWithMaxTextureSize(image.path);
                }
            }
            if (image.oriBitmap != null) {
                // The line draft is built only in binary mode; otherwise it is cleared, so
                // buildFilterBitmap falls back to the original.
                if (qImageBinary) {
                    image = LineDraftDataSource.getInstance().applyDraftToImage(image);
                    image.lineDraftBitmap = this.renderLineDraft(image);
                } else {
                    image.lineDraftBitmap = null;
                }
                // The GPU filter is recreated from the stored filterId before filtering.
                image.gpuFilter = FilterFactory.createFilter(image.filterId);
                image.filterBitmap = this.buildFilterBitmap(image);
                image.adjustBitmap = this.applyAdjustments(image);
            } else {
                return false;
            }
        }

        return true;
    }

    public final void onCroppedBitmap(Image image, boolean qImageBinary, Consumer<Boolean> consumer, Bitmap croppedBitmap) {
        if (croppedBitmap != null) {
            // A cropper that hands back the same original bitmap means no change, so the chain is
            // left alone and the consumer still gets true.
            if (croppedBitmap != image.oriBitmap) {
                // The crop is written to a new file and the path updated, so later reloads from
                // the path read the cropped image.
                image.path = ImageFileUtil.saveBitmapWithGeneratedName(croppedBitmap);
                image.oriBitmap = croppedBitmap;
                // Outside binary mode the existing line-draft bitmap is kept as it was.
                if (qImageBinary) {
                    image.lineDraftBitmap = this.renderLineDraft(image);
                }
                image.filterBitmap = this.buildFilterBitmap(image);
                image.adjustBitmap = this.applyAdjustments(image);
            }
            consumer.accept(true);
        } else {
            // A null crop reports false without touching the image.
            consumer.accept(false);
        }
    }

    public final void onReloadedBitmap(String targetPath, Consumer<Bitmap> consumer, Bitmap bitmap) throws Throwable {
        // The result is applied to whatever item is selected when the load finishes, not when it
        // started; a null bitmap is passed on to the consumer without any change.
        if (bitmap != null) {
            FreeItem selectedItem = this.getSelectedItem();
            selectedItem.image.reset(targetPath, bitmap);
        }
        consumer.accept(bitmap);
    }

    /**
     * Each error mapper ignores the throwable and reports false or null, so callers see failure
     * only through the consumer value.
     */
    private static void acceptFalseOnFilterError(Consumer<Boolean> consumer, Throwable throwable) throws Throwable {
        consumer.accept(false);
    }

    public static void acceptFalseOnLoadListError(Consumer<Boolean> consumer, Throwable throwable) throws Throwable {
        consumer.accept(false);
    }

    /**
     * Null stands for failure where the success value is the item list.
     */
    public static void notifyNullOnError(Consumer<List<FreeItem>> consumer, Throwable throwable) throws Throwable {
        consumer.accept(null);
    }

    public static void acceptFalseOnDraftError(Consumer<Boolean> consumer, Throwable throwable) throws Throwable {
        consumer.accept(false);
    }

    /**
     * Null stands for failure where the success value is a saved file path.
     */
    public static void acceptNullOnError(Consumer<String> consumer, Throwable throwable) throws Throwable {
        consumer.accept(null);
    }

    public static void acceptFalseOnItemError(Consumer<Boolean> consumer, Throwable throwable) throws Throwable {
        consumer.accept(false);
    }

    public static void acceptFalseOnReloadError(Consumer<Boolean> consumer, Throwable throwable) throws Throwable {
        consumer.accept(false);
    }

    /**
     * Same test that findItemById applies inline.
     */
    public static boolean itemPredicate(int id, FreeItem item) {
        return item.id == id;
    }

    public static boolean matchesLineDraftId(String lineDraftId, LineDraftEntity entity) {
        return TextUtils.equals(lineDraftId, entity.lineDraftId);
    }

    public String findLineDraftName(List<LineDraftEntity> lineDrafts, final String lineDraftId) {
        // Returns the getLineDraftNameZh value of the first entry whose id matches, or null when
        // none does.
        return lineDrafts.stream()
            .filter(object -> TextUtils.equals(lineDraftId, object.lineDraftId))
            .findFirst()
            .map(LineDraftEntity::getLineDraftNameZh)
            .orElse(null);
    }

    /* ** begin render ** */

    public Bitmap buildFilterBitmap(Image image) {
        // Three cases, checked in order: in the printer mode reported by isSpecialOrSimulated and
        // with a line draft present, the GPU filter runs on the line draft; a filter id for which
        // isQuinFilter is true uses the style filter on the original; anything else runs the GPU
        // filter on the original.
        if (PrinterUtils.isSpecialOrSimulated() && image.lineDraftBitmap != null) {
            return BitmapOps.applyGpuFilter(image.lineDraftBitmap, image.gpuFilter, true);
        }
        if (FilterInfo.isQuinFilter(image.filterId)) {
            return BitmapOps.applyStyleFilter(image.oriBitmap, image.filterId);
        }
        return BitmapOps.applyGpuFilter(image.oriBitmap, image.gpuFilter, true);
    }

    public Bitmap applyAdjustments(Image image) {
        // Built from filterBitmap, so it must run after buildFilterBitmap or it adjusts a stale
        // image.
        return BitmapOps.applyAdjustments(image.filterBitmap, image.sharpen, image.brightness, image.contrast, image.saturation);
    }

    public Bitmap renderFilteredBitmap() {
        // Requires a selected item; renders the flipped, filtered original at the item's aspect
        // ratio on white.
        final FreeItem selectedItem = this.getSelectedItem();
        Image image = selectedItem.image;
        Rotate rotate = selectedItem.rotate;
        final Bitmap flipFilterBitmap = BitmapOps.flipAndApplyFilterForEdit(image.oriBitmap, rotate.isFlipX, rotate.isFlipY, image.gpuFilter, image.brightness, image.contrast, image.lineDraftStrength, image.filterId);

        // Example: flipped bitmap 1000x800 and item 200x100 give ratio 2, an output of 1000x500,
        // and a matrix scale of 1 horizontally and 500/800 = 0.625 vertically, so the image is
        // squeezed to fill the item's shape.
        float whRatio = selectedItem.width / selectedItem.height;
        Bitmap renderedBitmap = Bitmap.createBitmap(flipFilterBitmap.getWidth(), (int) (flipFilterBitmap.getWidth() / whRatio), Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(renderedBitmap, Color.WHITE, renderedBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale((float) flipFilterBitmap.getWidth() / flipFilterBitmap.getWidth(), (float) (int) (flipFilterBitmap.getWidth() / whRatio) / flipFilterBitmap.getHeight());
        canvas.drawBitmap(flipFilterBitmap, matrix, null);
        return renderedBitmap;
    }

    public void applyFilter(FilterInfo filterInfo) {
        FreeItem freeItem = this.getSelectedItem();
        // No filter, no selection or the same filter id makes this a no-op.
        if (filterInfo == null || freeItem == null || freeItem.image.filterId == filterInfo.id) return;
        // Any AI cut-out on the item is dropped before the new filter is applied.
        freeItem.clearAiCutoutItem();
        Image image = freeItem.image;
        image.filterId = filterInfo.id;
        image.gpuFilter = FilterFactory.createFilter(image.filterId);
        // The filtered bitmap is rebuilt straight from the original with the current brightness,
        // contrast and line-draft strength.
        image.filterBitmap = BitmapOps.applyFilterForEdit(image.oriBitmap, image.gpuFilter, image.brightness, image.contrast, image.lineDraftStrength, image.filterId);
    }

    public void setBrightnessContrast(int brightness, int contrast) {
        FreeItem freeItem = this.getSelectedItem();
        if (freeItem == null) return;
        Image image = freeItem.image;
        // Unchanged values return early, so the cut-out is kept and no bitmap is rebuilt.
        if (image.brightness == brightness && image.contrast == contrast) return;
        freeItem.clearAiCutoutItem();
        image.brightness = brightness;
        image.contrast = contrast;
        // Passes the new values through applyFilterForEdit with the current filter and line-draft
        // strength.
        image.filterBitmap = BitmapOps.applyFilterForEdit(image.oriBitmap, image.gpuFilter, brightness, contrast, image.lineDraftStrength, image.filterId);
    }

    public void applyAdjustValues(AdjustValueEntity adjustValue) {
        FreeItem freeItem = this.getSelectedItem();
        if (freeItem == null) return;
        Image image = freeItem.image;
        // All four values must match to skip; any single change rebuilds the adjusted bitmap.
        if (image.sharpen == adjustValue.sharpen && image.brightness == adjustValue.brightness &&
            image.contrast == adjustValue.contrast && image.saturation == adjustValue.saturation) return;
        image.sharpen = adjustValue.sharpen;
        image.brightness = adjustValue.brightness;
        image.contrast = adjustValue.contrast;
        image.saturation = adjustValue.saturation;
        // Rebuilt from the current filterBitmap.
        image.adjustBitmap = this.applyAdjustments(image);
    }

    public Bitmap getFlippedOriginal() {
        // Requires a selection; returns a flipped version of the original bitmap using the item's
        // flip flags.
        FreeItem freeItem = this.getSelectedItem();
        Image image = freeItem.image;
        Rotate rotate = freeItem.rotate;
        return BitmapOps.flipBitmap(image.oriBitmap, rotate.isFlipX, rotate.isFlipY);
    }

    public Bitmap getFlippedAdjusted() {
        // Requires a selection; flips the adjusted bitmap, the last stage of the chain.
        FreeItem freeItem = this.getSelectedItem();
        Image image = freeItem.image;
        Rotate rotate = freeItem.rotate;
        return BitmapOps.flipBitmap(image.adjustBitmap, rotate.isFlipX, rotate.isFlipY);
    }

    public Bitmap getAdjustedBitmap() {
        // Requires a selection; gives the same result as getFlippedAdjusted.
        FreeItem freeItem = this.getSelectedItem();
        Image image = freeItem.image;
        Rotate rotate = freeItem.rotate;
        return BitmapOps.flipBitmap(image.adjustBitmap, rotate.isFlipX, rotate.isFlipY);
    }

    public Bitmap renderAdjustedAspect() {
        // Same layout as renderFilteredBitmap but starts from the adjusted bitmap, so sharpen and
        // saturation are included.
        FreeItem freeItem = this.getSelectedItem();
        Image image = freeItem.image;
        Rotate rotate = freeItem.rotate;
        final Bitmap flipBitmap = BitmapOps.flipBitmap(image.adjustBitmap, rotate.isFlipX, rotate.isFlipY);

        float locateRatio = freeItem.width / freeItem.height;
        Bitmap renderedBitmap = Bitmap.createBitmap(flipBitmap.getWidth(), (int) (flipBitmap.getWidth() / locateRatio), Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(renderedBitmap, Color.WHITE, renderedBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale((float) flipBitmap.getWidth() / flipBitmap.getWidth(), (float) (int) (flipBitmap.getWidth() / locateRatio) / flipBitmap.getHeight());
        canvas.drawBitmap(flipBitmap, matrix, null);
        return renderedBitmap;
    }

    public Bitmap renderLineDraft(Image image) {
        // Dispatches on the draft id and requires image.lineDraft to be non-null; ids without a
        // case fall through to GPU styling of the original.
        return switch (image.lineDraft.lineDraftId) {
            case "2", "3", "4", "5", "8" ->
                    BitmapOps.filterDraftByView(image.oriBitmap, image.lineDraft.getAreaLimit(), image.lineDraft.getDetailValue(), image.lineDraft.getThicknessValue());
            case "9" ->
                    BitmapOps.applyBrightnessContrast(image.oriBitmap, image.lineDraft.getDetailValue(), 100, image.lineDraft.getThicknessValue(), 0);
            case "10" ->
                    BitmapOps.cityFilterHeadByView(image.oriBitmap, image.lineDraft.getLineDraftStrength());
            // Ids "102" and "101" first flatten the original onto white before processing.
            case "102" ->
                    BitmapOps.copyBitmapIfValid(XNvUtil.addBackground(image.oriBitmap, Color.WHITE));
            case "6", "7" ->
                    BitmapOps.cityFilterBodyByView(image.oriBitmap, image.lineDraft.detailValue, image.lineDraft.thicknessValue);
            case "101" ->
                    BitmapOps.applyStylingWithGpu(XNvUtil.addBackground(image.oriBitmap, Color.WHITE), image.lineDraftGpuFilter, image.lineDraft.lineDraftStrength, image.lineDraft.isSmartBeta, image.lineDraft.detailValue, image.lineDraft.thicknessValue);
            case "1" ->
                    BitmapOps.cityFilterByView(image.oriBitmap, image.lineDraft.getBlockSize(), image.lineDraft.getSlope());
            default ->
                    BitmapOps.applyStylingWithGpu(image.oriBitmap, image.lineDraftGpuFilter, image.lineDraft.lineDraftStrength, image.lineDraft.isSmartBeta, image.lineDraft.detailValue, image.lineDraft.thicknessValue);
        };
    }

    // Copies the bitmap onto a white background
    public final Bitmap addWhiteBackground(Bitmap bitmap) {
        // The copy has the same size and config; filling white first and drawing at the origin
        // makes transparent pixels white.
        Bitmap whiteBgBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(whiteBgBitmap);
        canvas.drawColor(WHITE_COLOR);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        return whiteBgBitmap;
    }

    /* ** end render ** */

    /* ** begin crop ** */

    public void cacheThumbnail(String id, Bitmap resultBitmap) {
        // A null or recycled bitmap is ignored, leaving any cached entry unchanged.
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            int w = SystemBarUtils.dpToPx(72);
            // Width is 72 dp and height keeps the aspect ratio in integer math. Example: at 3x
            // density w = 216, so a 1000x500 source becomes 216x108.
            Bitmap bitmap = PrintImageUtils.resizeImage(resultBitmap, w, w * resultBitmap.getHeight() / resultBitmap.getWidth());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value is ignored; the encode and decode round trip
            // yields a new bitmap held apart from the resized one.
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, stream);
            byte[] byteArray = stream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            Optional<CutThumbnailEntity> thumbMaybe = cutThumbnails.stream().filter(entity -> entity.id.equals(id))
                .findFirst();
            // An existing id has its thumbnail replaced in place; a new id is appended.
            if (thumbMaybe.isPresent()) {
                thumbMaybe.get().thumbnail = bitmap;
            } else {
                cutThumbnails.add(new CutThumbnailEntity(id, bitmap));
            }
        }
    }

    public static String saveBitmap(Bitmap bitmap) throws Exception {
        // Writes to a generated file name on the calling thread and returns the path.
        return ImageFileUtil.saveBitmapWithGeneratedName(bitmap);
    }

    public void cropSelectedAsync(LifecycleOwner lifecycleOwner, RectF cropRatioRectF, boolean qImageBinary, final Consumer<Boolean> consumer) {
        FreeItem selectedItem = this.getSelectedItem();
        // With no selection the consumer is never called.
        if (selectedItem == null) return;

        Image image = selectedItem.image;
        Rotate rotate = selectedItem.rotate;
        // The image is captured now, so if the selection changes during the crop the result still
        // goes to the item that was cropped.
        final Image image1 = image;
        BitmapOps.cropBitmapAsync(lifecycleOwner, cropRatioRectF, image.oriBitmap, rotate.isFlipX, rotate.isFlipY
            , croppedBitmap -> onCroppedBitmap(image1, qImageBinary, consumer, croppedBitmap));
    }

    public void cropBitmaps(LifecycleOwner lifecycleOwner, List<Bitmap> bitmapList, RectF cropRatioRectF, Consumer<List<Bitmap>> consumer) {
        // Crops a whole list with one ratio rectangle and delivers the results to the consumer.
        BitmapOps.cropBitmapListAsync(lifecycleOwner, cropRatioRectF, bitmapList, consumer);
    }

    /* ** end crop ** */

    /* ** begin external load ** */

    public void loadSelectedImage(LifecycleOwner lifecycleOwner, final String targetPath, final Consumer<Bitmap> consumer) {
        FreeItem selectedItem = this.getSelectedItem();
        // With no selection the consumer is never called.
        if (selectedItem == null) return;

        BitmapLoader.loadBitmapAsyncRemote(lifecycleOwner, targetPath, bitmap -> onReloadedBitmap(targetPath, consumer, bitmap));
    }

    public void reloadSelectedFromPath(String filePath) {
        FreeItem selectedItem = this.getSelectedItem();
        if (selectedItem == null) return;

        // Decodes on the calling thread; a failed decode passes null into reset.
        Bitmap bitmap = PrintImageUtils.loadScaled(filePath);
        selectedItem.image.reset(filePath, bitmap);
    }

    public void reloadSelectedOriginal(String filePath) {
        FreeItem selectedItem = this.getSelectedItem();
        if (selectedItem == null) return;

        // Same as reloadSelectedFromPath but decodes with loadForPrint.
        Bitmap bitmap = PrintImageUtils.loadForPrint(filePath);
        selectedItem.image.reset(filePath, bitmap);
    }

    public void saveBitmapAsync(LifecycleOwner lifecycleOwner, final Bitmap bitmap, final Consumer<String> consumer) {
        // A failed write delivers null instead of a path.
        compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> saveBitmap(bitmap)), consumer).subscribe(consumer::accept, throwable -> acceptNullOnError(consumer, throwable)));
    }

    /* ** end external load ** */

    /* ** begin reload ** */

    public void reloadItemAsync(FreeItem freeItem, LifecycleOwner lifecycleOwner, Consumer<Boolean> consumer) {
        // Always reloads with a white background.
        this.reloadItemBitmapAsync(freeItem, true, lifecycleOwner, consumer);
    }

    public void reloadItemBitmapAsync(FreeItem freeItem, boolean hasWhiteBg, LifecycleOwner lifecycleOwner, Consumer<Boolean> consumer) {
        // Returns without calling the consumer when the model's own list is empty, whichever item
        // is passed.
        if (freeItems.isEmpty()) return;

        compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> reloadItemBitmap(freeItem, hasWhiteBg)), consumer).subscribe(consumer::accept, throwable -> acceptFalseOnItemError(consumer, throwable)));
    }

    public void reloadItemsWhiteAsync(List<FreeItem> freeItems, boolean hasWhiteBg, LifecycleOwner lifecycleOwner, Consumer<Boolean> consumer) {
        // An empty argument list returns without calling the consumer.
        if (freeItems.isEmpty()) return;

        compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> reloadItemsWhite(freeItems, hasWhiteBg)), consumer).subscribe(consumer::accept, throwable -> acceptFalseOnReloadError(consumer, throwable)));
    }

    public void reloadItemsAsync(List<FreeItem> freeItems, LifecycleOwner lifecycleOwner, boolean isTattoo, Consumer<Boolean> consumer) {
        if (freeItems.isEmpty()) return;

        compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> reloadItemsFromFile(freeItems, isTattoo)), consumer).subscribe(consumer::accept, throwable -> acceptFalseOnLoadListError(consumer, throwable)));
    }

    public void applyLineDraftToAllAsync(LifecycleOwner lifecycleOwner, LineDraftEntity lineDraftEntity, final Consumer<List<FreeItem>> consumer) {
        // Delivers the rebuilt list on success and null on failure.
        compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> this.applyLineDraftToAll(lineDraftEntity)), consumer).subscribe(consumer::accept, throwable -> notifyNullOnError(consumer, throwable)));
    }

    public void setLineDraftForSelected(LifecycleOwner lifecycleOwner, LineDraftEntity lineDraftEntity, Consumer<Boolean> consumer) {
        // This chain sets its own schedulers, and the result is delivered on
        // AndroidSchedulers.mainThread().
        compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> this.applyLineDraftToSelected(lineDraftEntity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), consumer).subscribe(consumer::accept, throwable -> acceptFalseOnDraftError(consumer, throwable)));
    }

    public void reloadAllTattoo(LifecycleOwner lifecycleOwner, boolean qImageBinary, Consumer<Boolean> consumer) {
        // Clarity correction is on, so non-binary, non-material items use loadForPrint.
        this.reloadAllBitmapsAsync(lifecycleOwner, qImageBinary, true, consumer);
    }

    public void reloadAllAsync(LifecycleOwner lifecycleOwner, Consumer<Boolean> consumer) {
        // Both flags off, so items decode with decodeWithMaxTextureSize unless isMaterialImage is
        // set.
        this.reloadAllBitmapsAsync(lifecycleOwner, false, false, consumer);
    }

    @SuppressLint("CheckResult")
    public void reloadAllBitmapsAsync(LifecycleOwner lifecycleOwner, boolean qImageBinary, boolean qClarityCorrect, Consumer<Boolean> consumer) {
        // An empty list returns without calling the consumer.
        if (this.freeItems.isEmpty()) return;

        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> reloadAllBitmaps(qImageBinary, qClarityCorrect)), consumer).subscribe(consumer::accept, throwable -> acceptFalseOnFilterError(consumer, throwable));
    }

    /* ** end reload ** */

    /* ** begin list render ** */

    public Bitmap renderPrintBitmap(List<FreeItem> freeItems, int bitmapWidth, int bitmapHeight, float scale) {
        // Items are drawn in list order onto one white ARGB_8888 canvas, so later items cover
        // earlier ones.
        Bitmap combinedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(combinedBitmap, Color.WHITE, combinedBitmap);

        Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);

        // Example content: 2000*1000-500*250,800*800-200*200 with one width*height pair before and
        // one after scaling per item.
        StringBuffer stringBuffer = new StringBuffer();
        for (FreeItem freeItem : freeItems) {
            Bitmap decodeBitmap = freeItem.image.oriBitmap;
            // Items without a decoded original are skipped and leave no size entry.
            if (decodeBitmap == null) continue;

            stringBuffer.append(decodeBitmap.getWidth());
            stringBuffer.append("*");
            stringBuffer.append(decodeBitmap.getHeight());
            stringBuffer.append("-");

            Image image = freeItem.image;
            boolean optimize = image.bitmapOptimize;
            // Filter id 104 is rendered here with id 0, and gets draftPrint at 0.6 after resizing.
            decodeBitmap = BitmapOps.applyFilterForEdit(decodeBitmap, image.gpuFilter, image.brightness, image.contrast, image.lineDraftStrength, image.filterId == 104 ? 0 : image.filterId);
            // Both scale factors use bitmapWidth. Example: width 0.5 and height 0.25 on a
            // 1000-pixel canvas with a 2000x1000 bitmap give 0.25 and 0.25, drawing it at 500x250.
            float scaleWidth = freeItem.width * bitmapWidth / decodeBitmap.getWidth();
            float scaleHeight = freeItem.height * bitmapWidth / decodeBitmap.getHeight();
            decodeBitmap = PrintImageUtils.resizeImage(decodeBitmap, (int) (decodeBitmap.getWidth() * scaleWidth), (int) (decodeBitmap.getHeight() * scaleHeight));
            if (image.filterId == 104) {
                decodeBitmap = XNvUtil.draftPrint(decodeBitmap, 0.6);
            }

            Matrix matrix = new Matrix();
            Rotate rotate = freeItem.rotate;
            // Flips are applied first, around the origin, before rotation.
            if (rotate.isFlipX) matrix.postScale(-1, 1);
            if (rotate.isFlipY) matrix.postScale(1, -1);
            // Angles within 4 degrees of a multiple of 90 snap to it. Examples: 93 gives remainder
            // 3 and becomes 90; 178 gives 88 and becomes 180; -3 gives -3, corrected to 87, then
            // becomes 0; 45 is kept.
            float sectionDegree = rotate.degree % 90f;
            if (sectionDegree < 0) sectionDegree += 90;
            float zeroDegree = sectionDegree <= 4 ? rotate.degree - sectionDegree : (sectionDegree >= 86 ? rotate.degree + 90 - sectionDegree : rotate.degree);
            matrix.postRotate(zeroDegree);
            RectF rectF = new RectF(0, 0, decodeBitmap.getWidth(), decodeBitmap.getHeight());
            // Mapping the bitmap bounds through the flip and rotation gives the transformed
            // centre, which the translation below moves to actualCenterX and actualCenterY times
            // scale.
            matrix.mapRect(rectF);
            float xShift = rectF.centerX();
            float yShift = rectF.centerY();
            matrix.postTranslate(freeItem.actualCenterX * scale - xShift, freeItem.actualCenterY * scale - yShift);
            canvas.drawBitmap(decodeBitmap, matrix, mPaint);

            stringBuffer.append(decodeBitmap.getWidth());
            stringBuffer.append("*");
            stringBuffer.append(decodeBitmap.getHeight());
            stringBuffer.append(",");
        }

        sizeDescription = stringBuffer.toString();
        // If no item was drawn the description stays empty; otherwise the text ending in a comma
        // goes through StringTrimmer.trimEnd.
        if (!TextUtils.isEmpty(sizeDescription) && sizeDescription.endsWith(",")) {
            sizeDescription = StringTrimmer.trimEnd(sizeDescription, 1, 0);
        }

        return combinedBitmap;
    }

    public List<String> getLineDraftIds() {
        final ArrayList<String> ids = new ArrayList<>();
        // Collects the draft id of each item in list order, skipping items without an image, draft
        // or id; duplicates are kept.
        if (this.freeItems != null && !this.freeItems.isEmpty()) {
            for (FreeItem item : this.freeItems) {
                if (item.image != null && item.image.lineDraft != null) {
                    if (item.image.lineDraft.lineDraftId == null) {
                        continue;
                    }
                    ids.add(item.image.lineDraft.lineDraftId);
                }
            }
        }
        return ids;
    }

    public List<String> getLineDraftNames() {
        final ArrayList<String> names = new ArrayList<>();
        if (this.freeItems != null && !this.freeItems.isEmpty()) {
            // Names are looked up in the data source's list; ids with no match or an empty name
            // are skipped.
            List<LineDraftEntity> lineDrafts = lineDraftDataSource.getLineDrafts();
            for (FreeItem item : this.freeItems) {
                if (item.image == null || item.image.lineDraft == null) continue;
                String lineDraftName = findLineDraftName(lineDrafts, item.image.lineDraft.lineDraftId);
                if (TextUtils.isEmpty(lineDraftName)) continue;
                names.add(lineDraftName);
            }
        }
        return names;
    }

    public void trackLineDraftEvent(LineDraftEntity data, String firstSubTabName) {
        // Sends one TransferLineEvent with a single-name list taken from the entity and the tab
        // name as its entrance.
        ArrayList<String> names = new ArrayList<>();
        names.add(data.getLineDraftNameZh());
        TransferLineEvent event = new TransferLineEvent();
        event.setEntrance(firstSubTabName);
        event.setFilterName(names);
        TransferLineEvent.trackEvent(event);
    }

    /* ** end list render ** */
}
