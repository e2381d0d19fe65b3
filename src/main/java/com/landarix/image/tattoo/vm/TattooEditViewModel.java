/*
 * Holds the state of a tattoo free-edit canvas and turns it into print, preview, gallery and
 * record bitmaps sized from the selected paper, grid and printer. That state is a list of FreeItem
 * photos and materials, placed as fractions of the view width. Items are created or copied here
 * and sized by adjustItemSize and layoutItems. Before renderPrintBitmap draws them,
 * syncItemsWithView puts them in the view's order. Edits to one Image (crop, replace, line draft)
 * rebuild its bitmaps in the order line draft, filter, adjustment. Remote line drafts go through
 * generateLineDraft, their results are cached per image path, and LiveData fields report
 * connection, progress and failure to the screen.
 */
package com.landarix.image.tattoo.vm;

import io.reactivex.rxjava3.core.SingleEmitter;

import analytics2.Analytics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import collection.ListConverter;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.model.entity.TagResourceEntity;
import com.landarix.basiclib.model.entity.VipResourceCollectResult;
import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.basiclib.util.GsonUtils;
import com.landarix.basiclib.util.LengthUtils;
import com.landarix.basiclib.util.RequestParamUtils;
import com.landarix.basiclib.util.RotationUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.common.view.widget.FreeItemView;
import com.landarix.image.common.vm.FreeEditViewModel;
import com.landarix.image.tattoo.model.datasource.TattooFreeItemDataSource;
import com.landarix.image.tattoo.model.datasource.TattooItemLayout;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.landarix.image.tattoo.widget.FreeEditTattooView;
import com.landarix.image.tattoo.widget.FreeTattooItemView;
import com.landarix.imgpanel.enums.CreditsFucType;
import com.landarix.imgpanel.manager.BitmapDiskCache;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.model.entity.LineDraftGenerate;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.sensors.model.TattooEditEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import printer.status.PrinterEventListener;

import app.core.AppContext;

import app.login.CreditHelper;

import printer3.BasePrinter;


import app.util.rx.ActivityLifecycleBinder;
import app.util.rx.BitmapCanvasFactory;
import app.util.rx.LifecycleOwnerBinder;

import app.image.ImageLoader;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.annotation.Nullable;

import app.tattoo.material.TattooMaterialRepository2;

import app.panel.BitmapOps;
import app.panel.FilterFactory;

import paper.policy.PaperManager;

import prefs.Preference;

import app.printer3.PrinterManager;

import app.printer2.PrintImageUtils;
import app.printer2.PrinterUtils;

import tattoo.record.TattooRecordManager;
import preview.ItemPanelState;

import app.rx.lifecycle.LifecycleObservables;

import app.image.config.ImageConfig;
import com.landarix.yxslib.util.ImageUtils2;
import printer.sdk.PrinterPreferences;

import app.layout2.ThumbnailItem;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;

/**
 * Takes freeItems, setFreeItems, getSelectedItem, nextItemId and the render helpers
 * renderLineDraft, buildFilterBitmap and applyAdjustments from FreeEditViewModel. As a
 * PrinterEventListener it receives printer connection changes through onConnectionChange.
 */
public class TattooEditViewModel extends FreeEditViewModel implements PrinterEventListener {
    /**
     * Width given to every new material item, as a fraction of the canvas width; addMaterialItem
     * always uses it and takes no ratio from the caller. On a 1000 px wide view, 0.4 gives a 400
     * px wide item.
     */
    public static final float DEFAULT_RATIO = 0.4f;

    public String sourceName;
    /**
     * Builds the first FreeItem lists from paths for setPathsAndLayout, initEmptyLayout,
     * loadTemplate and setLayoutPaths.
     */
    public final TattooItemLayout itemLayouter = new TattooItemLayout();


    /**
     * Unit choice stored under the key "unitIsMM" and defaulting to true. isMillimeterUnit also
     * reads a null value as millimetres.
     */
    public Preference<Boolean> unitIsMm;
    /**
     * Printer connection flag. loadConfig sets it with setValue and onConnectionChange with
     * postValue. getPrintReadyLiveData and getUnitMmLiveData both return this same object.
     */
    public MutableLiveData<Boolean> connectedState;

    /**
     * Paths of the non-material images on the canvas. The create methods append to it and
     * removeItem drops one matching entry. setPathsAndLayout and setLayoutPaths replace it with
     * the caller's own list object.
     */
    public List<String> imagePaths = new ArrayList<>();

    /**
     * Small thumbnails tagged with item ids. addCutBitmap appends without checking the id, so each
     * call for an item adds another entry; updateCutBitmap changes only the first match, and
     * removeCutBitmap removes every match.
     */
    public final List<ThumbnailItem> cutBitmaps = new ArrayList<>();
    public boolean isTattooEdit;
    public boolean hasSeries = false;
    public String seriesId;
    public String materialInfoJson;
    public TattooMaterialRepository2 categoryApi;
    public String materialGroupId;
    /**
     * Maps a FreeItem uuid to a material group id. putGroupId stores only non-empty values, a
     * duplicate takes its source's entry, removeItem drops the entry, and getItemGroupId consults
     * it first.
     */
    public final Map<String, String> elementGroupMap = new HashMap<>();
    /**
     * Grid as (row, column). (0, 0) means not resolved yet, so getGridSize reads it from
     * preferences on first use and keeps it until setGridSize replaces it.
     */
    public Pair<Integer, Integer> gridSize = new Pair<>(0, 0);
    public final TattooRecordManager tattooRecordStore;
    public final LineDraftDataSource lineDraftDataSource2;

    /**
     * Picks the sizing rule in adjustItemSize. TATTOO_CUT fits the image file to the grid print
     * area, and MATERIAL_TO_EDIT_ADJUST keeps the width and takes the height from the bitmap. The
     * two other values use the general fit to one printer sheet.
     */
    public enum AdjustType {
        EDIT_ADJUST,
        MATERIAL_TO_EDIT_ADJUST,
        TATTOO_CUT,
        TATTOO_PREVIEW_ADJUST
    }

    /**
     * Holds only the line-draft generation subscriptions, which disposeAll clears; the other async
     * work goes to the inherited compositeDisposable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Reason for the latest line-draft failure. generateLineDraft sets it when there is no
     * network, and handleGenerateResult sets it from the server code.
     */
    public final MutableLiveData<FailState> failStateLiveData = new MutableLiveData<>();

    /**
     * Set to true once a generated line draft has been applied, just before the caller's callback
     * receives true.
     */
    public final MutableLiveData<Boolean> generatedLiveData = new MutableLiveData<>();

    /**
     * Set to true just before a remote line draft is requested from setLineDraftForSelected or
     * replaceImage.
     */
    public final MutableLiveData<Boolean> processingLiveData = new MutableLiveData<>();

    /**
     * Posted true when generateLineDraft sends a request; postValue lets that happen off the main
     * thread.
     */
    public final MutableLiveData<Boolean> savingLiveData = new MutableLiveData<>();
    /**
     * The unit preference, connection LiveData, record store and line-draft source are all set
     * once the constructor returns, so other methods use them without null checks.
     */
    public TattooEditViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);

        unitIsMm = ImageConfig.preference("unitIsMM", Boolean.TRUE);
        connectedState = new MutableLiveData<>();
        tattooRecordStore = new TattooRecordManager();
        lineDraftDataSource2 = LineDraftDataSource.getInstance();
    }

    /**
     * Builds one FreeItem per path at a random spot and appends the paths to imagePaths; null or
     * empty input returns null and changes nothing. centerX falls in [0, 1) and centerY in
     * [visibleStartPercentage, visibleEndPercentage), so with 0.2 and 0.8 a random 0.5 gives
     * centerY 0.2 + 0.5 * 0.6 = 0.5.
     */
    public List<FreeItem> createItemsWithLineDraft(float defaultRatio, List<String> pathList, float visibleStartPercentage,
            float visibleEndPercentage, boolean lineDraftUsedAll) {
        if (pathList == null || pathList.isEmpty()) {
            return null;
        }
        imagePaths.addAll(pathList);
        ArrayList<FreeItem> items = new ArrayList<>();
        int imageSize = pathList.size();

        for (int i = 0; i < imageSize; i++) {
            String path = pathList.get(i);

            float centerX = (float) Math.random();

            float centerY = (float) (Math.random() * (visibleEndPercentage - visibleStartPercentage) + visibleStartPercentage);

            FreeItem item = new FreeItem(nextItemId(), centerX, centerY, defaultRatio);
            item.imagePath = path;
            item.image = new Image(path);

            // With lineDraftUsedAll set and an item selected, each new image gets a deep copy of
            // the selected item's line draft and its smart-enhance values, so editing one draft
            // leaves the other alone. The Image that applyDraftToImage returns then replaces
            // item.image.
            FreeItem selectedFreeItem = getSelectedItem();
            if (lineDraftUsedAll && selectedFreeItem != null) {
                item.image.lineDraft = LineDraftEntity.deepCopy(selectedFreeItem.image.lineDraft);
                // 复制智能增强参数
                item.image.smartBetaDetailValue = selectedFreeItem.image.smartBetaDetailValue;
                item.image.smartBetaThicknessValue = selectedFreeItem.image.smartBetaThicknessValue;
                item.image = LineDraftDataSource.getInstance().applyDraftToImage(item.image);
            }

            item.rotate = new Rotate();

            items.add(item);
        }
        return items;
    }

    /**
     * Lays out the paths only while the canvas has no items, so a second call keeps the current
     * layout; the tattoo-edit flag is updated either way. imagePaths becomes the caller's list
     * itself, so later additions also change that list.
     */
    public void setPathsAndLayout(float defaultRatio, List<String> pathList, boolean isTattooEdit) {
        List<FreeItem> freeItems = this.freeItems;
        if (freeItems == null || freeItems.size() == 0) {
            imagePaths = pathList;
            setFreeItems(itemLayouter.buildItems(defaultRatio, pathList));
        }

        this.isTattooEdit = isTattooEdit;
    }

    /**
     * Same random placement as createItemsWithLineDraft, with no line draft copied. Ids come from
     * the inherited nextItemId.
     */
    public List<FreeItem> createItemsSimple(float defaultRatio, List<String> pathList, float visibleStartPercentage,
            float visibleEndPercentage) {
        if (pathList == null || pathList.isEmpty()) {
            return null;
        }

        imagePaths.addAll(pathList);
        ArrayList<FreeItem> items = new ArrayList<>();
        int imageSize = pathList.size();

        for (int i = 0; i < imageSize; i++) {
            String path = pathList.get(i);
            float centerX = (float) Math.random();
            float centerY = (float) (Math.random() * (visibleEndPercentage - visibleStartPercentage) + visibleStartPercentage);

            FreeItem item = new FreeItem(nextItemId(), centerX, centerY, defaultRatio);
            item.imagePath = path;
            item.image = new Image(path);
            item.rotate = new Rotate();

            items.add(item);
        }
        return items;
    }

    /**
     * Gives the new items consecutive ids starting at nextItemId2, which is one past the last
     * item's id. With a last id of 7 and three paths the ids are 8, 9 and 10; a null or empty
     * canvas starts at 0.
     */
    public List<FreeItem> createItemsFromPaths(float defaultRatio, List<String> pathList, float visibleStartPercentage,
            float visibleEndPercentage) {
        if (pathList == null || pathList.isEmpty()) {
            return null;
        }

        imagePaths.addAll(pathList);
        ArrayList<FreeItem> items = new ArrayList<>();
        int newItemId = nextItemId2();

        int imageSize = pathList.size();
        for (int i = 0; i < imageSize; i++) {
            String path = pathList.get(i);
            float centerX = (float) Math.random();
            float centerY = (float) (Math.random() * (visibleEndPercentage - visibleStartPercentage) + visibleStartPercentage);

            FreeItem item = new FreeItem(newItemId + i, centerX, centerY, defaultRatio);
            item.imagePath = path;
            item.image = new Image(path);
            item.rotate = new Rotate();

            items.add(item);
        }
        return items;
    }

    /**
     * Starts an empty canvas only while freeItems is still null; an existing empty list is kept.
     * The new empty imagePaths is passed through to buildItemsWithPreview.
     */
    public void initEmptyLayout(float defaultRatio, boolean isTattooEdit) {
        if (freeItems == null) {
            imagePaths = new ArrayList<>();
            setFreeItems(itemLayouter.buildItemsWithPreview(defaultRatio, imagePaths, true));
        }

        this.isTattooEdit = isTattooEdit;
    }

    /**
     * Loads a bundled asset as the single item, skipping when items already exist. The temp image
     * path comes from the asset name minus its extension, so example must contain a dot. The asset
     * is decoded and saved only when that file is missing, and a failed asset read is rethrown
     * unchecked.
     */
    public void loadTemplate(float defaultRatio, String example) {
        if (freeItems != null) {
            return;
        }
        templatePath = example;
        String srcPath = example.substring(0, example.lastIndexOf("."));

        String tpPath = ImageFileUtil.toImagePath(srcPath);
        if (!FileChecker.fileExists(tpPath)) {
            try (InputStream inputStream = AppContext.context.getAssets().open(example)) {
                tpPath = ImageFileUtil.saveBitmapToTemp(srcPath, BitmapFactory.decodeStream(inputStream));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        List<String> paths = ListConverter.toList(tpPath);
        setFreeItems(itemLayouter.buildItems(defaultRatio, paths));
    }

    /**
     * Unlike setPathsAndLayout, always rebuilds the items, even when some already exist.
     */
    public void setLayoutPaths(float defaultRatio, List<String> pathList) {
        this.imagePaths = pathList;
        setFreeItems(itemLayouter.buildItems(defaultRatio, pathList));
    }

    /**
     * Keeps a thumbnail 72 dp wide with the source's aspect ratio. If 72 dp is 216 px, a 1000x1500
     * bitmap gives a height of 1500 * 216 / 1000 = 324 in integer math. PNG ignores the quality
     * argument, and the encode-decode round trip yields a bitmap separate from resized. Null or
     * recycled input adds nothing.
     */
    public void addCutBitmap(int id, Bitmap oriBitmap) {
        if (oriBitmap == null || oriBitmap.isRecycled()) return;
        int targetWidth = SystemBarUtils.dpToPx(72.0F);
        int targetHeight = oriBitmap.getHeight() * targetWidth / oriBitmap.getWidth();
        Bitmap resized = PrintImageUtils.resizeImage(oriBitmap, targetWidth, targetHeight);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.PNG, 30, baos);
        byte[] imageBytes = baos.toByteArray();
        Bitmap newResized = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        cutBitmaps.add(new ThumbnailItem(id, newResized));
    }

    /**
     * Adds a non-VIP material with no material id and no group.
     */
    public void addMaterial(String materialPath, float visibleStartPercentage, float visibleEndPercentage) {
        addMaterialWithVip(materialPath, visibleStartPercentage, visibleEndPercentage, false, null);
    }

    public void addMaterialWithVip(String materialPath, float visibleStartPercentage, float visibleEndPercentage,
                                   boolean isVipMaterial, @Nullable String materialId) {
        addMaterialToGroup(materialPath, visibleStartPercentage, visibleEndPercentage, isVipMaterial, materialId, null);
    }

    public List<String> materialPaths;

    /**
     * Creates materialPaths on first use; duplicateItem and the copy methods rely on it existing.
     * An empty path adds no item and records nothing.
     */
    public void addMaterialToGroup(String materialPath, float visibleStartPercentage, float visibleEndPercentage,
                                   boolean isVipMaterial, @Nullable String materialId, @Nullable String materialGroupId) {
        if (materialPaths == null) {
            materialPaths = new ArrayList<>();
        }

        if (!TextUtils.isEmpty(materialPath)) {
            addMaterialItem(materialPath, visibleStartPercentage, visibleEndPercentage, isVipMaterial, materialId, materialGroupId);
            materialPaths.add(materialPath);
        }
    }

    /**
     * Places a material at a random spot with the fixed DEFAULT_RATIO width and stores its group
     * under the new item's uuid. freeItems must already exist, since the item is appended to it
     * and setFreeItems then gets the same list.
     */
    public final void addMaterialItem(String materialPath, float visibleStartPercentage, float visibleEndPercentage,
                                      boolean isVipMaterial, @Nullable String materialId, @Nullable String materialGroupId) {
        float centerX = (float) Math.random();

        float centerY = (float) (Math.random() * (visibleEndPercentage - visibleStartPercentage) + visibleStartPercentage);

        FreeItem item = new FreeItem(nextItemId(), centerX, centerY, DEFAULT_RATIO);
        item.isMaterial = true;
        item.isVipMaterial = isVipMaterial;
        item.materialId = materialId;
        putGroupId(item.uuid, materialGroupId);
        item.imagePath = materialPath;
        item.image = new Image(materialPath);
        item.rotate = new Rotate();

        freeItems.add(item);
        setFreeItems(freeItems);
    }

    /**
     * Copies a material's path, flags, group and rotation into a new item at a random spot. Its
     * Image is rebuilt from the path, so edited bitmaps do not carry over. The new id is
     * materialPaths.size() + 100, and materialPaths must already exist. An unknown itemId does
     * nothing.
     */
    public void duplicateItem(int itemId, float visibleStartPercentage, float visibleEndPercentage) {
        FreeItem sourceItem = findItemById(itemId);
        if (sourceItem == null) return;

        float centerX = (float) Math.random();

        float centerY = (float) (Math.random() * (visibleEndPercentage - visibleStartPercentage) + visibleStartPercentage);

        FreeItem newItem = new FreeItem(materialPaths.size() + 100, centerX, centerY, sourceItem.width);
        newItem.isMaterial = sourceItem.isMaterial;
        newItem.isVipMaterial = sourceItem.isVipMaterial;
        newItem.materialId = sourceItem.materialId;
        putGroupId(newItem.uuid, elementGroupMap.get(sourceItem.uuid));
        newItem.imagePath = sourceItem.imagePath;
        newItem.image = new Image(sourceItem.imagePath);

        Rotate newRotate = new Rotate();
        newItem.rotate = newRotate;
        newRotate.degree = sourceItem.rotate.degree;
        newRotate.isFlipX = sourceItem.rotate.isFlipX;
        newRotate.isFlipY = sourceItem.rotate.isFlipY;

        freeItems.add(newItem);
        setFreeItems(freeItems);
        materialPaths.add(newItem.imagePath);
    }

    /**
     * Copies an item with its bitmaps, filters, adjustments and rotation. On roll paper the copy
     * goes below the source, in fractions of the view width. For a 1000x2000 view, 100 px icons
     * and a source hit rect from 200 to 600: 0.6 + 0.1 stays under 2.0, so centerY is 0.2 + 0.6 =
     * 0.8. A copy that would pass the visible height goes back to the top, at half the source
     * height. Other paper uses a random spot in the view.
     */
    public void duplicateItemInView(int itemId, FreeEditTattooView freeEditView) {
        int width = freeEditView.getWidth();
        int height = freeEditView.getHeight();
        float screenH = (float) FreeItemView.ICON_SIZE / freeEditView.getWidth();
        float totalH = (float) freeEditView.getHeight() / freeEditView.getWidth();

        FreeItem sourceItem = findItemById(itemId);
        if (sourceItem == null) return;
        FreeItem newItem;
        boolean isMaterial;
        if (isRollPaper()) {
            FreeTattooItemView freeItemView = freeEditView.findItemById(sourceItem.id);
            Rect rect = getItemHitRect(freeItemView);
            float itemBottomNormal = (float) rect.bottom / freeEditView.getWidth();
            float itemTopNormal = (float) rect.top / freeEditView.getWidth();
            float addViewTopPercent;
            if (itemBottomNormal + screenH >= totalH) {
                addViewTopPercent = (itemBottomNormal - itemTopNormal) / 2.0F;
            } else {
                addViewTopPercent = (itemBottomNormal - itemTopNormal) / 2.0F + itemBottomNormal;
            }

            isMaterial = sourceItem.isMaterial;
            newItem = new FreeItem(nextItemId(), sourceItem.centerX, addViewTopPercent, sourceItem.width);
        } else {
            float centerX = (float) Math.random();
            float centerY = (float) (Math.random() * ((double) height / width));
            isMaterial = sourceItem.isMaterial;
            newItem = new FreeItem(nextItemId(), centerX, centerY, sourceItem.width);
        }

        // The path goes to materialPaths or imagePaths by kind, so removeItem later drops it from
        // the same list.
        if (isMaterial) {
            materialPaths.add(sourceItem.imagePath);
        } else {
            imagePaths.add(sourceItem.imagePath);
        }

        newItem.isMaterial = sourceItem.isMaterial;

        newItem.imagePath = sourceItem.imagePath;

        newItem.width = sourceItem.width;
        newItem.height = sourceItem.height;
        newItem.image = new Image(sourceItem.image.path);
        // The runware map goes through RequestParamUtils.copyBitmapMap, but oriBitmap and the
        // derived bitmaps are plain assignments, so both items hold the same bitmap objects until
        // one is rebuilt.
        newItem.image.mRunwareBitmapMap = RequestParamUtils.copyBitmapMap(sourceItem.image.mRunwareBitmapMap);
        newItem.image.oriBitmap = sourceItem.image.oriBitmap;
        newItem.image.lineDraftBitmap = sourceItem.image.lineDraftBitmap;
        newItem.image.filterBitmap = sourceItem.image.filterBitmap;
        newItem.image.adjustBitmap = sourceItem.image.adjustBitmap;

        Rotate newRotate = new Rotate();
        newItem.rotate = newRotate;
        newRotate.degree = sourceItem.rotate.degree;
        newRotate.isFlipX = sourceItem.rotate.isFlipX;
        newRotate.isFlipY = sourceItem.rotate.isFlipY;

        newItem.image.brightness = sourceItem.image.brightness;
        newItem.image.sharpen = sourceItem.image.sharpen;
        newItem.image.saturation = sourceItem.image.saturation;
        // Deep copied so draft settings changed on the copy stay apart from the source's.
        newItem.image.lineDraft = LineDraftEntity.deepCopy(sourceItem.image.lineDraft);
        // 复制智能增强参数
        newItem.image.smartBetaDetailValue = sourceItem.image.smartBetaDetailValue;
        newItem.image.smartBetaThicknessValue = sourceItem.image.smartBetaThicknessValue;
        // 复制特定的Gpu滤镜
        newItem.image.gpuFilter = sourceItem.image.gpuFilter;
        // 复制线稿特定Gpu滤镜
        newItem.image.lineDraftGpuFilter = sourceItem.image.lineDraftGpuFilter;
        newItem.buttonOverLapOffset = sourceItem.buttonOverLapOffset;
        freeItems.add(newItem);

        setFreeItems(freeItems);
    }

    /**
     * Like duplicateItemInView, but always at a random spot inside the visible band, and it also
     * copies the VIP flag and material id. lineDraft is assigned rather than deep copied, so both
     * items share one LineDraftEntity. The smart-enhance values and lineDraftGpuFilter are not
     * copied.
     */
    public void copyItem(int itemId, float visibleStartPercentage, float visibleEndPercentage) {
        FreeItem sourceItem = findItemById(itemId);
        if (sourceItem == null) return;

        float centerX = (float) Math.random();

        float centerY = (float) (Math.random() * (visibleEndPercentage - visibleStartPercentage) + visibleStartPercentage);

        boolean isMaterial = sourceItem.isMaterial;

        FreeItem newItem = new FreeItem(nextItemId(), centerX, centerY, sourceItem.width);

        if (isMaterial) {
            materialPaths.add(sourceItem.imagePath);
        } else {
            imagePaths.add(sourceItem.imagePath);
        }

        newItem.isMaterial = sourceItem.isMaterial;
        newItem.isVipMaterial = sourceItem.isVipMaterial;
        newItem.materialId = sourceItem.materialId;
        newItem.imagePath = sourceItem.imagePath;

        newItem.width = sourceItem.width;
        newItem.height = sourceItem.height;
        newItem.image = new Image(sourceItem.image.path);

        newItem.image.oriBitmap = sourceItem.image.oriBitmap;
        newItem.image.lineDraftBitmap = sourceItem.image.lineDraftBitmap;
        newItem.image.filterBitmap = sourceItem.image.filterBitmap;
        newItem.image.adjustBitmap = sourceItem.image.adjustBitmap;

        Rotate newRotate = new Rotate();
        newItem.rotate = newRotate;
        newRotate.degree = sourceItem.rotate.degree;
        newRotate.isFlipX = sourceItem.rotate.isFlipX;
        newRotate.isFlipY = sourceItem.rotate.isFlipY;


        newItem.image.brightness = sourceItem.image.brightness;
        newItem.image.sharpen = sourceItem.image.sharpen;
        newItem.image.saturation = sourceItem.image.saturation;
        newItem.image.lineDraft = sourceItem.image.lineDraft;
        newItem.image.mRunwareBitmapMap = RequestParamUtils.copyBitmapMap(sourceItem.image.mRunwareBitmapMap);

        newItem.image.gpuFilter = sourceItem.image.gpuFilter;

        newItem.buttonOverLapOffset = sourceItem.buttonOverLapOffset;
        freeItems.add(newItem);

        setFreeItems(freeItems);
    }

    /**
     * Removes every thumbnail tagged with this id.
     */
    public void removeCutBitmap(int id) {
        cutBitmaps.removeIf(item -> matchesCutId(id, item));
    }

    /**
     * Before the base class removes the item, drops its group mapping and one occurrence of its
     * path from the list for its kind. List.remove takes only the first equal path, so a
     * duplicated path stays listed for the remaining copy.
     */
    @Override
    public void removeItem(int id) {
        FreeItem item = findItemById(id);
        if (item != null) {
            elementGroupMap.remove(item.uuid);
            if (item.isMaterial) {
                List<String> materialPaths = this.materialPaths;
                if (materialPaths != null && !materialPaths.isEmpty()) {
                    this.materialPaths.remove(item.imagePath);
                }
            } else {
                imagePaths.remove(item.imagePath);
            }
        }

        super.removeItem(id);
    }

    /**
     * After the base class reloads the selected item from path, clears templatePath so hasTemplate
     * turns false. It then sets the height from the new bitmap's aspect ratio and keeps the width:
     * a 0.5 wide item with a 2000x1000 bitmap gets height 0.25.
     */
    public void replaceSelectedImagePath(String path) {
        super.reloadSelectedFromPath(path);
        if (templatePath != null) {
            templatePath = null;
        }
        if (getSelectedItem() == null) {
            return;
        }
        Bitmap bitmap = PrintImageUtils.loadForPrint(path);
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        getSelectedItem().height = getSelectedItem().width / ratio;
    }

    /**
     * Sets the selected item's size directly, as fractions of the canvas width; an item must be
     * selected.
     */
    public void setItemSize(float wRatio, float hRatio) {
        FreeItem item = getSelectedItem();
        item.width = wRatio;
        item.height = hRatio;
    }

    /**
     * Reports that a category was shown, ignoring both the result and any error. The repository is
     * created on the first call.
     */
    public void loadCategory(String categoryId, String id) {
        if (categoryApi == null) {
            categoryApi = new TattooMaterialRepository2();
        }

        compositeDisposable.add(categoryApi.reportMarketShow(categoryId, id, TattooMaterialRepository2.SORT_HOT)
                .subscribe(TattooEditViewModel::noopAction, TattooEditViewModel::ignoreFailure));
    }

    public boolean hasTemplate() {
        return templatePath != null;
    }

    /**
     * Set by loadTemplate to the asset name and cleared when the selected image is replaced.
     */
    public String templatePath;

    public String getTemplatePath() {
        return templatePath;
    }

    public boolean isTattooEditMode() {
        return this.isTattooEdit;
    }

    /**
     * Set true by loadFreeItemsFromDataSource when it brings in shared items.
     */
    public boolean isFromTattooFree;

    public boolean isFromTattooFree() {
        return isFromTattooFree;
    }

    public List<ThumbnailItem> getCutBitmaps(){
        return cutBitmaps;
    }

    public float scaleRatio;
    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    /**
     * Builds the same 72 dp thumbnail as addCutBitmap and puts it on the first entry with this id.
     * If no entry matches, the new thumbnail is dropped.
     */
    public void updateCutBitmap(int id, Bitmap oriBitmap) {
        if (oriBitmap == null || oriBitmap.isRecycled()) return;
        int targetWidth = SystemBarUtils.dpToPx(72.0F);
        int targetHeight = oriBitmap.getHeight() * targetWidth / oriBitmap.getWidth();
        Bitmap resized = PrintImageUtils.resizeImage(oriBitmap, targetWidth, targetHeight);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.PNG, 30, baos);
        byte[] imageBytes = baos.toByteArray();
        Bitmap newResized = BitmapFactory.decodeByteArray(imageBytes,0,imageBytes.length);

        for (ThumbnailItem item : cutBitmaps){
            if(id == item.imageId){
                item.thumbnail = newResized;
                return;
            }
        }
    }

    /**
     * Runs applyEditedBitmaps bound to owner. The callback receives its Boolean result, or false
     * on error.
     */
    public void saveEditedImage(LifecycleOwner owner, Bitmap oriBitmap, Bitmap currentUsedBitmap, Consumer<Boolean> callback) {
        compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(owner,
                Single.fromCallable(() -> applyEditedBitmaps(oriBitmap, currentUsedBitmap)),
                callback
        ).subscribe(callback::accept, err -> onReplaceFailed(callback, err)));
    }

    /**
     * Stores the edited original on the selected image, then rebuilds line draft, filter and
     * adjustment in that order. If a runware bitmap is already cached for the current draft id,
     * that entry is replaced with lineDraftBitmap instead of rendering locally. A null oriBitmap
     * is still stored, and the method returns false without rebuilding.
     */
    public final Boolean applyEditedBitmaps(Bitmap oriBitmap, Bitmap lineDraftBitmap) throws Exception {
        Image image = getSelectedItem().image;
        image.oriBitmap = oriBitmap;
        if (oriBitmap != null) {
            // The GPU filter is created again from the stored filterId, to match the new original.
            image.gpuFilter = FilterFactory.createFilter(image.filterId);
            LineDraftEntity lineDraft = image.lineDraft;
            if (lineDraft != null && image.getRunwareForId(lineDraft.lineDraftId) != null) {
                image.addRunwareBitmap(image.lineDraft.lineDraftId, lineDraftBitmap, false);
                image.lineDraftBitmap = lineDraftBitmap;
            } else {
                image.lineDraftBitmap = renderLineDraft(image);
            }
            image.filterBitmap = buildFilterBitmap(image);
            image.adjustBitmap = applyAdjustments(image);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public Bitmap getOriginalBitmap() {
        return getSelectedItem().image.oriBitmap;
    }

    public int getItemCount() {
        List<FreeItem> freeItems = this.freeItems;
        return freeItems != null ? freeItems.size() : 0;
    }

    /**
     * Caps the number of user photos: 16 on one printer model, 9 on any other.
     */
    public int getRatioLimit(){
        if (PrinterUtils.isCurrentModel("TK83")){
            return 16;
        }else {
            return 9;
        }
    }

    /**
     * A limit of 9 with 4 photos leaves 5; with 12 photos the result stays 0 instead of going
     * negative.
     */
    public int getRemainingSlots() {
        return Math.max(0, getRatioLimit() - countUserItems());
    }

    /**
     * Materials do not count toward the photo limit.
     */
    public int countUserItems() {
        List<FreeItem> freeItems = this.freeItems;
        if (freeItems == null) return 0;
        int count = 0;
        for (FreeItem item : freeItems) {
            if (!item.isMaterial) {
                count++;
            }
        }
        return count;
    }

    /**
     * True when any item is a VIP material or uses a member-only line draft; getStringForAction
     * uses it to pick labels.
     */
    public boolean needsAiFilter(){
        return hasVipMaterial() || hasMemberItem();
    }

    /**
     * True when some item has a runware line draft and no item has a member-only draft, meaning a
     * member filter that is not runware. Null items, images and drafts are skipped, and a null or
     * empty list gives false.
     */
    public boolean hasFreeOrUnlockedVipMaterial() {
        List<FreeItem> freeItems = this.freeItems;
        boolean result = false;
        if (freeItems != null && !freeItems.isEmpty()) {
            boolean isMemberDraftItem = this.freeItems.stream()
                    .filter(Objects::nonNull)
                    .map(TattooEditViewModel::itemImage)
                    .filter(Objects::nonNull)
                    .map(TattooEditViewModel::lineDraftOf)
                    .filter(Objects::nonNull)
                    .anyMatch(TattooEditViewModel::isMemberDraft);

            if (this.freeItems.stream()
                    .filter(Objects::nonNull)
                    .map(TattooEditViewModel::itemImageFrom)
                    .filter(Objects::nonNull)
                    .map(TattooEditViewModel::imageLineDraft)
                    .filter(Objects::nonNull)
                    .anyMatch(LineDraftEntity::isRunwareLineDraft) && !isMemberDraftItem) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Member-only means isMemberFilter and not isRunwareLineDraft; null entries are filtered out
     * at each step.
     */
    public boolean hasMemberItem() {
        return getFreeItems().stream()
                .filter(Objects::nonNull)
                .map(TattooEditViewModel::imageOfItem)
                .filter(Objects::nonNull)
                .map(TattooEditViewModel::lineDraftOfImage)
                .filter(Objects::nonNull)
                .anyMatch(TattooEditViewModel::isMemberOnlyDraft);
    }

    /**
     * Reads the series id from materialInfoJson. Empty input, a null parse or any parse exception
     * gives null.
     */
    @Nullable
    private String getMaterialSeriesId() {
        if (TextUtils.isEmpty(materialInfoJson)) return null;
        try {
            TattooMaterial entity = GsonUtils.getGson().fromJson(materialInfoJson, TattooMaterial.class);
            if (entity != null) {
                return entity.getSeriesId();
            }
        } catch (Exception e) {
            // ignored
        }
        return null;
    }

    /**
     * Maximum copies per print, from the grid and unit. In millimetres a 4 in either slot gives
     * 100, else a 3 gives 50, else a 2 gives 20, else 10, so (2, 3) gives 50. Otherwise second 4
     * gives 4, first 4 or second 3 gives 4, first 3 or second 2 gives 2, else 1, so (1, 4) gives
     * 4.
     */
    public int getPrintLimit() {
        int maxCopy;
        Pair<Integer, Integer> gridSize = getGridSize();
        if (isMillimeterUnit()) {
            if (gridSize.first.intValue() == 4 || gridSize.second.intValue() == 4) {
                maxCopy = 100;
            } else if (gridSize.first.intValue() == 3 || gridSize.second.intValue() == 3) {
                maxCopy = 50;
            } else if (gridSize.first.intValue() != 2 && gridSize.second.intValue() != 2) {
                maxCopy = 10;
            } else {
                maxCopy = 20;
            }
        } else if (gridSize.second.intValue() == 4) {
            maxCopy = 4;
        } else if (gridSize.first.intValue() == 4 || gridSize.second.intValue() == 3) {
            maxCopy = 4;
        } else if (gridSize.first.intValue() == 3 || gridSize.second.intValue() == 2) {
            maxCopy = 2;
        } else {
            maxCopy = 1;
        }
        return maxCopy;
    }

    public void setUnitMm(boolean isMm) {
        unitIsMm.setValue(isMm);
    }

    public boolean isMillimeterUnit() {
        return unitIsMm.getValue() != null ? unitIsMm.getValue().booleanValue() : true;
    }

    public Preference<Boolean> getUnitMmState() {
        return unitIsMm;
    }

    public MutableLiveData<Boolean> getUnitMmLiveData() {
        return connectedState;
    }

    /**
     * A pair with both values nonzero is returned as is. Otherwise tattoo edit mode is 1x1, roll
     * paper takes its saved row count with one column, and sheet paper reads both from
     * preferences, each defaulting to 1. The result is stored so later calls return it directly.
     */
    public Pair<Integer, Integer> getGridSize() {
        int column;
        int row;
        if (gridSize.first.intValue() != 0 && gridSize.second.intValue() != 0) {
            return gridSize;
        }

        if (isTattooEditMode()) {
            column = 1;
            row = 1;
        } else if (isRollPaper()) {
            row = SpUtils.getInt("Image", "tattooCutRollPaperRow", 1).intValue();
            column = 1;
        } else {
            row = SpUtils.getInt("Image", "tattooCutRow", 1).intValue();
            column = SpUtils.getInt("Image", "tattooCutColumn", 1).intValue();
        }

        gridSize = new Pair<>(Integer.valueOf(row), Integer.valueOf(column));
        return gridSize;
    }


    public void setGridSize(int row, int column) {
        gridSize = new Pair<>(Integer.valueOf(row), Integer.valueOf(column));
    }

    public void setMaterialInfoJson(@Nullable String materialInfoJson) {
        this.materialInfoJson = materialInfoJson;
    }

    public void setMaterialGroupId(@Nullable String materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public void setTattooEdit(boolean isTattooEdit) {
        this.isTattooEdit = isTattooEdit;
    }

    /**
     * Downloads the image to a temp file and passes the path to the callback, or null on error.
     * owner must be an Activity because saveBitmapToFile casts it.
     */
    public void loadImageUrl(LifecycleOwner owner, String imgUrl, Consumer<String> callback) {
        compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(owner,
                Single.fromCallable(() -> saveBitmapToFile(imgUrl, owner)),
                callback
        ).subscribe(callback::accept, err -> acceptNullOnLoadError(callback, err)));
    }

    /**
     * An empty path or a failed fetch gives null; otherwise the temp file is named after the
     * current time in milliseconds.
     */
    public static String saveBitmapToFile(String path, LifecycleOwner owner) throws Exception {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap imgBitmap = ImageLoader.fetchDecodedFile((Activity) owner, path);
        if (imgBitmap != null) {
            return ImageFileUtil.saveBitmapToTemp(String.valueOf(System.currentTimeMillis()), imgBitmap);
        }
        return null;
    }

    public void disposeAll() {
        disposables.clear();
    }

    public MutableLiveData<FailState> getFailStateLiveData() {
        return failStateLiveData;
    }

    public MutableLiveData<Boolean> getGeneratedLiveData() {
        return generatedLiveData;
    }

    public MutableLiveData<Boolean> getProcessingLiveData() {
        return processingLiveData;
    }

    public MutableLiveData<Boolean> getSavingLiveData() {
        return savingLiveData;
    }

    /**
     * Crops the selected item's original with its flip state, and applyCrop then updates the
     * image. With nothing selected it returns without calling the callback.
     */
    @Override
    public void cropSelectedAsync(LifecycleOwner owner, RectF cropRatioRectF, boolean isTattoo, Consumer<Boolean> callback) {
        FreeItem selectedItem = getSelectedItem();
        if (selectedItem == null) return;
        Image image = selectedItem.image;
        cropImage(owner, cropRatioRectF, selectedItem.rotate, image,
                cropped -> applyCrop(image, cropRatioRectF, isTattoo, callback, cropped));
    }

    public final void cropImage(LifecycleOwner owner, RectF cropRatioRectF, Rotate rotate,
                                Image image, Consumer<Bitmap> callback) {
        BitmapOps.cropBitmapAsync(owner, cropRatioRectF, image.oriBitmap,
                rotate.isFlipX, rotate.isFlipY, bitmap -> acceptBitmap(callback, bitmap));
    }

    /**
     * A null crop gives false. An image with no runware bitmaps is saved under a new file name and
     * refreshed at once. Otherwise rebuildRunwareBitmaps first crops each cached remote draft on
     * an IO thread, and finishCrop refreshes on the main thread, so the drafts match the crop
     * before applyCropBitmap looks one up.
     */
    public final void applyCrop(Image image, RectF cropRatioRectF, boolean isTattoo,
                                Consumer<Boolean> callback, Bitmap croppedBitmap) {
        if (croppedBitmap == null) {
            callback.accept(Boolean.FALSE);
            return;
        }

        if (image.mRunwareBitmapMap.isEmpty()) {
            image.path = ImageFileUtil.saveBitmapWithGeneratedName(croppedBitmap);
            applyCropBitmap(croppedBitmap, image, isTattoo);
            callback.accept(Boolean.TRUE);
        } else {
            compositeDisposable.add(Single.fromCallable(() -> rebuildRunwareBitmaps(image, croppedBitmap, cropRatioRectF)
            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()
            ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
            ).subscribe(done -> finishCrop(croppedBitmap, image, isTattoo, callback, done),
                    err -> onFalseWithTrace(callback, err)));
        }
    }

    /**
     * Returns early on null or an unchanged bitmap. A runware draft takes its cached bitmap for
     * the draft id. A local draft is re-rendered only for tattoo crops; otherwise the old
     * lineDraftBitmap stays. Filter and adjustment are rebuilt in every case that gets this far.
     */
    public final void applyCropBitmap(Bitmap cropBitmap, Image image, boolean isTattoo) {
        if (cropBitmap == null || cropBitmap == image.oriBitmap) return;
        image.oriBitmap = cropBitmap;
        if (image.lineDraft != null && image.lineDraft.isRunwareLineDraft()) {
            image.lineDraftBitmap = image.getRunwareForId(image.lineDraft.lineDraftId);
        } else if (isTattoo) {
            image.lineDraftBitmap = renderLineDraft(image);
        }

        image.filterBitmap = buildFilterBitmap(image);
        image.adjustBitmap = applyAdjustments(image);
    }

    /**
     * Collects the cached runware bitmap for each known remote draft id, clears the cache and
     * saves the new original under a fresh path. It then crops each collected bitmap with the same
     * rect and no flip, storing it under the cache key of the new path plus the id. A crop that
     * returns its source bitmap, as an empty or out-of-range rect does, is not stored.
     */
    public final Boolean rebuildRunwareBitmaps(Image image, Bitmap bitmap, RectF cropRatioRectF) throws Exception {
        Map<String, Bitmap> rendered = new HashMap<>();
        Map<String, Bitmap> runwareMap = new HashMap<>();

        for (String id : LineDraftDataSource.getInstance().getRunwareDraftIds()) {
            Bitmap runwareBitmap = image.getRunwareForId(id);
            if (runwareBitmap != null) {
                runwareMap.put(id, runwareBitmap);
            }
        }

        image.mRunwareBitmapMap.clear();
        image.path = ImageFileUtil.saveBitmapWithGeneratedName(bitmap);

        for (String id : runwareMap.keySet()) {
            Bitmap runwareBitmap = runwareMap.get(id);
            if (runwareBitmap != null) {
                Bitmap result = cropBitmap(runwareBitmap, cropRatioRectF, false, false);
                if (result != null && result != runwareBitmap) {
                    String url = image.path + id;
                    rendered.put(BitmapDiskCache.toCacheKey(url), result);
                }
            }
        }

        image.mRunwareBitmapMap.putAll(rendered);
        return Boolean.TRUE;
    }

    public final void finishCrop(Bitmap croppedBitmap, Image image, boolean isTattoo,
                                 Consumer<Boolean> callback, Boolean done) throws Throwable {
        applyCropBitmap(croppedBitmap, image, isTattoo);
        callback.accept(Boolean.TRUE);
    }

    /**
     * Maps a normalized crop rect to pixels, mirroring it first for flips. With isFlipX, (0.1,
     * 0.2, 0.6, 0.9) becomes left 0.4 and right 0.9; on a 1000x500 source that is x 400 to 900 and
     * y 100 to 450, a 500x350 bitmap. Edges are floored and ceiled, then trimmed to the source. An
     * empty or outside rect, or a failing createBitmap, returns src itself.
     */
    private Bitmap cropBitmap(Bitmap src, RectF cropRatioRectF, boolean isFlipX, boolean isFlipY) {
        RectF rect = new RectF(cropRatioRectF);
        if (isFlipX) {
            float temp = rect.left;
            rect.left = 1 - rect.right;
            rect.right = 1 - temp;
        }

        if (isFlipY) {
            float temp = rect.top;
            rect.top = 1 - rect.bottom;
            rect.bottom = 1 - temp;
        }

        Rect pixelRect = new Rect();
        pixelRect.left = (int) Math.floor(rect.left * src.getWidth());
        pixelRect.top = (int) Math.floor(rect.top * src.getHeight());
        pixelRect.right = (int) Math.ceil(rect.right * src.getWidth());
        pixelRect.bottom = (int) Math.ceil(rect.bottom * src.getHeight());

        int width = pixelRect.width();
        int height = pixelRect.height();

        if (pixelRect.width() + pixelRect.left > src.getWidth()) {
            width = src.getWidth() - pixelRect.left;
        }
        if (pixelRect.height() + pixelRect.top > src.getHeight()) {
            height = src.getHeight() - pixelRect.top;
        }

        if (pixelRect.left >= src.getWidth() || pixelRect.top >= src.getHeight() || width <= 0 || height <= 0) {
            return src;
        }
        try {
            return Bitmap.createBitmap(src, pixelRect.left, pixelRect.top, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            return src;
        }
    }

    /**
     * Applies a new line draft to the selected item. The same draft id returns early unless it is
     * "9" with changed detail or thickness, or "10" with changed strength, and these early returns
     * do not call the callback. Runware drafts reuse a cached bitmap or go to generateLineDraft;
     * local drafts render off the main thread.
     */
    @Override
    public void setLineDraftForSelected(LifecycleOwner owner, LineDraftEntity lineDraftEntity, Consumer<Boolean> callback) {
        FreeItem selectedItem = getSelectedItem();
        if (selectedItem == null){
            return;
        }

        Image image = selectedItem.image;
        if (image != null) {
            LineDraftEntity lineDraft = image.lineDraft;
            if (lineDraft != null && TextUtils.equals(lineDraft.lineDraftId, lineDraftEntity.lineDraftId)) {
                if (TextUtils.equals("9", lineDraftEntity.lineDraftId)) {
                    if (lineDraft.detailValue == lineDraftEntity.detailValue &&
                            lineDraft.thicknessValue == lineDraftEntity.thicknessValue) {
                        return;
                    }
                } else if (TextUtils.equals("10", lineDraftEntity.lineDraftId)) {
                    if (lineDraft.lineDraftStrength == lineDraftEntity.lineDraftStrength) {
                        return;
                    }
                } else {
                    return;
                }
            }

            Image selectedImage = selectedItem.image;
            selectedImage.lineDraft = lineDraftEntity;

            // A cached runware bitmap only needs filter and adjustment rebuilt. Without a cache
            // the draft must be fetched, so the processing flag is raised first.
            if (lineDraftEntity.isRunwareLineDraft()) {
                Bitmap runwareBitmap = selectedImage.getRunwareForId(lineDraftEntity.lineDraftId);
                if (runwareBitmap != null) {
                    selectedImage.lineDraftBitmap = runwareBitmap;
                    compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(owner,
                            Single.fromCallable(() -> refreshFilter(selectedImage)
                            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()
                            ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()),
                            callback
                    ).subscribe(callback::accept, err -> onLineDraftFailed(callback, err)));
                } else {
                    processingLiveData.setValue(Boolean.TRUE);
                    generateLineDraft(selectedImage, false, callback);
                }

            } else {
                compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(owner,
                        Single.fromCallable(() -> updateLineDraftBitmap(selectedItem)
                        ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()
                        ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()),
                        callback
                ).subscribe(callback::accept, err -> onLineDraftCopyFailed(callback, err)));
            }
        }

    }

    /**
     * Rebuilds filter, then adjustment, from the image's current line draft bitmap without
     * rendering a new draft.
     */
    public final Boolean refreshFilter(Image selectedImage) throws Exception {
        selectedImage.filterBitmap = buildFilterBitmap(selectedImage);
        selectedImage.adjustBitmap = applyAdjustments(selectedImage);
        return Boolean.TRUE;
    }

    /**
     * Same steps as refreshFilter, used by replaceImage once a cached runware bitmap is in place.
     */
    public final Boolean refreshImageBitmaps(Image image) throws Exception {
        image.filterBitmap = buildFilterBitmap(image);
        image.adjustBitmap = applyAdjustments(image);
        return Boolean.TRUE;
    }

    /**
     * Renders line draft, filter and adjustment, in that order, on the Image that
     * applyDraftToImage returns for the item's image.
     */
    public final Boolean updateLineDraftBitmap(FreeItem item) throws Exception {
        Image image = item.image;
        Image original = LineDraftDataSource.getInstance().applyDraftToImage(image);
        original.lineDraftBitmap = renderLineDraft(original);
        original.filterBitmap = buildFilterBitmap(original);
        original.adjustBitmap = applyAdjustments(original);
        return Boolean.TRUE;
    }

    /**
     * Full local refresh of the selected image, in the usual line draft, filter, adjustment order;
     * an item must be selected.
     */
    public final Boolean refreshSelectedImage() throws Exception {
        Image image = getSelectedItem().image;
        image.lineDraftBitmap = renderLineDraft(image);
        image.filterBitmap = buildFilterBitmap(image);
        image.adjustBitmap = applyAdjustments(image);
        return Boolean.TRUE;
    }

    /**
     * Replaces the selected photo, or reports false at once when nothing is selected. Adjustments
     * reset to 0, draft "9" loses its detail and thickness, and the old draft id is kept in
     * mLastSelectLineDraftId. The height follows the new bitmap's aspect ratio and all runware
     * caches are cleared. A runware draft then uses a bitmap only if applyDraftToImage supplies
     * one, else it is generated again; a local draft re-renders off the main thread.
     */
    public void replaceImage(LifecycleOwner owner, String path, boolean addWhiteBg, Consumer<Boolean> callback) {
        FreeItem selectedItem = getSelectedItem();
        if (selectedItem == null){
            callback.accept(Boolean.FALSE);
            return;
        }

        Image image = selectedItem.image;
        if (image != null) {
            LineDraftEntity lineDraft = image.lineDraft;
            String lineDraftId = lineDraft != null ? lineDraft.lineDraftId : null;
            image.mLastSelectLineDraftId = lineDraftId;
            image.sharpen = 0;
            image.brightness = 0;
            image.contrast = 0;
            image.saturation = 0;
            if (lineDraft != null && TextUtils.equals("9", lineDraftId)) {
                image.lineDraft.detailValue = 0;
                image.lineDraft.thicknessValue = 0;
            }
        }

        Bitmap newBitmap = PrintImageUtils.loadForPrint(path);
        // Draws the new bitmap over white, so transparent areas print white.
        if (addWhiteBg) {
            newBitmap = ImageUtils2.copyWithBackground(newBitmap, Color.WHITE);
        }

        float newRatio = (float) newBitmap.getWidth() / newBitmap.getHeight();
        selectedItem.height = selectedItem.width / newRatio;
        selectedItem.imagePath = path;
        image.oriBitmap = newBitmap;
        image.path = path;
        selectedItem.image.clearRunwareBitmap();
        Image newImage = LineDraftDataSource.getInstance().applyDraftToImage(image);
        LineDraftEntity draftEntity = newImage.lineDraft;
        if (draftEntity != null && draftEntity.isRunwareLineDraft()) {
            Bitmap runwareBitmap = newImage.getRunwareForId(newImage.lineDraft.lineDraftId);

            if (runwareBitmap != null) {
                newImage.lineDraftBitmap = runwareBitmap;
                compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(owner,
                        Single.fromCallable(() -> refreshImageBitmaps(newImage)
                        ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()
                        ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()),
                        callback
                ).subscribe(callback::accept, err -> onEditFailed(callback, err)));

            } else {
                processingLiveData.setValue(Boolean.TRUE);
                generateLineDraft(newImage, true, callback);
            }
        } else {
            compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(owner,
                    Single.fromCallable(() -> refreshSelectedImage()),
                    callback
            ).subscribe(callback::accept, err -> onDownloadFailed(callback, err)));
        }
    }

    /**
     * Captures the editing view at the printer sheet width and saves it to the gallery. The
     * callback gets true when the save returns a path; on error the stack trace is printed and it
     * gets false.
     */
    public void saveToPhotos(AppCompatActivity activity, FreeEditTattooView itemView, Consumer<Boolean> callback) {
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity,
                Single.<Boolean>create(emitter -> verifyPrinter(itemView, activity, emitter)),
                callback
        ).subscribe(callback::accept, err -> onErrorLogFalse(callback, err)));
    }

    /**
     * Runs inside Single.create: captures, saves, then emits whether a gallery path came back.
     */
    public final void verifyPrinter(FreeEditTattooView view, AppCompatActivity activity, SingleEmitter emitter) throws Throwable {
        Bitmap cropBitmap = ClickUtil.captureView(view, getPrinterPaperSize().getWidth());
        emitter.onSuccess(ImageFileUtil.saveBitmapToGallery(activity, cropBitmap) != null);
    }

    /**
     * The subscription is not kept in compositeDisposable; only the lifecycle binding of owner
     * governs it.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void saveBitmapAsync(LifecycleOwner owner, FreeEditTattooView freeEditView, Consumer<String> callback) {
        LifecycleOwnerBinder.bindLifecycleOwner(owner,
                Single.fromCallable(() -> saveRenderedBitmap(freeEditView)),
                callback
        ).subscribe(callback::accept, err -> acceptNullOnLoadFail(callback, err));
    }

    /**
     * Renders for print over a white background and stores the result in BitmapManager under the
     * current time. The caller gets that key, not the bitmap.
     */
    public final String saveRenderedBitmap(FreeEditTattooView view) throws Exception {
        Bitmap rendered = ImageUtils2.copyWithBackground(renderItems(view, false), Color.WHITE);
        String fileName = String.valueOf(System.currentTimeMillis());
        BitmapManager.put(fileName, rendered);
        return fileName;
    }

    @android.annotation.SuppressLint("CheckResult")
    public void renderPreviewBitmaps(LifecycleOwner owner, FreeEditTattooView freeEditView,
                                     Consumer<List<Bitmap>> callback) {
        LifecycleOwnerBinder.bindLifecycleOwner(owner,
                Single.fromCallable(() -> renderSingleBitmap(freeEditView)),
                callback
        ).subscribe(callback::accept, err -> acceptNullOnFail(callback, err));
    }

    /**
     * Wraps the same white-backed print render in a one-element list.
     */
    public final List renderSingleBitmap(FreeEditTattooView view) throws Exception {
        return Collections.singletonList(ImageUtils2.copyWithBackground(renderItems(view, false), Color.WHITE));
    }

    /**
     * Trims stored tattoo records for the current printer model; both success and failure are
     * ignored.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void loadDataSource(LifecycleOwner owner) {
        tattooRecordStore.trimRecordsAsync(PrinterManager.getInstance().getModel()).compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(TattooEditViewModel::noopRun, TattooEditViewModel::ignoreRetry);
    }

    /**
     * Works only when isSpecialOrSimulated is true; otherwise it reports false at once. The print
     * bitmap is captured on an IO thread and buildTattooRecord then creates or updates the record.
     * The callback gets true on completion and false on any error.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void exportImage(LifecycleOwner owner, boolean isVIP, FreeEditTattooView freeEditTattooView, Consumer<Boolean> callback) {
        if (PrinterUtils.isSpecialOrSimulated()) {
            Single.<Bitmap>create(emitter -> captureTattooSuccess(freeEditTattooView, emitter)
            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()
            ).flatMapCompletable(bitmap -> buildTattooRecord(freeEditTattooView, isVIP, bitmap)
            ).compose(LifecycleObservables.bindUntilDestroySingle(owner)
            ).subscribe(() -> acceptSuccess(callback), err -> onExportFailed(callback, err));
        } else {
            callback.accept(Boolean.FALSE);
        }
    }

    /**
     * Flags work and print records for refresh. The record is keyed by encoding the bitmap shrunk
     * to fit the screen; a stored record with an id is updated rather than created again.
     */
    public final CompletableSource buildTattooRecord(FreeEditTattooView tattooView, boolean isVip, Bitmap bitmap) throws Throwable {
        PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true);

        Bitmap shrunk = bitmap;
        if (bitmap.getWidth() > SystemBarUtils.getScreenWidth() || bitmap.getHeight() > SystemBarUtils.getScreenHeight()) {
            shrunk = PrintImageUtils.resizeImage(bitmap, SystemBarUtils.getScreenWidth(), SystemBarUtils.getScreenHeight());
        }
        String tattooSourcePath = TattooRecordManager.encodeBitmap(shrunk);

        TattooRecordEntity existing = tattooRecordStore.getRecord(tattooSourcePath);
        if (existing != null && !TextUtils.isEmpty(existing.id)) {
            return tattooRecordStore.updateRecordAsync(existing);
        }

        // Relies on the actual centers that renderItems set during capture, so it must run after
        // renderItems.
        Bitmap preview = renderPreviewWithGrid(tattooView);
        // Preview height is the content height scaled to the print width and capped at the print
        // height: 1500 px of content in a 1000 px wide view with a 2400 px print width gives 3600,
        // before the cap.
        Size printSize = isTattooEditMode() ? getPaperPixelSize() : getPaperPrintSize();
        int previewHeight = (int) Math.ceil(tattooView.computeContentHeight() * ((float) printSize.getWidth() / tattooView.getWidth()));
        previewHeight = Math.min(previewHeight, printSize.getHeight());

        String recipeInfo = "";
        return tattooRecordStore.createRecord(tattooSourcePath, "", isVip, preview, bitmap, getGridSize(), previewHeight, isTattooEditMode(), recipeInfo);
    }

    public final void captureTattooSuccess(FreeEditTattooView tattooView, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(renderItems(tattooView, true));
    }

    /**
     * Draws the items at view size, scale 1. Roll paper uses the content height instead of the
     * view height. Outside tattoo edit mode it adds grid lines: a (2, 3) grid on 1000x1500 gets a
     * vertical line at x 500 and horizontal lines at y 500 and 1000. The border is inset by half
     * the stroke so its full width stays inside the bitmap.
     */
    public final Bitmap renderPreviewWithGrid(FreeEditTattooView freeEditTattooView) {
        int width = freeEditTattooView.getWidth();
        int height = isRollPaper() ? freeEditTattooView.computeContentHeight() : freeEditTattooView.getHeight();

        syncItemsWithView(freeEditTattooView);

        Bitmap bitmap = renderPrintBitmap(freeItems, width, height, 1.0f);

        Canvas canvas = new Canvas(bitmap);
        if (!isTattooEditMode()) {
            Paint gridPaint = new Paint();
            gridPaint.setColor(Color.parseColor("#ADB1B8"));
            float gridWidth = SystemBarUtils.dpToPx(2.0F);
            gridPaint.setStrokeWidth(gridWidth);
            gridPaint.setStyle(Paint.Style.STROKE);
            Pair<Integer, Integer> grid = getGridSize();
            int cellWidth = width / grid.first;
            int cellHeight = height / grid.second;

            for (int i = 1; i < grid.first; i++) {
                float x = (float) i * cellWidth;
                canvas.drawLine(x, 1, x, height - 1, gridPaint);
            }

            for (int j = 1; j < grid.second; j++) {
                float y = (float) j * cellHeight;
                canvas.drawLine(1, y, width - 1, y, gridPaint);
            }

            float offset = gridWidth / 2f;
            canvas.drawLine(0f, offset, width, offset, gridPaint);
            canvas.drawLine(0f, height - offset, width, height - offset, gridPaint);
            canvas.drawLine(offset, 0f, offset, height, gridPaint);
            canvas.drawLine(width - offset, 0f, width - offset, height, gridPaint);
        }

        return bitmap;
    }

    /**
     * Builds the printable bitmap. Each item's center is read from the view in view pixels and the
     * items are put in the view's order, and scale maps view width to print width. On roll paper
     * the height is the content height times scale, capped at the paper height.
     */
    public final Bitmap renderItems(FreeEditTattooView freeEditView, boolean isTattooRecord) {
        Size targetSize = isTattooEditMode() ? getPaperPixelSize() : getPaperPrintSize();
        int printWidth = targetSize.getWidth();

        for (FreeItem item : freeItems) {
            Pair<Integer, Integer> center = freeEditView.getItemPosition(item.id);
            item.actualCenterX = center.first;
            item.actualCenterY = center.second;
        }

        syncItemsWithView(freeEditView);
        float scale = (float) targetSize.getWidth() / freeEditView.getWidth();

        Bitmap result;
        if (isRollPaper()) {
            int height = Math.min((int) Math.ceil(freeEditView.computeContentHeight() * scale), targetSize.getHeight());
            result = renderPrintBitmap(freeItems, printWidth, height, scale);
            // 顶部留出25mm空白
            result = XNvUtil.addBorder(result, (int) (25.0F / PrinterManager.getInstance().getDpi()), 0, 0, 0);
        } else {
            result = renderPrintBitmap(freeItems, printWidth, targetSize.getHeight(), scale);
        }

        return result;
    }

    /**
     * Rebuilds freeItems in the view's child order, so later views are drawn on top. Items without
     * a view are dropped, and the list object itself is kept.
     */
    public final void syncItemsWithView(FreeEditTattooView freeEditView) {
        Map<Integer, FreeItem> itemMap = new HashMap<>();
        for (FreeItem item : freeItems) {
            itemMap.put(item.id, item);
        }

        List<FreeTattooItemView> itemViews = freeEditView.getAllItemView();
        List<FreeItem> ordered = new ArrayList<>();

        for (FreeTattooItemView itemView : itemViews) {
            FreeItem item = itemMap.get(itemView.getItemId());
            if (item != null) {
                ordered.add(item);
            }
        }

        freeItems.clear();
        freeItems.addAll(ordered);
    }


    /**
     * Sets an item's width and height as fractions of the print width. TATTOO_CUT reads the file's
     * size, or the bitmap's, and fits it in the grid print area less one icon's share. The scale
     * is bounded by a minimum size and by twice the output width, then width is capped at 0.8. For
     * print 2000x3000, view 1000x1500, 100 px icons and a 900x600 image: limits 1800 and 2800 give
     * scale 2, width 0.9 and height 0.6. The cap then makes width 0.8 and height 0.8 / 1.5 =
     * 0.533.
     */
    public void adjustItemSize(FreeEditTattooView freeEditView, FreeItem freeItem, float minSizeMM, AdjustType adjustType) {
        int viewWidth = freeEditView.getWidth();
        int viewHeight = freeEditView.getHeight();
        int iconSize = FreeItemView.ICON_SIZE;
        if (adjustType == AdjustType.TATTOO_CUT) {
            Size imgSize = BitmapUtils.getImageSize(freeItem.imagePath);
            int srcImageWidth = 0;
            int srcImageHeight = 0;
            if (imgSize.getWidth() > 0 && imgSize.getHeight() > 0) {
                srcImageWidth = imgSize.getWidth();
                srcImageHeight = imgSize.getHeight();
            } else if (freeItem.image != null && freeItem.image.oriBitmap != null) {
                srcImageWidth = freeItem.image.oriBitmap.getWidth();
                srcImageHeight = freeItem.image.oriBitmap.getHeight();
            }

            Size outputSize = getPaperPrintSize();
            float outputWidth = outputSize.getWidth();

            float constraintWidth = (1.0F - (float) iconSize / viewWidth) * outputWidth;
            float constraintHeight = (1.0F - (float) iconSize / viewHeight) * outputSize.getHeight();

            // A size of 0 leaves the item as it was and adds no thumbnail.
            if (srcImageWidth == 0 || srcImageHeight == 0) {
                return;
            }

            float scale = Math.min(constraintWidth / srcImageWidth, constraintHeight / srcImageHeight);
            // minSizeMM divided by getDpi gives pixels, as with the roll-paper top margin, so a
            // tiny image is enlarged to at least that width.
            scale = Math.max(minSizeMM / PrinterManager.getInstance().getDpi() / srcImageWidth, Math.min(scale, 2.0F * outputWidth / srcImageWidth));

            float width = srcImageWidth * scale / outputWidth;
            float height = srcImageHeight * scale / outputWidth;

            float maxWidth = 0.8f;
            if (width > maxWidth) {
                height = maxWidth / ((float) srcImageWidth / srcImageHeight);
                width = maxWidth;
            }

            freeItem.width = width;
            freeItem.height = height;

            if (freeItem.image != null && freeItem.image.oriBitmap != null) {
                addCutBitmap(freeItem.id, freeItem.image.oriBitmap);
            }
        } else if (adjustType == AdjustType.MATERIAL_TO_EDIT_ADJUST) {
            if (freeItem.image != null && freeItem.image.oriBitmap != null) {
                float ratio = (float) freeItem.image.oriBitmap.getWidth() / freeItem.image.oriBitmap.getHeight();
                freeItem.height = freeItem.width / ratio;
                addCutBitmap(freeItem.id, freeItem.image.oriBitmap);
            }
        } else {
            if (freeItem.image != null && freeItem.image.oriBitmap != null) {
                Bitmap bitmap = freeItem.image.oriBitmap;
                addCutBitmap(freeItem.id, bitmap);
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();

                // Shrinks the image only when it exceeds one printer sheet's limits, then bounds
                // it like TATTOO_CUT but without the 0.8 cap; the grid plays no part.
                Size outputSize = getPrinterPaperSize();
                float outputWidth = outputSize.getWidth();

                float constraintWidth = (1.0F - (float) iconSize / viewWidth) * outputWidth;
                float constraintHeight = (1.0F - (float) iconSize / viewHeight) * outputSize.getHeight();

                float scale = 1;
                if (imageWidth > constraintWidth || imageHeight > constraintHeight) {
                    // 调整超过限制值需要的缩放比例
                    scale = Math.min(constraintWidth / imageWidth, constraintHeight / imageHeight);
                }

                scale = Math.max(minSizeMM / PrinterManager.getInstance().getDpi() / imageWidth, scale);

                scale = Math.min(scale, 2.0F * outputWidth / imageWidth);
                freeItem.width = imageWidth * scale / outputWidth;
                freeItem.height = imageHeight * scale / outputWidth;
            }
        }
    }

    /**
     * Size of one sheet of the selected paper in printer pixels, ignoring the grid.
     */
    public Size getPaperPixelSize() {
        Paper currentPaper = PaperManager.getSelectedPaper();

        return PrinterManager.getInstance().getPaperSize(currentPaper);

    }

    /**
     * Turns the selected item's size back into physical units: the width fraction times the paper
     * pixel width times getDpi, the inverse of the division in adjustItemSize.
     */
    public SizeF getItemSizeF() {
        Size targetSize = isTattooEditMode() ? getPaperPixelSize() : getPaperPrintSize();
        PrinterManager printer = PrinterManager.getInstance();
        FreeItem selectedItem = getSelectedItem();
        float paperWidth = printer.getDpi() * targetSize.getWidth();
        float itemWidth = selectedItem.width * paperWidth;
        float itemHeight = selectedItem.height * paperWidth;
        return new SizeF(itemWidth, itemHeight);
    }

    /**
     * Paper size times the grid: a 600x800 sheet with grid (2, 3) gives 1200x2400. Roll paper
     * keeps one sheet's height.
     */
    public Size getPaperPrintSize() {
        Paper currentPaper = PaperManager.getSelectedPaper();
        Size paperSize = PrinterManager.getInstance().getPaperSize(currentPaper);
        Pair<Integer, Integer> grid = getGridSize();
        int totalWidth = grid.first * paperSize.getWidth();
        int totalHeight = isRollPaper() ? paperSize.getHeight() : paperSize.getHeight() * grid.second;

        return new Size(totalWidth, totalHeight);
    }


    /**
     * A single item that is not a copy is sized and centred. On roll paper its centre sits half of
     * its height plus one icon below the top; other paper puts it at mid view height. With several
     * items, roll paper stacks them; on sheets each keeps its width and takes its height from the
     * bitmap ratio.
     */
    public void layoutItems(FreeEditTattooView freeEditView, float minSizeMM, AdjustType adjustType) {
        if (freeItems.size() == 1 && !freeItems.get(0).isCopy) {
            int width = freeEditView.getWidth();
            int height = freeEditView.getHeight();
            float viewTrueHeight = FreeItemView.ICON_SIZE;

            FreeItem item = freeItems.get(0);
            adjustItemSize(freeEditView, item, minSizeMM, adjustType);

            // 居中
            item.centerX = 0.5f;
            if (isRollPaper()) {
                // With a 1000 px width, a 100 px icon and item height 0.4, centerY = (0.4 + 0.1) /
                // 2 = 0.25.
                item.centerY = (item.height + viewTrueHeight / width) / 2;
            } else {
                item.centerY = (height / 2f) / width;
            }
        } else {

            float bottomY = 0;
            for (int i = 0; i < freeItems.size(); i++) {
                FreeItem item = freeItems.get(i);
                if (isRollPaper()) {
                    adjustItemSize(freeEditView, item, minSizeMM, adjustType);

                    float screenH = (float) FreeItemView.ICON_SIZE / freeEditView.getWidth();
                    float totalH = (float) freeEditView.getHeight() / freeEditView.getWidth();

                    item.centerX = 0.5f;

                    // bottomY starts at the first item's current bottom. Each item then goes below
                    // the last one plus one icon's height, or restarts at the top when it would
                    // overflow. With screenH 0.1 and bottomY 0.5, an item 0.3 high gets centerY
                    // 0.2 + 0.5 = 0.7, and bottomY becomes 0.9.
                    if (i == 0) {
                        Rect rect = getItemHitRect(freeEditView.findItemById(freeItems.get(0).id));
                        bottomY = (float) rect.bottom / freeEditView.getWidth();
                    }

                    // 超出可视高度时从顶部重新排列
                    if (bottomY + screenH >= totalH) {
                        item.centerY = (item.height + screenH) / 2;
                        bottomY = item.height + screenH;
                    } else {
                        item.centerY = (item.height + screenH) / 2 + bottomY;
                        bottomY = bottomY + item.height + screenH;
                    }
                } else {
                    if (item.image != null && item.image.oriBitmap != null) {
                        float ratio = (float) item.image.oriBitmap.getWidth() / item.image.oriBitmap.getHeight();
                        item.height = item.width / ratio;
                    }
                }

                if (item.image != null && item.image.oriBitmap != null) {
                    addCutBitmap(item.id, item.image.oriBitmap);
                }

            }
        }
    }

    /**
     * Hit rect of the item view, shrunk on each side by an amount RotationUtils derives from the
     * rotation modulo 90. A null view gives an empty rect.
     */
    public Rect getItemHitRect(FreeTattooItemView freeTattooItemView) {
        Rect rect = new Rect();

        if (null == freeTattooItemView) return rect;
        freeTattooItemView.getHitRect(rect);

        int overLap = (int) RotationUtils.rotationToScale(Math.abs(freeTattooItemView.getRotation()) % 90.0F);
        rect.top += overLap;
        rect.bottom -= overLap;
        rect.left += overLap;
        rect.right -= overLap;
        return rect;
    }

    /**
     * Tattoo roll and small roll both count as roll paper.
     */
    public boolean isRollPaper() {
        return PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled();
    }

    /**
     * One past the last item's id, or 0 with no items; it reads the last element, not the largest
     * id.
     */
    public final int nextItemId2() {
        List<FreeItem> freeItems = this.freeItems;
        return freeItems != null && !freeItems.isEmpty() ? this.freeItems.get(this.freeItems.size() - 1).id + 1 : 0;
    }

    /**
     * Millimetres are rounded; in the other unit the value is still read as millimetres and
     * divided by 25.4, so 50.8 becomes 2.
     */
    public String formatSize(float number) {
        return LengthUtils.formatNumber((double) (isMillimeterUnit() ? Math.round(number) : number / 25.4F));
    }

    /**
     * Applies flips and filters to the selected adjustment bitmap, then stretches it onto a white
     * bitmap of the same width with the item's aspect ratio. A 1000 px wide result for an item 0.5
     * by 0.25 becomes 1000x500; the x scale works out to 1.
     */
    @Override
    public Bitmap renderFilteredBitmap() {
        FreeItem freeItem = getSelectedItem();
        Image image = freeItem.image;
        Rotate rotate = freeItem.rotate;
        Bitmap flipped = BitmapOps.flipAndApplyFilterForEdit(image.adjustBitmap, rotate.isFlipX, rotate.isFlipY, image.gpuFilter,
                image.brightness, image.contrast, image.lineDraftStrength, image.filterId);
        float aspectRatio = freeItem.width / freeItem.height;

        Bitmap result = Bitmap.createBitmap(flipped.getWidth(), (int) (flipped.getWidth() / aspectRatio), Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(result, Color.WHITE, result);
        Matrix matrix = new Matrix();
        matrix.setScale((float) flipped.getWidth() / flipped.getWidth(),
                (float) (int) (flipped.getWidth() / aspectRatio) / flipped.getHeight());
        canvas.drawBitmap(flipped, matrix, null);
        return result;
    }

    /**
     * Draws each item that has an adjustBitmap onto a white canvas in list order and skips the
     * others. Both width and height fractions multiply printWidth, since heights are kept relative
     * to width.
     */
    @Override
    public Bitmap renderPrintBitmap(List<FreeItem> freeItemList, int printWidth, int printHeight, float scale) {
        Bitmap printBitmap = Bitmap.createBitmap(printWidth, printHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(printBitmap, Color.WHITE, printBitmap);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        for (FreeItem freeItem : freeItemList) {
            Bitmap bitmap = freeItem.image.adjustBitmap;
            if (bitmap == null) continue;

            // 缩放
            Matrix m = new Matrix();
            float sx = freeItem.width * printWidth / bitmap.getWidth();
            float sy = freeItem.height * printWidth / bitmap.getHeight();
            m.setScale(sx, sy);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            m = new Matrix();

            // 翻转
            if (freeItem.rotate.isFlipX) {
                m.postScale(-1, 1);
            }

            if (freeItem.rotate.isFlipY) {
                m.postScale(1, -1);
            }

            // 旋转，接近90度整数倍时对齐
            float degrees = freeItem.rotate.degree;
            // Angles within 4 degrees of a multiple of 90 snap to it. 93 becomes 90; -2 has
            // remainder 88 after the shift, so it becomes 0; 45 stays.
            float remainDegrees = degrees % 90;
            if (remainDegrees < 0) {
                remainDegrees = 90 + remainDegrees;
            }
            if (remainDegrees <= 4.0F) {
                degrees = degrees - remainDegrees;
            } else if (remainDegrees >= 86.0F) {
                degrees = degrees + (90 - remainDegrees);
            }

            m.postRotate(degrees);

            // The mapped bounds give the transformed bitmap's centre, and the translation moves
            // that centre to the actual center times scale.
            RectF srcRect = new RectF(0f, 0f, (float) scaled.getWidth(), (float) scaled.getHeight());
            m.mapRect(srcRect);
            float dx = srcRect.centerX();
            float dy = srcRect.centerY();

            //平移
            float tx = freeItem.actualCenterX * scale - dx;
            float ty = freeItem.actualCenterY * scale - dy;
            m.postTranslate(tx, ty);

            canvas.drawBitmap(scaled, m, paint);
        }

        return printBitmap;
    }

    /**
     * postValue lets printer callbacks arrive on any thread; the flag is returned unchanged.
     */
    @Override
    public boolean onConnectionChange(boolean isConnected) {
        connectedState.postValue(isConnected);
        return isConnected;
    }

    /**
     * Gathers paid resources on the canvas: VIP materials with an id, or else member-filter line
     * drafts with an id, plus the material series when hasSeries is set. Entry types go through a
     * set so each appears once. A null list or any exception gives null.
     */
    @Nullable
    public VipResourceCollectResult buildVipCollectResult() {
        try {
            List<FreeItem> freeItemList = getFreeItems();
            if (freeItemList == null) {
                return null;
            }

            VipResourceCollectResult collectResult = new VipResourceCollectResult();
            Set<String> entryTypeList = new HashSet<>();
            for (FreeItem freeItem : freeItemList) {
                if (freeItem == null) {
                    continue;
                }
                if (freeItem.isVipMaterial && !TextUtils.isEmpty(freeItem.materialId)) {
                    String groupId = getItemGroupId(freeItem);
                    String id = freeItem.materialId;
                    collectResult.add(id, new TagResourceEntity("纹身素材", groupId, id));
                    entryTypeList.add("素材");
                } else if (freeItem.image != null && freeItem.image.lineDraft != null && freeItem.image.lineDraft.isMemberFilter()) {
                    if (!TextUtils.isEmpty(freeItem.image.lineDraft.lineDraftId)) {
                        String id = freeItem.image.lineDraft.lineDraftId;
                        collectResult.add(id, new TagResourceEntity("转线稿", null, id));
                        entryTypeList.add("转线稿");
                    }
                }
            }

            if (hasSeries && !TextUtils.isEmpty(seriesId)) {
                String groupId = !TextUtils.isEmpty(materialGroupId) ? materialGroupId : getMaterialSeriesId();
                collectResult.add(seriesId, new TagResourceEntity("纹身素材", groupId, seriesId));
                entryTypeList.add("素材");
            }

            collectResult.entryPoints.addAll(entryTypeList);
            return collectResult;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Group lookup order: the item's own mapping; then, for the item whose materialId equals
     * seriesId, materialGroupId or the series id parsed from materialInfoJson; otherwise null.
     */
    @Nullable
    public final String getItemGroupId(FreeItem item) {
        if (item == null) return null;

        String custom = elementGroupMap.get(item.uuid);
        if (!TextUtils.isEmpty(custom)) {
            return custom;
        }

        if (!TextUtils.isEmpty(seriesId) && TextUtils.equals(seriesId, item.materialId)) {
            if (!TextUtils.isEmpty(materialGroupId)) {
                return materialGroupId;
            }

            return getMaterialSeriesId();
        }

        return null;
    }

    /**
     * Hands the list to the shared data source bound to activity; loadFreeItemsFromDataSource
     * reads it back later.
     */
    public void copyFreeItems(ComponentActivity activity, List<FreeItem> copyFreeItemList) {
        TattooFreeItemDataSource.bindFreeItems(activity, copyFreeItemList);
    }

    /**
     * Copies each shared item with copyFreeItem and records its path. A null shared list leaves
     * the canvas and flag unchanged.
     */
    public void loadFreeItemsFromDataSource() {
        List<FreeItem> items = TattooFreeItemDataSource.freeItems;
        if (items != null) {
            isFromTattooFree = true;
            ArrayList<FreeItem> newItems = new ArrayList<>();
            for (FreeItem item : items) {
                FreeItem newItem = item.copyFreeItem();
                imagePaths.add(newItem.imagePath);
                newItems.add(newItem);
            }

            setFreeItems(newItems);
        }

    }

    public void putGroupId(String elementUuid, @Nullable String groupId) {
        if (TextUtils.isEmpty(elementUuid) || TextUtils.isEmpty(groupId)) return;
        elementGroupMap.put(elementUuid, groupId);
    }

    public void trackEdit(@Nullable String sourceEntry) {
        new TattooEditEvent(sourceEntry).trackEvent();
    }

    public boolean hasVipMaterial() {
        return getFreeItems().stream()
                .filter(Objects::nonNull)
                .anyMatch(TattooEditViewModel::isVipMaterialItem);
    }

    /**
     * Sends one download result with single-element type and id lists and the current line-draft
     * names.
     */
    public void trackDownloadResult(String resourceType, String resourceId, boolean isSuccess) {
        ArrayList<String> resourceTypes = ListConverter.toList(resourceType);
        ArrayList<String> itemIds = new ArrayList<>();
        List<String> templates = getLineDraftNames();

        itemIds.add(resourceId);

        DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType("自由编辑");
        event.setResourceTypes(resourceTypes);
        event.setResourceIds(itemIds);
        event.setSuccess(isSuccess);
        event.setFilterName(templates);
        DownloadResultEvent.trackEvent(event);
    }

    /**
     * Maps the anti-crease setting to a label, null for any other value. Density levels 1, 3 and 4
     * get their own names and any other level, 2 included, the moderate one; both are then
     * reported.
     */
    public void trackPreviewPrint(AntiCrease antiCrease, int antiWrinkle) {
        HashMap<String, String> params = new HashMap<>();
        String antiScalding;
        switch (antiCrease) {
            case STRONG:
                antiScalding = "Strong";
                break;
            case WEAK:
                antiScalding = "Weak";
                break;
            case CLOSE:
                antiScalding = "Close";
                break;
            default:
                antiScalding = null;
                break;
        }
        params.put("AntiWrinkle", antiScalding);

        String printDensity;
        switch (antiWrinkle) {
            case 1:
                printDensity = "Light";
                break;
            case 3:
                printDensity = "Strong";
                break;
            case 4:
                printDensity = "Extra Strong";
                break;
            default:
                printDensity = "Moderate";
                break;
        }
        params.put("PrintDensity", printDensity);
        Analytics.reportEventWithParams("ac_Tattoo_FreeEdit_Previewprint", params);

    }

    /**
     * Reports the item count, or 0 when there is no list.
     */
    public void trackCopies() {
        List<FreeItem> freeItems = this.freeItems;
        int count = freeItems != null ? freeItems.size() : 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("PhotoChoose", String.valueOf(count));
        Analytics.reportEventWithParams("ac_Tattoo_FreeEdit_Copies", params);
    }

    /**
     * Actions 0 to 3 each choose between two labels by needsAiFilter; any other action gives an
     * empty string.
     */
    public String getStringForAction(int action) {
        boolean needsAiFilter = needsAiFilter();
        switch (action) {
            case 0:
                if (needsAiFilter) {
                    return "纹身转线稿AI滤镜下载";
                } else {
                    return "纹身编辑器下载VIP素材";
                }
            case 1:
                if (needsAiFilter) {
                    return "纹身转线稿AI滤镜打印";
                } else {
                    return "纹身编辑器打印VIP素材";
                }
            case 2:
                if (needsAiFilter) {
                    return "纹身转线稿AI滤镜顶部banner";
                } else {
                    return "纹身编辑器顶部banner";
                }

            case 3:
                if (needsAiFilter) {
                    return "纹身转线稿AI滤镜预览";
                } else {
                    return "纹身编辑器纹身预览";
                }
        }
        return "";
    }

    /**
     * Requests a remote line draft for image.oriBitmap. With no network the callback gets false
     * and NETWORK_AVAILABLE is set. The draft id is captured now, so the result is stored under
     * the id that was requested.
     */
    private void generateLineDraft(Image image, boolean isReplace, Consumer<Boolean> callback) {
        if (!NetworkUtil.isNetworkConnected()) {
            callback.accept(Boolean.FALSE);
            failStateLiveData.setValue(FailState.NETWORK_AVAILABLE);
            return;
        }

        String actualLineDraftId = image.lineDraft.lineDraftId;
        savingLiveData.postValue(Boolean.TRUE);
        disposables.add(lineDraftDataSource2.requestLineDraft(actualLineDraftId, image.oriBitmap)
                .subscribe(
                        quinResult -> handleGenerateLineDraft(isReplace, callback, image, actualLineDraftId, quinResult),
                        err -> onGenerateError(isReplace, callback, err)
                )
        );
    }

    /**
     * Decides the failure path off the main thread. checkGenerateResult handles a replace and
     * returns true, and finishGenerate then reports true; otherwise handleGenerateResult reports
     * false. An error in that step goes to handleGenerateResult with a null result.
     */
    public final void fallbackGenerate(QuinResult<?> result, boolean isReplace, Consumer<Boolean> callback) {
        disposables.add(Single.fromCallable(
                        () -> checkGenerateResult(isReplace, result)
                ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()
                ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        finishedSuccessfully -> finishGenerate(callback, result, finishedSuccessfully),
                        err -> onFallbackError(isReplace, callback, err)
                )
        );
    }

    /**
     * Maps the result to a fail state: null gives FAIL, 6005 for a non-member EXPIRE, 6006
     * EXCEED_FREE_TIMES, 60049 VIOLATION, and any other code FAIL. A replace still re-renders the
     * selected image locally and reports true, so the new photo shows; otherwise the callback gets
     * false.
     */
    public final void handleGenerateResult(QuinResult<?> result, boolean isReplace,
                                           Consumer<Boolean> callback) {
        if (result == null) {
            failStateLiveData.postValue(FailState.FAIL);
        } else if (result.code == 6005 && CreditHelper.isNonMember()) {
            failStateLiveData.postValue(FailState.EXPIRE);
        } else if (result.code == 6006) {
            failStateLiveData.postValue(FailState.EXCEED_FREE_TIMES);
        } else if (result.code == 60049) {
            failStateLiveData.postValue(FailState.VIOLATION);
        } else {
            failStateLiveData.postValue(FailState.FAIL);
        }

        if (isReplace) {
            Image selectedImage = getSelectedItem().image;
            if (selectedImage != null) {
                Image newImage = LineDraftDataSource.getInstance().applyDraftToImage(selectedImage);
                newImage.lineDraftBitmap = renderLineDraft(newImage);
                newImage.filterBitmap = buildFilterBitmap(newImage);
                newImage.adjustBitmap = applyAdjustments(newImage);
            }

            callback.accept(Boolean.TRUE);
        } else {
            callback.accept(Boolean.FALSE);
        }
    }

    /**
     * Runs on an IO thread. The callback passed here discards its value, because finishGenerate
     * reports to the real one.
     */
    public final Boolean checkGenerateResult(boolean isReplace, QuinResult result) throws Exception {
        if (isReplace) {
            handleGenerateResult(result, true, TattooEditViewModel::ignoreFlag);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public final void finishGenerate(Consumer callback, QuinResult result,
                                     Boolean replaced) throws Throwable {
        Boolean success = Boolean.TRUE;
        if (success.equals(replaced)) {
            callback.accept(success);
        } else {
            handleGenerateResult(result, false, callback);
        }
    }

    public final void onFallbackError(boolean isReplace, Consumer<Boolean> callback, Throwable err) throws Throwable {
        handleGenerateResult(null, isReplace, callback);
    }

    public final void onGenerateError(boolean isReplace, Consumer<Boolean> callback, Throwable err) throws Throwable {
        fallbackGenerate(null, isReplace, callback);
    }

    public final void onGenerateRequestError(boolean isReplace, Consumer<Boolean> callback, Throwable err) throws Throwable {
        fallbackGenerate(null, isReplace, callback);
    }

    /**
     * Succeeds only with code 2000, a non-empty list, a URL in the first entry and a loaded
     * bitmap. Each failure goes to fallbackGenerate, with a null result when only the download
     * failed. On success the bitmap becomes the line draft, filter and adjustment are rebuilt, and
     * the bitmap and trace id are cached on this image and on every item with the same path.
     */
    public final void handleGenerateLineDraft(boolean isReplace, Consumer<Boolean> callback, Image image,
                                              String actualLineDraftId, QuinResult quinResult) throws Throwable {
        boolean success = quinResult != null && quinResult.code == 2000 && quinResult.data != null
                && !((List) quinResult.data).isEmpty();
        if (!success) {
            fallbackGenerate(quinResult, isReplace, callback);
            return;
        }

        String url = ((LineDraftGenerate) ((List) quinResult.data).get(0)).getImageUrl();
        if (TextUtils.isEmpty(url)) {
            fallbackGenerate(quinResult, isReplace, callback);
            return;
        }

        Bitmap bitmap = ImageLoader.fetchBitmap(url);
        if (bitmap == null) {
            fallbackGenerate(null, isReplace, callback);
            return;
        }

        String traceId = quinResult.logId;
        image.lineDraftBitmap = bitmap;
        image.filterBitmap = buildFilterBitmap(image);
        image.adjustBitmap = applyAdjustments(image);
        image.addRunwareBitmap(actualLineDraftId, bitmap);
        if (!TextUtils.isEmpty(traceId)) {
            image.putRunwareTraceId(actualLineDraftId, traceId);
        }
        attachRunwareResult(image.path, actualLineDraftId, bitmap, traceId);
        int size = ((List) quinResult.data).size();

        // Moves to the main thread because onGenerateSuccess sets LiveData with setValue.
        disposables.add(Single.just(Boolean.TRUE)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        aBoolean -> onGenerateSuccess(callback, size, image, aBoolean),
                        err -> onGenerateRequestError(isReplace, callback, err)
                )
        );
    }

    /**
     * Members are charged for the number of results returned.
     */
    public final void onGenerateSuccess(Consumer<Boolean> callback, int size, Image image,
                                        Boolean aBoolean) throws Throwable {
        generatedLiveData.setValue(Boolean.TRUE);
        callback.accept(Boolean.TRUE);

        if (CreditHelper.isMember()) {
            recordCredits(size, image);
        }
    }

    /**
     * Items with the same image path share the result, so a copy does not request the same draft
     * again.
     */
    private void attachRunwareResult(String imagePath, String draftId,
                                     Bitmap resultBitmap, @Nullable String runwareTraceId) {
        List<FreeItem> freeItems = getFreeItems();
        if (freeItems != null) {
            for (FreeItem freeItem : freeItems) {
                if (TextUtils.equals(freeItem.image.path, imagePath)) {
                    freeItem.image.addRunwareBitmap(draftId, resultBitmap);
                    if (!TextUtils.isEmpty(runwareTraceId)) {
                        freeItem.image.putRunwareTraceId(draftId, runwareTraceId);
                    }
                }
            }
        }
    }

    /**
     * Charges only when the draft has a style id, at the draft's credit value.
     */
    private void recordCredits(int quantity, Image image) {
        if (image != null && image.lineDraft != null && !TextUtils.isEmpty(image.lineDraft.styleId)) {
            LineDraftEntity lineDraft = image.lineDraft;
            double creditHold = lineDraft.getCredits();
            deductCredits(quantity, lineDraft.styleId, creditHold, CreditsFucType.LINE_ART);
        }
    }

    /**
     * Static helpers used as method references. The failure ones pass null or false to the
     * callback so the caller still gets an answer on error.
     */
    public static void acceptNullOnLoadError(Consumer<?> callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public static void acceptBitmap(Consumer<Bitmap> callback, Bitmap bitmap) {
        callback.accept(bitmap);
    }

    public static void acceptNullOnFail(Consumer<?> callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public static void acceptNullOnLoadFail(Consumer<?> callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public static boolean matchesCutId(int id, ThumbnailItem item) {
        return item.imageId == id;
    }

    /**
     * A member filter that is not a runware draft.
     */
    public static boolean isMemberOnlyDraft(LineDraftEntity lineDraft) {
        return lineDraft.isMemberFilter() && !lineDraft.isRunwareLineDraft();
    }

    public static boolean isVipMaterialEntry(FreeItem freeItem) {
        return freeItem.isVipMaterial;
    }

    public static boolean isVipMaterialItem(FreeItem freeItem) {
        return freeItem.isVipMaterial;
    }

    public static boolean isMemberDraft(LineDraftEntity lineDraft) {
        return isMemberOnlyDraft(lineDraft);
    }

    public static Image imageOfItem(FreeItem freeItem) {
        return freeItem.image;
    }

    public static Image imageFromItem(FreeItem freeItem) {
        return freeItem.image;
    }

    public static LineDraftEntity lineDraftOfImage(Image image) {
        return image.lineDraft;
    }

    public static Image itemImage(FreeItem freeItem) {
        return freeItem.image;
    }

    public static Image itemImageFrom(FreeItem freeItem) {
        return freeItem.image;
    }

    public static Image getItemImage(FreeItem freeItem) {
        return freeItem.image;
    }

    public static LineDraftEntity getLineDraftFromImage(Image image) {
        return image.lineDraft;
    }

    public static Image itemImageOf(FreeItem freeItem) {
        return freeItem.image;
    }

    public static LineDraftEntity imageLineDraftEntity(Image image) {
        return image.lineDraft;
    }

    public static LineDraftEntity lineDraftOf(Image image) {
        return image.lineDraft;
    }

    public static LineDraftEntity imageLineDraft(Image image) {
        return image.lineDraft;
    }

    public static LineDraftEntity lineDraftFromImage(Image image) {
        return image.lineDraft;
    }

    public static void noop() {
    }

    public static void noopTask() {
    }

    public static void ignoreFlag(Boolean flag) {
    }

    public static void ignoreBoolean(Boolean flag) {
    }

    public static void ignoreError(Throwable err) {
    }

    public static void ignoreThrowable(Throwable err) {
    }

    public static void noopAction() throws Throwable {
    }

    public static void ignoreFailure(Throwable err) throws Throwable {
    }

    public static void noopRun() throws Throwable {
    }

    public static void ignoreRetry(Throwable err) throws Throwable {
    }

    public static void acceptSuccess(Consumer<Boolean> callback) throws Throwable {
        callback.accept(Boolean.TRUE);
    }

    public static void onDownloadFailed(Consumer<Boolean> callback, Throwable error) throws Throwable {
        callback.accept(Boolean.FALSE);
    }

    public static void onExportFailed(Consumer<Boolean> callback, Throwable error) throws Throwable {
        callback.accept(Boolean.FALSE);
    }

    public static void onLineDraftCopyFailed(Consumer<Boolean> callback, Throwable error) throws Throwable {
        callback.accept(Boolean.FALSE);
    }

    public static void onReplaceFailed(Consumer<Boolean> callback, Throwable error) throws Throwable {
        callback.accept(Boolean.FALSE);
    }

    public static void onLineDraftFailed(Consumer<Boolean> callback, Throwable error) throws Throwable {
        callback.accept(Boolean.FALSE);
    }

    public static void onFalseWithTrace(Consumer<Boolean> callback, Throwable error) throws Throwable {
        error.printStackTrace();
        callback.accept(Boolean.FALSE);
    }

    public static void onErrorLogFalse(Consumer<Boolean> callback, Throwable error) throws Throwable {
        error.printStackTrace();
        callback.accept(Boolean.FALSE);
    }

    public static void onEditFailed(Consumer<Boolean> callback, Throwable error) throws Throwable {
        callback.accept(Boolean.FALSE);
    }

    public boolean isMaterialVip;
    public String materialId;
    public String materialSerialId;
    public String entryType;
    /**
     * Per-item panel states, emptied by clearItems.
     */
    public final List<ItemPanelState> itemStates = new ArrayList<>();
    public final MutableLiveData<Boolean> loadingDoneLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingStartLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hideVipBarLiveData = new MutableLiveData<>();

    /**
     * The order page's entrance for each paywalled action: 0 save, 1 print, 2 buy more uses,
     * 3 preview.
     */
    public String getEntrance(int action) {
        switch (action) {
            case 1:
                return "纹身编辑器-打印";
            case 2:
                return "纹身编辑器-购买次数";
            case 3:
                return "纹身编辑器-预览";
            default:
                return "纹身编辑器-保存";
        }
    }

    public void setMaterialSerialId(String materialSerialId) {
        this.materialSerialId = materialSerialId;
    }

    /**
     * Reads the printer's connection, so a print asked for before any printer event knows it.
     */
    public void loadConfig() {
        // Uses setValue, so it must be called on the main thread.
        connectedState.setValue(PrinterManager.isConnected());
    }

    public MutableLiveData<Boolean> getPrintReadyLiveData() {
        return connectedState;
    }

    public MutableLiveData<Boolean> getLoadingDoneLiveData() {
        return loadingDoneLiveData;
    }

    public MutableLiveData<Boolean> getLoadingStartLiveData() {
        return loadingStartLiveData;
    }

    public MutableLiveData<Boolean> getHideVipBarLiveData() {
        return hideVipBarLiveData;
    }

    public List<ItemPanelState> getItemStates() {
        return itemStates;
    }

    /**
     * The removal of every item from the canvas.
     */
    public void clearItems() {
        List<FreeItem> items = getFreeItems();
        // Iterates a snapshot, since each removeItem may change the item list.
        for (FreeItem item : new ArrayList<>(items)) {
            removeItem(item.id);
        }
        itemStates.clear();
    }

    /**
     * Ruler numbers every 10 mm, or every inch.
     */
    public int getRulerInterval() {
        return isMillimeterUnit() ? 10 : 1;
    }

    /**
     * The selected item's line draft as a level, 0 for the original image.
     */
    public int getLineDraftLevel() {
        FreeItem item = getSelectedItem();
        if (item == null || item.image == null || item.image.lineDraft == null) {
            return 0;
        }
        // A non-numeric draft id gives 0.
        try {
            return Integer.parseInt(item.image.lineDraft.lineDraftId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getImageWidth() {
        FreeItem item = getSelectedItem();
        return item == null || item.image == null || item.image.oriBitmap == null ? 0 : item.image.oriBitmap.getWidth();
    }

    public int getImageHeight() {
        FreeItem item = getSelectedItem();
        return item == null || item.image == null || item.image.oriBitmap == null ? 0 : item.image.oriBitmap.getHeight();
    }

    /**
     * Null when nothing is selected; otherwise the flipped, filtered preview from
     * renderFilteredBitmap.
     */
    public Bitmap getPreviewBitmap() {
        return getSelectedItem() == null ? null : renderFilteredBitmap();
    }

    /**
     * Reports the print source, paper type and current item count.
     */
    public void trackPrint(String printSource, String printType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Source", printSource);
        params.put("PaperType", printType);
        params.put("PhotoChoose", String.valueOf(getItemCount()));
        Analytics.reportEventWithParams("ac_Tattoo_FreeEdit_printstart", params);
    }

    /**
     * Reports the save category, material id and outcome, with the Boolean sent as text.
     */
    public void trackSave(String category, String materialId, Boolean success) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Category", category);
        params.put("MaterialId", materialId);
        params.put("Success", String.valueOf(success));
        Analytics.reportEventWithParams("ac_Tattoo_FreeEdit_save", params);
    }

    public void reportMaterialUse(String materialSerialId, String materialId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("MaterialSerialId", materialSerialId);
        params.put("MaterialId", materialId);
        Analytics.reportEventWithParams("ac_Tattoo_FreeEdit_materialuse", params);
    }

    /**
     * Size of one sheet, the same value as getPaperPixelSize. saveToPhotos uses it for capture
     * width and adjustItemSize for the general branch.
     */
    private Size getPrinterPaperSize() {
        Paper currentPaper = PaperManager.getSelectedPaper();
        return PrinterManager.getInstance().getPaperSize(currentPaper);
    }
}
