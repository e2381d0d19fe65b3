/*
 * Holds the editable note, a LandaNia whose elementList carries text and image elements, along
 * with the selection, typeface catalog and print settings that an edit screen observes through
 * LiveData and MutableEvent fields. Each image element owns a chain of bitmaps built in a fixed
 * order: oriBitmap, then lineDraftBitmap, then filterBitmap, then adjustBitmap, and edits rebuild
 * the chain from the step they change onward. Remote line drafts go through
 * requestRunwareLineDraft, and their results are kept only while the captured requestSeq still
 * matches, so resetRequest and resetPendingState make late answers void. Layout helpers place new
 * elements as fractions of the edit view width, with separate rules for roll paper and gridded
 * sheets, and the capture, render and print methods turn the finished note into bitmaps and print
 * records.
 */
package com.landarix.image.tattoo.note.vm;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import analytics2.Analytics;

import app.util.rx.ActivityLifecycleBinder;
import app.util.rx.BitmapCanvasFactory;
import app.util.rx.LifecycleOwnerBinder;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.model.entity.TagResourceEntity;
import com.landarix.basiclib.model.entity.VipResourceCollectResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basiclib.util.RequestParamUtils;
import com.landarix.basiclib.util.GsonUtils;
import com.landarix.basiclib.util.LengthUtils;
import com.landarix.basiclib.util.RotationUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.common.view.widget.FreeItemView;
import com.landarix.image.tattoo.model.datasource.TattooFreeItemDataSource;
import com.landarix.image.tattoo.model.datasource.TattooItemLayout;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.landarix.image.tattoo.note.model.entity.LandaNia;
import com.landarix.image.tattoo.note.model.entity.LandaNiaLayoutParam;
import com.landarix.image.tattoo.note.model.entity.LandaNiaTypeface;
import com.landarix.image.tattoo.note.model.entity.TattooTypefaceGroup;
import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;
import com.landarix.image.tattoo.note.view.widget.LandaNiaEditView;
import com.landarix.image.tattoo.note.view.widget.LandaNiaElementView;
import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.enums.CreditsFucType;
import com.landarix.imgpanel.manager.BitmapDiskCache;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.model.entity.LineDraftGenerate;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.printer.util.PaperSizeUtil;
import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.sensors.model.TattooEditEvent;
import com.landarix.sensors.model.TransferLineEvent;
import com.landarix.yxslib.util.DensityUtils;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.ClickUtil;

import app.image.config.ImageConfig;

import app.login.CreditHelper;

import event.MutableEvent;

import app.panel.BitmapOps;
import app.panel.FilterFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import app.image.ImageLoader;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.printer3.PrinterManager;

import app.tattoo.material.TattooMaterialRepository2;

import paper.policy.PaperManager;

import prefs.Preference;

import printer.status.PrinterEventListener;

import app.printer2.PrintImageUtils;
import app.printer2.PrinterUtils;

import tattoo.record.TattooRecordManager;

import res.R;

import app.rx.lifecycle.LifecycleObservables;

import printer.sdk.PrinterPreferences;

import app.support.ResourceUtils;

import app.tattoo.typeface.TattooTextBubbleProvider;
import app.tattoo.typeface.TypefaceRepository;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;

/**
 * Receives printer connection changes through onConnectionChange as a PrinterEventListener. The
 * rest is driven by calls from the edit screen, mostly on the main thread, with bitmap work pushed
 * into RxJava Singles.
 */
public class LandaNiaEditViewModel extends BaseCreditsViewModel implements PrinterEventListener {
    public static final String SAVE_NOTE_KEY = "saveNote";
    /**
     * Base width ratio handed to TattooItemLayout.getItemScale when several images are added at
     * once. It is also the width given to a single image dropped onto a note that already has
     * elements.
     */
    public static final float DEFAULT_CM_WIDTH = 0.29192546f;
    /**
     * Width ratio that setDefaultSize gives to material elements. The height follows from the
     * element ratio, so a 2:1 material gets width 0.4 and height 0.2.
     */
    public static final float DEFAULT_ITEM_RATIO = 0.4f;

    /**
     * Print width in millimetres, set by the screen. getElementSizeRect multiplies width ratios by
     * it, and addTextElement copies it into new text elements.
     */
    public int printWidthMM;
    public String title;
    public TattooMaterialRepository2 typefaceRepository;
    /**
     * Set through setVipMaterialFlag before images are added. buildImageElements marks only the
     * first element it builds as a VIP material and then clears the flag. While the flag stays
     * set, collectVipResources still reports vipMaterialResourceId.
     */
    public boolean isVipMaterialPending;
    public TattooEditViewModel tattooEditViewModel;
    public float scaleRatio;
    public String lineDraftId;
    public String materialInfoJson;
    public String vipMaterialResourceId;
    public boolean isTattooEdit;
    public String fontCategory;
    public LandaNiaElement selectedElement;
    public String materialName;
    public String fontId;
    public String materialGroupId;
    /**
     * Shared by setKeyboardHeight, observePrintSize and getSelectedFontCount, which all write or
     * read this one value.
     */
    public final MutableLiveData<Integer> printSizeLiveData = new MutableLiveData<>();
    public final MutableEvent<LandaNiaElement> elementEvent = new MutableEvent<>();
    public final MutableEvent<LandaNiaElement> elementSelectEvent = new MutableEvent<>();
    public final MutableEvent<Void> refreshEvent = new MutableEvent<>();
    public final MutableLiveData<Boolean> connectionLiveData = new MutableLiveData<>();
    public final TypefaceRepository typefaceApi = new TypefaceRepository();
    public final List<TattooTypefaceGroup> typefaceGroups = new ArrayList<>();
    public final MutableLiveData<List<TattooTypefaceGroup>> typefaceGroupsLiveData = new MutableLiveData<>();
    public final List<LandaNiaTypeface> noteTypefaces = new ArrayList<>();
    /**
     * Category id of the virtual collected-typefaces group that loadTypefaceGroups puts at index
     * 0. findTypefaceCategory also returns it for any typeface found in noteTypefaces.
     */
    public String collectCategoryId = "collect_id";
    public final MutableLiveData<LandaNiaTypeface> selectedTypefaceLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> categoryLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> elementIdLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> fontLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> materialIdLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Holds one entry per element that got a thumbnail, keyed by element id. addCutThumbnail
     * appends entries, and updateCutThumbnail replaces the bitmap of the first entry with a
     * matching id.
     */
    public final List<CutThumbnailEntity> cutThumbnails = new ArrayList<>();
    /**
     * Print record store. loadPrintFreeItems uses it to trim records, and printBitmap uses it to
     * look up, update or create the record for a printed bitmap.
     */
    public final TattooRecordManager lineDraftDraftRequests = new TattooRecordManager();
    /**
     * Cached grid size, where (0, 0) means not computed yet. getGridSizeInternal fills it on first
     * use and returns the cached pair from then on.
     */
    public Pair<Integer, Integer> gridSize = new Pair<>(0, 0);
    public Preference<Boolean> unitIsMm = ImageConfig.preference("unitIsMM", Boolean.TRUE);
    public final MutableLiveData<FreeItem> compositeFreeItems = new MutableLiveData<>();
    public final LineDraftDataSource lineDraftDataSource = LineDraftDataSource.getInstance();
    public boolean isDirty = false;
    /**
     * Maps element id to material or typeface category id. putMaterialGroup fills it,
     * getElementFontIdInternal reads it first, and removeElement clears one element's entry.
     */
    public final Map<String, String> materialGroupMap = new HashMap<>();
    public boolean scrollToOriginal = false;
    public final Map<String, Bitmap> runwareBitmapCache = new HashMap<>();
    public final io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable2 = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Generation counter for runware line draft requests. A request captures the value when it
     * starts, and each of its callbacks compares against it through isCurrentRequest. resetRequest
     * and resetPendingState both increment it, which makes results of all earlier requests be
     * ignored.
     */
    public volatile long requestSeq = 0L;
    /**
     * Set when a runware result has been applied (applyRunwareCompletion) or claimed through
     * hasPendingLineDraft. resetRequest sets it back to false.
     */
    public volatile boolean isProcessing = false;
    /**
     * The requestSeq value of a request whose bitmap has been downloaded and is being applied, or
     * -1 when there is none. isPendingRequestCurrent compares it with the live counter.
     */
    public volatile long pendingRequestId = -1L;
    public final MutableLiveData<FailState> failStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> generateDoneLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> generatingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> lineDraftLoadingLiveData = new MutableLiveData<>();
    public LandaNia landaNia;

    /**
     * The handle keeps this same LandaNia object, so later edits to its elementList are made to
     * the saved note.
     */
    public LandaNiaEditViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        landaNia = (LandaNia) savedStateHandle.get(SAVE_NOTE_KEY);
        // A null note is replaced by a fresh LandaNia, which is also handed to the handle under
        // SAVE_NOTE_KEY. A non-null note goes through filterElements.
        if (landaNia == null) {
            landaNia = new LandaNia();
            savedStateHandle.set(SAVE_NOTE_KEY, landaNia);
        } else {
            filterElements();
        }
    }

    /**
     * True for a VIP material, or for an image whose line draft is a member filter but not a
     * runware draft. hasOnlyVipText uses it to tell images paid outright from runware drafts.
     */
    private static boolean isPaidImage(TattooImageElement element) {
        if (element.isVipMaterial) {
            return true;
        }
        Image image = element.image;
        if (image != null) {
            LineDraftEntity lineDraft = image.lineDraft;
            if (lineDraft != null && lineDraft.isMemberFilter() && !element.image.lineDraft.isRunwareLineDraft()) {
                return true;
            }
        }
        return false;
    }

    // A runware line draft that is already cached for this image does not need to be paid again
    private static boolean needsImagePayment(TattooImageElement element) {
        // A VIP material needs payment whatever its line draft. An image with no Image or no line
        // draft never does.
        if (element.isVipMaterial) {
            return true;
        }
        Image image = element.image;
        if (image != null) {
            LineDraftEntity lineDraft = image.lineDraft;
            if (lineDraft != null) {
                if (lineDraft.isRunwareLineDraft()) {
                    // The lookup key joins image.path and lineDraftId before hashing with
                    // BitmapDiskCache.toCacheKey, the same scheme cropRunwareList uses. A crop
                    // that changes the path therefore also moves the cached drafts under new keys.
                    String key = BitmapDiskCache.toCacheKey(element.image.path + element.image.lineDraft.lineDraftId);
                    Map<String, Bitmap> runwareBitmapMap = element.image.mRunwareBitmapMap;
                    if (runwareBitmapMap != null && runwareBitmapMap.containsKey(key)) {
                        return false;
                    }
                }
                return element.image.lineDraft.isMemberFilter() || element.isVipMaterial;
            }
        }
        return false;
    }

    /**
     * Runs inside the lifecycle-bound Single in loadImageUrl, and only an Activity owner can
     * fetch, since fetchDecodedFile takes an Activity. The decoded bitmap is written to a temp
     * file named after the current time in milliseconds, and that path is returned. An empty url,
     * a non-Activity owner or a failed decode returns null; RxJava 3 turns that into an error, so
     * loadImageUrl reports null in all three cases.
     */
    private static String lambdaLoadImage(String url, LifecycleOwner owner) throws Exception {
        if (!TextUtils.isEmpty(url) && owner instanceof Activity) {
            Bitmap bitmap = ImageLoader.fetchDecodedFile((Activity) owner, url);
            if (bitmap != null) {
                return ImageFileUtil.saveBitmapToTemp(String.valueOf(System.currentTimeMillis()), bitmap);
            }
        }
        return null;
    }

    private Size currentPaperSize() {
        Paper paper = PaperManager.getSelectedPaper();
        return PrinterManager.getInstance().getPrintSize(paper);
    }

    /**
     * Builds a material element from a local file and places it. createMaterial returns null for
     * an empty path or an undecodable file, and since a Single cannot emit null, that case arrives
     * as an error and the consumer gets false. The minimum size and visible ratios pass on to
     * loadImageSuccess, which either stacks the element on roll paper or picks a random spot in
     * the visible band.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void loadMaterialElement(LifecycleOwner owner, LandaNiaEditView vEditArea, String materialLocalPath,
            float visibleStartRatio, float visibleEndRatio, float itemMinSizeMM, boolean isVipMaterial,
            @Nullable String materialId, @Nullable String materialGroupId, boolean lineDraftUsedAll,
            Consumer<Boolean> consumer) {
        Single.fromCallable(() -> createMaterial(materialLocalPath, isVipMaterial, materialId, materialGroupId))
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(element -> loadImageSuccess(consumer, vEditArea, itemMinSizeMM, visibleStartRatio,
                        visibleEndRatio, (TattooImageElement) element),
                        throwable -> consumer.accept(Boolean.FALSE));
    }

    public MutableLiveData<Boolean> getConnectionLiveData() {
        return connectionLiveData;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    /**
     * The new text element takes the last chosen typeface id and VIP flag from SpUtils, a font
     * size chosen by paper type, and width ratio 0.8. It is registered under its typeface category
     * and becomes the selected element through addElement.
     */
    public void addTextElement(String text) {
        TattooTextElement textElement = new TattooTextElement();
        textElement.width = 0.8f;
        textElement.text = text;
        textElement.typefaceId = SpUtils.get("Typeface", "tattooVipSelectedId", "DEFAULT_TYPEFACE");
        textElement.textSize = getFontSizeInternal();
        textElement.printWidthMM = printWidthMM;
        LandaNia note = this.landaNia;
        // The first element of a note sits near the top, at centerY 0.12. Later text on sheet
        // paper gets a random centerY in [0, 1), while on roll paper it keeps the centerY it was
        // constructed with.
        if (note != null && note.elementList.isEmpty()) {
            textElement.centerY = 0.12f;
        } else if (!isPaperRoll()) {
            textElement.centerY = new Random().nextFloat();
        }
        textElement.isVip = SpUtils.get("Typeface", "tattooLastIsVip", Boolean.FALSE).booleanValue();
        textElement.resourceId = textElement.typefaceId;
        // Looks the typeface up in noteTypefaces and the loaded groups. The groups are empty until
        // loadTypefaceGroups has filled typefaceGroups.
        String fontCategoryId = findTypefaceCategory(textElement.resourceId);
        if (TextUtils.isEmpty(fontCategoryId)) {
            // fallback category which we cached before
            fontCategoryId = fontCategory;
        }
        putMaterialGroup(textElement.id, fontCategoryId);
        addElement(textElement);
    }

    public Bitmap getOriginalBitmap() {
        TattooImageElement element = getSelectedImageElement();
        return element != null ? element.image.oriBitmap : null;
    }

    public void setLineDraftId(String lineDraftId) {
        this.lineDraftId = lineDraftId;
    }

    /**
     * Crops the selected image's oriBitmap by a rectangle given as fractions of the bitmap,
     * honouring its flips. onImageCropped then writes the result to a new file and rebuilds the
     * bitmap chain. With no selected image, the callback is never called.
     */
    public void cropSelectedImage(LifecycleOwner owner, RectF cropRatioRectF, boolean isTattoo,
            Consumer<Boolean> callback) {
        TattooImageElement imageElement = getSelectedImageElement();
        if (imageElement == null) {
            return;
        }
        Image image = imageElement.image;
        cropBitmapAsyncInternal(owner, cropRatioRectF, imageElement, image,
                bitmap -> onImageCropped(image, cropRatioRectF, imageElement, isTattoo, callback, bitmap));
    }

    /**
     * Runs on an io thread from applyGeneratedImage, and checks the request id both before
     * touching the image and again at the end. A request cancelled during the rebuild therefore
     * returns false, and the completion step is skipped. The downloaded draft becomes
     * lineDraftBitmap, filter and adjust are rebuilt in chain order, and the bitmap and trace id
     * are cached on this image and then on every element sharing its path.
     */
    private Boolean lambdaRunwareImage(long requestId, Image image, Bitmap lineDraftBitmap, String lineDraftId,
            String runwareTraceId, String imagePath) throws Exception {
        if (!isCurrentRequest(requestId)) {
            return Boolean.FALSE;
        }
        image.lineDraftBitmap = lineDraftBitmap;
        image.filterBitmap = buildFilterBitmap(image);
        image.adjustBitmap = buildAdjustBitmap(image);
        image.addRunwareBitmap(lineDraftId, lineDraftBitmap);
        if (!TextUtils.isEmpty(runwareTraceId)) {
            image.putRunwareTraceId(lineDraftId, runwareTraceId);
        }
        applyRunwareResult(imagePath, lineDraftId, lineDraftBitmap, runwareTraceId);
        return isCurrentRequest(requestId);
    }

    public void setScrollToOriginal(boolean scrollToOriginal) {
        this.scrollToOriginal = scrollToOriginal;
    }

    /**
     * Converts a fractional crop rectangle to pixels, mirroring it first for flipped images so the
     * crop matches what the user saw. When the rectangle is empty or out of range, or createBitmap
     * throws, the source bitmap itself is returned. Callers test identity with the source to
     * detect that no crop happened.
     */
    public final Bitmap cropBitmap(Bitmap sourceBitmap, RectF cropRatioRectF, boolean isFlipX, boolean isFlipY) {
        RectF cropRatioRectFTemp = new RectF(cropRatioRectF);
        // Mirroring swaps and complements the edges: left 0.1 and right 0.4 become left 0.6 and
        // right 0.9. On a 1000 px wide bitmap the crop then spans pixels 600 to 900.
        if (isFlipX) {
            float temp = cropRatioRectFTemp.left;
            cropRatioRectFTemp.left = 1 - cropRatioRectFTemp.right;
            cropRatioRectFTemp.right = 1 - temp;
        }
        if (isFlipY) {
            float temp = cropRatioRectFTemp.top;
            cropRatioRectFTemp.top = 1 - cropRatioRectFTemp.bottom;
            cropRatioRectFTemp.bottom = 1 - temp;
        }
        Rect cropRect = new Rect();
        // Flooring the start edges and ceiling the end edges widens the rectangle to whole pixels,
        // so rounding never cuts off part of the selected area.
        cropRect.left = (int) Math.floor(cropRatioRectFTemp.left * sourceBitmap.getWidth());
        cropRect.top = (int) Math.floor(cropRatioRectFTemp.top * sourceBitmap.getHeight());
        cropRect.right = (int) Math.ceil(cropRatioRectFTemp.right * sourceBitmap.getWidth());
        cropRect.bottom = (int) Math.ceil(cropRatioRectFTemp.bottom * sourceBitmap.getHeight());
        int cropWidth = cropRect.width();
        int cropHeight = cropRect.height();
        // Width and height are clipped so createBitmap stays within the source. For example, a
        // right edge of 1.01 on a 100 px bitmap rounds to 101 and the width is cut back to 100.
        if (cropRect.width() + cropRect.left > sourceBitmap.getWidth()) {
            cropWidth = sourceBitmap.getWidth() - cropRect.left;
        }
        if (cropRect.height() + cropRect.top > sourceBitmap.getHeight()) {
            cropHeight = sourceBitmap.getHeight() - cropRect.top;
        }
        if ((cropRect.left < sourceBitmap.getWidth() && cropRect.top < sourceBitmap.getHeight())
                && cropWidth > 0 && cropHeight > 0) {
            try {
                return Bitmap.createBitmap(
                        sourceBitmap,
                        cropRect.left,
                        cropRect.top,
                        cropWidth,
                        cropHeight
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for an empty or out-of-range rectangle or a failed createBitmap; returning the
        // same object tells callers nothing was cropped.
        return sourceBitmap;
    }

    public MutableLiveData<String> getMaterialIdLiveData() {
        return materialIdLiveData;
    }

    public void selectTypeface(LandaNiaTypeface mSelectTypeface) {
        selectedTypefaceLiveData.setValue(mSelectTypeface);
    }

    @android.annotation.SuppressLint("CheckResult")
    public void loadPrintFreeItems(LifecycleOwner owner) {
        // Trims the stored print records for the connected printer model in the background.
        // Completion and errors are both ignored, and the subscription ends when the owner is
        // destroyed.
        lineDraftDraftRequests.trimRecordsAsync(PrinterManager.getInstance().getModel())
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(() -> {
                }, throwable -> {
                });
    }

    /**
     * Counts the remaining image slots: the model limit from getMaxElementCount minus images that
     * did not come from the material panel, never below zero. With a 16-element limit and 3
     * imported images this gives 13; material and text elements do not count.
     */
    public int getElementCount() {
        return Math.max(0, getMaxElementCount() - countNonTemplateImages());
    }

    public void selectCategory(String categoryId) {
        categoryLiveData.postValue(categoryId);
    }

    /**
     * Main-thread final step of a runware request, which does nothing for a superseded request.
     * Otherwise it marks the result applied and clears pendingRequestId. It then reports true to
     * both the callback and generateDoneLiveData and resets scrollToOriginal. Credits are deducted
     * only for members, with the quantity taken from the size of the result list.
     */
    public final void applyRunwareCompletion(long requestId, String lineDraftId, boolean isReplace,
            Consumer<Boolean> callback, int subtractQuantity, Image image) {
        if (!isCurrentRequest(requestId)) {
            return;
        }
        isProcessing = true;
        pendingRequestId = -1L;
        Boolean done = Boolean.TRUE;
        callback.accept(done);
        generateDoneLiveData.setValue(done);
        setScrollToOriginal(false);
        if (CreditHelper.isMember()) {
            trackCredits(subtractQuantity, image);
        }
    }

    /**
     * Gathers the paid resources the note uses: VIP typefaces from text elements, VIP materials
     * from image elements, member-filter line drafts from other images, and a pending VIP material
     * not yet placed. entryPoints is a set, so each kind is listed once however many elements use
     * it. Any exception yields null, as does a missing note.
     */
    @Nullable
    public VipResourceCollectResult collectVipResources() {
        try {
            List<LandaNiaElement> elements = getElementList();
            if (elements == null) {
                return null;
            }
            VipResourceCollectResult collectResult = new VipResourceCollectResult();
            Set<String> entryPoints = new HashSet<>();
            for (LandaNiaElement element : elements) {
                if (element instanceof TattooTextElement) {
                    TattooTextElement textElement = (TattooTextElement) element;
                    if (textElement.isVip && !TextUtils.isEmpty(textElement.resourceId)) {
                        String fontId = getElementFontIdInternal(element);
                        collectResult.add(textElement.resourceId,
                                new TagResourceEntity("纹身字体", fontId, textElement.resourceId));
                        entryPoints.add("字体");
                    }
                    continue;
                }
                if (element instanceof TattooImageElement) {
                    TattooImageElement imageElement = (TattooImageElement) element;
                    if (imageElement.isVipMaterial && !TextUtils.isEmpty(imageElement.resourceId)) {
                        String materialGroup = getImageFontIdInternal(imageElement);
                        collectResult.add(imageElement.resourceId,
                                new TagResourceEntity("纹身素材", materialGroup, imageElement.resourceId));
                        entryPoints.add("素材");
                        continue;
                    }
                    // An image that is a VIP material is reported only as a material, because of
                    // the continue above, even if its line draft is also a member filter.
                    if (imageElement.image != null && imageElement.image.lineDraft != null
                            && imageElement.image.lineDraft.isMemberFilter()
                            && !TextUtils.isEmpty(imageElement.image.lineDraft.lineDraftId)) {
                        collectResult.add(imageElement.image.lineDraft.lineDraftId,
                                new TagResourceEntity("转线稿", null, imageElement.image.lineDraft.lineDraftId));
                        entryPoints.add("转线稿");
                    }
                }
            }
            // A material chosen but not yet built into an element still counts. Its group is
            // materialGroupId or, failing that, the series id parsed from materialInfoJson.
            if (isVipMaterialPending && !TextUtils.isEmpty(vipMaterialResourceId)) {
                String materialGroup = !TextUtils.isEmpty(materialGroupId)
                        ? materialGroupId
                        : getMaterialSeriesId();
                collectResult.add(vipMaterialResourceId,
                        new TagResourceEntity("纹身素材", materialGroup, vipMaterialResourceId));
                entryPoints.add("素材");
            }
            collectResult.entryPoints.addAll(entryPoints);
            return collectResult;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Switches the selected image to another line draft; material panel images and unchanged
     * drafts are rejected with false. A cached runware draft only needs filter and adjust rebuilt
     * off the main thread, while an uncached one starts a new remote request. Local drafts rebuild
     * the whole chain in lambdaRefreshElementImage.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void changeLineDraft(LifecycleOwner owner, LineDraftEntity lineDraftEntity, Consumer<Boolean> callback) {
        TattooImageElement element = getSelectedImageElement();
        if (element != null) {
            Image image = element.image;
            LineDraftEntity lineDraft;
            // A draft counts as changed when its id differs, or when the id matches but thickness
            // or detail differ. The assignment inside the condition runs only when the ids match,
            // so lineDraft is set whenever the last two comparisons are evaluated.
            if (image != null && !element.fromTattooMaterialPanel
                    && (!TextUtils.equals(image.lineDraft.lineDraftId, lineDraftEntity.lineDraftId)
                    || (lineDraft = element.image.lineDraft).thicknessValue != lineDraftEntity.thicknessValue
                    || lineDraft.detailValue != lineDraftEntity.detailValue)) {
                Image currentImage = element.image;
                // The new entity is assigned before any bitmap work, so requestRunwareLineDraft
                // and the builders read the new id and values.
                currentImage.lineDraft = lineDraftEntity;
                if (lineDraftEntity.isRunwareLineDraft()) {
                    Bitmap runwareForId = currentImage.getRunwareForId(lineDraftEntity.lineDraftId);
                    if (runwareForId != null) {
                        currentImage.lineDraftBitmap = runwareForId;
                        compositeDisposable.add(LifecycleOwnerBinder.bind(owner,
                                Single.fromCallable(() -> {
                                    currentImage.filterBitmap = buildFilterBitmap(currentImage);
                                    currentImage.adjustBitmap = buildAdjustBitmap(currentImage);
                                    return Boolean.TRUE;
                                }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), callback)
                                .subscribe(result -> callback.accept(result), throwable -> callback.accept(Boolean.FALSE)));
                    } else {
                        // resetRequest inside restartGenerating increments requestSeq first. The
                        // request started next captures a fresh id, and any earlier request still
                        // in flight is ignored when it answers.
                        restartGenerating();
                        requestRunwareLineDraft(currentImage, false, callback);
                    }
                } else {
                    compositeDisposable.add(LifecycleOwnerBinder.bind(owner,
                            Single.fromCallable(() -> lambdaRefreshElementImage(element))
                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), callback)
                            .subscribe(result -> callback.accept(result), throwable -> callback.accept(Boolean.FALSE)));
                }
                return;
            }
        }
        // Reached when nothing is selected, when the selection is not an image, or when the draft
        // is rejected above.
        callback.accept(Boolean.FALSE);
    }

    /**
     * Invalidates any running runware request, then pulses generatingLiveData false and then true.
     * setValue delivers synchronously, so observers see both values even when it was already true.
     * It must be called on the main thread.
     */
    public final void restartGenerating() {
        resetRequest();
        generatingLiveData.setValue(Boolean.FALSE);
        generatingLiveData.setValue(Boolean.TRUE);
    }

    /**
     * Draws the elements in list order onto a new printWidth by printHeight bitmap, so later
     * elements end up on top. Image elements use their adjustBitmap, text elements their
     * printBitmap, and elements without a bitmap are skipped. The scale argument converts the
     * elements' actualCenter coordinates into output pixels.
     */
    public Bitmap renderNoteBitmap(List<LandaNiaElement> freeItemList, int printWidth, int printHeight, float scale) {
        Bitmap resultBitmap = Bitmap.createBitmap(printWidth, printHeight, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = BitmapCanvasFactory.clearAndCreateCanvas(resultBitmap, -1, resultBitmap);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        for (LandaNiaElement element : freeItemList) {
            Bitmap bitmap = null;
            if (element instanceof TattooImageElement) {
                Image image = ((TattooImageElement) element).image;
                bitmap = image.adjustBitmap;
            } else if (element instanceof TattooTextElement) {
                TattooTextElement textElement = (TattooTextElement) element;
                bitmap = textElement.printBitmap;
            }

            if (bitmap == null) {
                continue;
            }

            Matrix bitmapMatrix = new Matrix();
            // Both axes scale by printWidth because element sizes are fractions of the width. With
            // width 0.5, height 0.25 and printWidth 1000, the bitmap becomes 500 by 250 px
            // whatever its source size.
            bitmapMatrix.setScale(
                    (element.width * printWidth) / bitmap.getWidth(),
                    (element.height * printWidth) / bitmap.getHeight()
            );
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), bitmapMatrix, true);

            Matrix matrix = new Matrix();
            if (element instanceof TattooImageElement) {
                TattooImageElement imageElement = (TattooImageElement) element;
                if (imageElement.isFlipX) {
                    matrix.postScale(-1f, 1);
                }
                if (imageElement.isFlipY) {
                    matrix.postScale(1, -1f);
                }
            }
            // snap angles close to a multiple of 90 degrees
            float degree = element.degree;
            // Java's % keeps the sign, so negative remainders are shifted into [0, 90). For
            // example, 93 leaves 3 and snaps to 90, -2 leaves -2, is shifted to 88 and snaps to 0,
            // and 45 stays unchanged.
            float degreeTemp = degree % 90;
            if (degreeTemp < 0) {
                degreeTemp += 90;
            }
            if (degreeTemp <= 4) {
                degree -= degreeTemp;
            } else if (degreeTemp >= 86) {
                degree += 90 - degreeTemp;
            }
            matrix.postRotate(degree);
            RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rectF);
            float cx = rectF.centerX();
            float cy = rectF.centerY();
            // The rotated bounds are mapped first so their centre is known. Translating by the
            // difference puts that centre at scale times actualCenterX and actualCenterY, whatever
            // rotation and flips did to the origin.
            matrix.postTranslate(
                    scale * element.actualCenterX - cx,
                    scale * element.actualCenterY - cy
            );

            resultCanvas.drawBitmap(bitmap, matrix, paint);
        }

        return resultBitmap;
    }

    /**
     * Maps the grid size to a layout code, checking 4 before 3 before 2. In millimetre mode either
     * dimension decides, so (2, 3) gives 50 and (1, 1) gives 10.
     */
    public int getPrintLayoutCode() {
        Pair<Integer, Integer> gridSize = getGridSizeInternal();
        if (isUnitMm()) {
            if (gridSize.first == 4 || gridSize.second == 4) {
                return 100;
            } else if (gridSize.first == 3 || gridSize.second == 3) {
                return 50;
            } else if (gridSize.first == 2 || gridSize.second == 2) {
                return 20;
            } else {
                return 10;
            }
        }

        // Inch mode weighs the two dimensions differently: second 4 or 3, or first 4, gives 4;
        // first 3 or second 2 gives 2; anything else gives 1. So (2, 3) gives 4 and (3, 1) gives
        // 2.
        if (gridSize.second == 4) {
            return 4;
        }
        if (gridSize.first == 4 || gridSize.second == 3) {
            return 4;
        } else if (gridSize.first == 3 || gridSize.second == 2) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Applies one line draft to every image element through applyLineDraftToElements, bound to the
     * owner's lifecycle. The callback gets true when the loop completes and false on any
     * exception.
     */
    public void applyLineDraftToAll(LifecycleOwner owner, LineDraftEntity lineDraftEntity, Consumer<Boolean> callback) {
        compositeDisposable.add(LifecycleOwnerBinder.bind(owner,
                Single.fromCallable(() -> applyLineDraftToElements(lineDraftEntity)), callback)
                .subscribe(result -> callback.accept(result), throwable -> callback.accept(Boolean.FALSE)));
    }

    /**
     * Reorders elementList to follow the edit view's element views, so list order matches the view
     * stack. List entries with no view are dropped, and views whose element is not in the list are
     * skipped. The list object itself is kept and refilled.
     */
    public final void sortElementsByView(LandaNiaEditView noteEditView) {
        HashMap<String, LandaNiaElement> elementMap = new HashMap<>();
        List<LandaNiaElement> elements = getElementList();
        if (elements != null && !elements.isEmpty()) {
            for (LandaNiaElement element : elements) {
                elementMap.put(element.id, element);
            }
            List<LandaNiaElementView> allItemView = noteEditView.getAllItemView();
            ArrayList<LandaNiaElement> sortedElements = new ArrayList<>();
            for (LandaNiaElementView view : allItemView) {
                LandaNiaElement element = elementMap.get(view.getElement().id);
                if (element != null) {
                    sortedElements.add(element);
                }
            }
            elements.clear();
            elements.addAll(sortedElements);
        }
    }

    /**
     * Captures the edit view at the paper's print width and saves it to the gallery in a Single
     * bound to the activity. The callback gets true only when the save returns a non-null result,
     * and false on failure or exception.
     */
    public void saveNoteImage(AppCompatActivity activity, LandaNiaEditView itemView, Consumer<Boolean> callback) {
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity, Single.create(emitter -> {
            emitter.onSuccess(ImageFileUtil.saveBitmapToGallery(activity,
                    ClickUtil.captureView(itemView, currentPaperSize().getWidth())) != null);
        }), callback).subscribe(result -> callback.accept((Boolean) result), throwable -> {
            throwable.printStackTrace();
            callback.accept(Boolean.FALSE);
        }));
    }

    public MutableLiveData<Boolean> getLineDraftLoadingLiveData() {
        return lineDraftLoadingLiveData;
    }

    public void loadImageUrl(LifecycleOwner owner, String imgUrl, Consumer<String> callback) {
        compositeDisposable.add(LifecycleOwnerBinder.bind(owner,
                Single.fromCallable(() -> lambdaLoadImage(imgUrl, owner)), callback)
                .subscribe(result -> callback.accept(result), throwable -> callback.accept(null)));
    }

    /**
     * Credits are deducted only when the image's line draft has a style id. The amount per unit
     * comes from the draft's getCredits, and the quantity comes from the caller.
     */
    public final void trackCredits(int quantity, Image image) {
        if (image != null) {
            LineDraftEntity lineDraft = image.lineDraft;
            if (lineDraft != null && !TextUtils.isEmpty(lineDraft.styleId)) {
                LineDraftEntity currentLineDraft = image.lineDraft;
                double credits = currentLineDraft.getCredits();
                deductCredits(quantity, currentLineDraft.styleId, credits, CreditsFucType.LINE_ART);
            }
        }
    }

    /**
     * Applying the filter already in use does nothing. Otherwise a new GPU filter is created for
     * the id and filter and adjust are rebuilt from oriBitmap, leaving the line draft bitmap as it
     * is.
     */
    public void applyFilter(FilterInfo filterInfo) {
        TattooImageElement element = getSelectedImageElement();
        if (element != null) {
            Image image = element.image;
            int filterId = image.filterId;
            int id = filterInfo.id;
            if (filterId == id) {
                return;
            }
            image.filterId = id;
            GPUImageFilter gpuFilter = image.gpuFilter = FilterFactory.createFilter(id);
            image.filterBitmap = BitmapOps.applyFilterForEdit(image.oriBitmap, gpuFilter, image.brightness, image.contrast,
                    image.lineDraftStrength, image.filterId);
            image.adjustBitmap = buildAdjustBitmap(image);
        }
    }

    public String getLineDraftId() {
        return lineDraftId;
    }

    /**
     * Copies a layout snapshot onto the element and moves it to the end of the list without
     * emitting refreshEvent.
     */
    public void applyLayoutParam(LandaNiaElement element, LandaNiaLayoutParam noteLayoutParam) {
        element.centerX = noteLayoutParam.centerX;
        element.centerY = noteLayoutParam.centerY;
        element.width = noteLayoutParam.width;
        element.height = noteLayoutParam.height;
        element.degree = noteLayoutParam.degree;
        moveElementToTop(element, false);
    }

    public void trackPrintClick() {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType("button");
        event.setElementName("print");
        event.setElementTitle("打印");
        AppElementClickEvent.trackEvent(event);
    }

    // millimeters are rounded, otherwise the value is converted to inches
    public String formatLength(float number) {
        // In millimetre mode, 12.6 is rounded to 13 before formatting. In inch mode, 25.4 becomes
        // 1.0.
        return LengthUtils.formatNumber((double) (isUnitMm() ? Math.round(number) : number / 25.4F));
    }

    /**
     * Returns null when no image is selected. The values are copied into a new entity, so changing
     * it does not touch the image until applyAdjust is called.
     */
    public AdjustValueEntity getAdjustValue() {
        AdjustValueEntity adjustValueEntity = new AdjustValueEntity();
        TattooImageElement imageElement = getSelectedImageElement();
        if (imageElement != null) {
            Image image = imageElement.image;
            adjustValueEntity.sharpen = image.sharpen;
            adjustValueEntity.brightness = image.brightness;
            adjustValueEntity.contrast = image.contrast;
            adjustValueEntity.saturation = image.saturation;
            return adjustValueEntity;
        }
        return null;
    }

    /**
     * Builds a duplicate of an image element from its file path, on the Single in
     * checkImageElement. Settings are copied and oriBitmap is reloaded. The bitmap chain is then
     * rebuilt, or reset for material panel images. Only on roll paper is a position computed;
     * otherwise the copy keeps the position its constructor gives.
     */
    private TattooImageElement copyImageElement(LandaNiaEditView vEditArea, TattooImageElement element)
            throws Exception {
        TattooImageElement copyElement = new TattooImageElement();
        if (isPaperRoll()) {
            float heightRatio = (float) vEditArea.getHeight() / vEditArea.getWidth();
            float marginRatio = (float) FreeItemView.ICON_SIZE / vEditArea.getWidth();
            Rect rect = getElementRect(vEditArea.findElementById(element.id));
            float bottomRatio = (float) rect.bottom / vEditArea.getWidth();
            float topRatio = (float) rect.top / vEditArea.getWidth();
            // Positions are fractions of the view width. If the original's bottom plus one icon
            // margin reaches the bottom of the view, the copy goes to the top; otherwise it goes
            // just below. For example, with a 1000 px wide, 1500 px high view and a rect from 200
            // to 400, centerY is 0.1 + 0.4 = 0.5.
            copyElement.centerY = marginRatio + bottomRatio >= heightRatio
                    ? (bottomRatio - topRatio) / 2.0F
                    : (bottomRatio - topRatio) / 2.0F + bottomRatio;
            copyElement.centerX = element.centerX;
        }
        Image image = new Image(element.image.path);
        copyElement.image = image;
        copyElement.width = element.width;
        copyElement.height = element.height;
        copyElement.isFlipX = element.isFlipX;
        copyElement.isFlipY = element.isFlipY;
        copyElement.degree = element.degree;
        copyElement.isMaterial = element.isMaterial;
        boolean fromPanel = copyElement.fromTattooMaterialPanel = element.fromTattooMaterialPanel;
        copyElement.imagePath = element.imagePath;
        Image sourceImage = element.image;
        image.path = sourceImage.path;
        if (!fromPanel) {
            // The line draft is deep copied, so later draft edits on the copy leave the original
            // alone. The runware bitmap and trace id maps are copied too, so cached drafts carry
            // over.
            image.lineDraft = LineDraftEntity.deepCopy(sourceImage.lineDraft);
            Image copyImage = copyElement.image;
            Image originImage = element.image;
            copyImage.smartBetaDetailValue = originImage.smartBetaDetailValue;
            copyImage.smartBetaThicknessValue = originImage.smartBetaThicknessValue;
            copyImage.lineDraftGpuFilter = originImage.lineDraftGpuFilter;
            copyImage.mRunwareBitmapMap = RequestParamUtils.copyBitmapMap(originImage.mRunwareBitmapMap);
            if (element.image.mRunwareTraceIdMap != null) {
                copyElement.image.mRunwareTraceIdMap = new HashMap<>(element.image.mRunwareTraceIdMap);
            }
        }
        Image copyImage = copyElement.image;
        Image originImage = element.image;
        copyImage.filterId = originImage.filterId;
        copyImage.brightness = originImage.brightness;
        copyImage.contrast = originImage.contrast;
        copyImage.saturation = originImage.saturation;
        copyImage.sharpen = originImage.sharpen;
        // VIP materials load through loadVipBitmap, so they get the same minimum print width as
        // when they were first added.
        if (element.isVipMaterial) {
            copyImage.oriBitmap = loadVipBitmap(originImage.path);
        } else {
            copyImage.oriBitmap = PrintImageUtils.loadScaled(originImage.path);
        }
        // Material panel copies get a fresh default draft through resetMaterialLineDraft. Other
        // copies rebuild the chain in order, since each builder reads the bitmap the previous one
        // produced.
        if (copyElement.fromTattooMaterialPanel) {
            resetMaterialLineDraft(copyElement);
        } else {
            Image lineDraftImage = copyElement.image;
            lineDraftImage.lineDraftBitmap = buildLineDraftBitmap(lineDraftImage);
            Image filterImage = copyElement.image;
            filterImage.filterBitmap = buildFilterBitmap(filterImage);
            Image adjustImage = copyElement.image;
            adjustImage.adjustBitmap = buildAdjustBitmap(adjustImage);
        }
        Float height;
        // The copy's ratio comes from the original's width and height when both are set and height
        // is positive. Failing that, it takes the stored ratio, and as a last resort the rebuilt
        // adjustBitmap's aspect.
        if (element.width != null && (height = element.height) != null && height > 0.0F) {
            copyElement.ratio = element.width / element.height;
        } else {
            Float ratio = element.ratio;
            if (ratio != null) {
                copyElement.ratio = ratio;
            } else {
                copyElement.ratio = (float) copyElement.image.adjustBitmap.getWidth()
                        / copyElement.image.adjustBitmap.getHeight();
            }
        }
        copyElement.isVipMaterial = element.isVipMaterial;
        copyElement.buttonOverLapOffset = element.buttonOverLapOffset;
        addCutThumbnail(copyElement.id, copyElement.image.oriBitmap);
        return copyElement;
    }

    /**
     * Only a selected text element is changed, and it is moved to the top of the list without a
     * refresh event.
     */
    public void updateTextElement(String text) {
        LandaNiaElement element = selectedElement;
        if (element != null && element instanceof TattooTextElement) {
            TattooTextElement textElement = (TattooTextElement) element;
            textElement.text = text;
            moveElementToTop(textElement, false);
        }
    }

    /**
     * Reports a download result with the resource types and ids used in the note. VIP material
     * ids, a pending material included, are added once each. Typeface ids are added once per text
     * element without de-duplication, with "-1" for a missing id and one type label each. Filter
     * names are attached only when some image has a known line draft.
     */
    public void trackDownloadResult(boolean isSuccess, String tagResourceList) {
        DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType("自由编辑");
        event.setSuccess(isSuccess);
        ArrayList<String> resourceTypes = new ArrayList<>();
        ArrayList<String> resourceIds = new ArrayList<>();
        if (hasMemberItem()) {
            resourceTypes.add("纹身素材");
            for (LandaNiaElement element : landaNia.elementList) {
                if (element instanceof TattooImageElement) {
                    TattooImageElement imageElement = (TattooImageElement) element;
                    if (imageElement.isVipMaterial && !TextUtils.isEmpty(imageElement.resourceId)
                            && !resourceIds.contains(imageElement.resourceId)) {
                        resourceIds.add(imageElement.resourceId);
                    }
                }
            }
            if (!TextUtils.isEmpty(vipMaterialResourceId) && !resourceIds.contains(vipMaterialResourceId)) {
                resourceIds.add(vipMaterialResourceId);
            }
        }
        List<TattooTextElement> textElements = getTextElements();
        if (!textElements.isEmpty()) {
            for (TattooTextElement element : textElements) {
                String typefaceId = element.typefaceId;
                if (typefaceId == null) {
                    typefaceId = "-1";
                }
                resourceIds.add(typefaceId);
                resourceTypes.add("纹身字体");
            }
        }
        event.setTagResourceList(tagResourceList);
        event.setResourceTypes(resourceTypes);
        event.setResourceIds(resourceIds);
        List<String> filterNames = getFilterNames();
        if (!filterNames.isEmpty()) {
            event.setFilterName(filterNames);
        }
        DownloadResultEvent.trackEvent(event);
    }

    /**
     * Shares a generated draft with every image element whose path equals imagePath, so duplicates
     * of the same picture reuse it without a new request. Paths are compared with
     * TextUtils.equals, so two null paths also match.
     */
    public final void applyRunwareResult(String imagePath, String draftId, Bitmap resultBitmap,
            @Nullable String runwareTraceId) {
        List<LandaNiaElement> elementList = getElementList();
        if (elementList != null) {
            for (LandaNiaElement element : elementList) {
                if (element instanceof TattooImageElement) {
                    TattooImageElement imageElement = (TattooImageElement) element;
                    if (!TextUtils.equals(imageElement.image.path, imagePath)) {
                        continue;
                    }
                    imageElement.image.addRunwareBitmap(draftId, resultBitmap);
                    if (!TextUtils.isEmpty(runwareTraceId)) {
                        imageElement.image.putRunwareTraceId(draftId, runwareTraceId);
                    }
                }
            }
        }
    }

    public TattooImageElement getSelectedImageElement() {
        LandaNiaElement element = getSelectedElement();
        if (element instanceof TattooImageElement) {
            return (TattooImageElement) element;
        }
        return null;
    }

    /**
     * Pulses lineDraftLoadingLiveData false and then true using postValue, which can be called
     * from any thread.
     */
    public final void notifyLineDraftLoaded() {
        lineDraftLoadingLiveData.postValue(Boolean.FALSE);
        lineDraftLoadingLiveData.postValue(Boolean.TRUE);
    }

    public void trackEditEvent(@Nullable String sourceEntry) {
        TattooEditEvent event = new TattooEditEvent(sourceEntry);
        event.trackEvent();
    }

    public Bitmap getFilterBitmap() {
        TattooImageElement landaNiaImageElement = getSelectedImageElement();
        return landaNiaImageElement != null ? BitmapOps.flipBitmap(landaNiaImageElement.image.filterBitmap,
                landaNiaImageElement.isFlipX, landaNiaImageElement.isFlipY) : null;
    }

    public MutableLiveData<LandaNiaTypeface> getSelectedTypefaceLiveData() {
        return selectedTypefaceLiveData;
    }

    public void observeElements(LifecycleOwner owner, Observer<LandaNiaElement> observer) {
        elementEvent.observe(owner, observer);
    }

    public void trackTransferLine(LineDraftEntity lineDraftEntity, String entrance) {
        ArrayList<String> effectNames = new ArrayList<>();
        effectNames.add(lineDraftEntity.getLineDraftNameZh());
        TransferLineEvent event = new TransferLineEvent();
        event.setEntrance(entrance);
        event.setFilterName(effectNames);
        TransferLineEvent.trackEvent(event);
    }

    /**
     * Last step of the chain: sharpen, brightness, contrast and saturation are applied to
     * filterBitmap. filterBitmap must therefore be current before this is called.
     */
    public Bitmap buildAdjustBitmap(Image image) {
        return BitmapOps.applyAdjustments(image.filterBitmap, image.sharpen, image.brightness, image.contrast, image.saturation);
    }

    public MutableLiveData<String> getCategoryLiveData() {
        return categoryLiveData;
    }

    public void observeRefresh(LifecycleOwner owner, Observer<Void> observer) {
        refreshEvent.observe(owner, observer);
    }

    /**
     * True when the selected image has a runware draft with both its draft bitmap and adjusted
     * bitmap built. As a side effect it sets isProcessing, which resetRequest clears.
     */
    public boolean hasPendingLineDraft() {
        TattooImageElement landaNiaImageElement = getSelectedImageElement();
        if (landaNiaImageElement != null && landaNiaImageElement.image != null
                && landaNiaImageElement.image.lineDraft != null) {
            LineDraftEntity lineDraftEntity = landaNiaImageElement.image.lineDraft;
            if (lineDraftEntity.isRunwareLineDraft() && landaNiaImageElement.image.lineDraftBitmap != null
                    && landaNiaImageElement.image.adjustBitmap != null) {
                if (isProcessing) {
                    return true;
                }
                isProcessing = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a preview of the selected image with flips and the current filter applied to
     * adjustBitmap. It is redrawn into a bitmap of the same width whose height follows oriBitmap's
     * aspect ratio. For example, a 600 px wide preview of a 2000 by 1000 original comes out 600 by
     * 300.
     */
    public Bitmap getLineDraftPreview() {
        TattooImageElement element = getSelectedImageElement();
        if (element != null) {
            Bitmap lineDraftBitmap = BitmapOps.flipAndApplyFilterForEdit(element.image.adjustBitmap, element.isFlipX,
                    element.isFlipY, element.image.gpuFilter, element.image.brightness, element.image.contrast,
                    element.image.lineDraftStrength, element.image.filterId);
            // keep the aspect ratio of the original bitmap
            float ratio = (float) element.image.oriBitmap.getWidth() / element.image.oriBitmap.getHeight();
            Bitmap resultBp = Bitmap.createBitmap(lineDraftBitmap.getWidth(),
                    (int) (lineDraftBitmap.getWidth() / ratio), Bitmap.Config.ARGB_8888);
            Canvas resultCanvas = BitmapCanvasFactory.clearAndCreateCanvas(resultBp, -1, resultBp);
            Matrix bitmapMatrix = new Matrix();
            // The x scale is 1 and the y scale stretches the preview's height to width divided by
            // ratio, so the drawing fills the new bitmap exactly.
            bitmapMatrix.setScale(
                    (lineDraftBitmap.getWidth()) / (float) lineDraftBitmap.getWidth(),
                    (int) (lineDraftBitmap.getWidth() / ratio) / (float) lineDraftBitmap.getHeight()
            );
            resultCanvas.drawBitmap(lineDraftBitmap, bitmapMatrix, null);
            return resultBp;
        }
        return null;
    }

    public LandaNiaElement getSelectedElement() {
        return selectedElement;
    }

    public void observePrintSize(LifecycleOwner owner, Observer<Integer> observer) {
        printSizeLiveData.observe(owner, observer);
    }

    public void loadTextTypefaces() {
        for (LandaNiaElement element : landaNia.elementList) {
            if (element instanceof TattooTextElement) {
                trackTypefacePrint(((TattooTextElement) element).typefaceId);
            }
        }
    }

    /**
     * Middle step of the chain. On a special or simulated printer with a line draft present, the
     * GPU filter is applied to the draft. Otherwise Quin filters use the style routine and all
     * other filters the GPU filter, both on oriBitmap. Callers must rebuild lineDraftBitmap first
     * when the draft changed.
     */
    public Bitmap buildFilterBitmap(Image image) {
        if (PrinterUtils.isSpecialOrSimulated() && image.lineDraftBitmap != null) {
            return BitmapOps.applyGpuFilter(image.lineDraftBitmap, image.gpuFilter, true);
        }
        if (FilterInfo.isQuinFilter(image.filterId)) {
            return BitmapOps.applyStyleFilter(image.oriBitmap, image.filterId);
        } else {
            return BitmapOps.applyGpuFilter(image.oriBitmap, image.gpuFilter, true);
        }
    }

    public MutableLiveData<Boolean> getGeneratingLiveData() {
        return generatingLiveData;
    }

    /**
     * Builds one element per path on the Single in addImages. For each it loads or upscales the
     * bitmap, builds the chain, records a thumbnail and picks a size and position. A null list
     * gives an empty result, and any exception aborts the whole batch with an error.
     */
    private List<TattooImageElement> buildImageElements(List<String> imagePathList, boolean lineDraftUsedAll,
            LandaNiaEditView vEditArea, float itemMinSizeMM, boolean isAddImg) throws Exception {
        ArrayList<TattooImageElement> imageElements = new ArrayList<>();
        if (imagePathList != null) {
            int size = imagePathList.size();
            float itemWidth = TattooItemLayout.getItemScale(size, DEFAULT_CM_WIDTH);
            float[] centerXs = TattooItemLayout.getXPositions(size);
            float[] centerYs = TattooItemLayout.getYPositions(size);
            for (int i = 0; i < size; i++) {
                TattooImageElement element = new TattooImageElement();
                element.image = new Image(imagePathList.get(i));
                // With lineDraftUsedAll, the draft and its GPU filter come from the selected
                // image. Then the draft of the first image element in the note replaces the draft
                // when there is one. The entity is shared, not copied.
                if (lineDraftUsedAll) {
                    LandaNiaElement selected = getSelectedElement();
                    if (selected instanceof TattooImageElement) {
                        Image selectedImage = ((TattooImageElement) selected).image;
                        if (selectedImage != null) {
                            Image image = element.image;
                            image.lineDraftGpuFilter = selectedImage.lineDraftGpuFilter;
                            image.lineDraft = selectedImage.lineDraft;
                        }
                    }
                    LineDraftEntity entity = findLineDraftInNote();
                    if (entity != null) {
                        element.image.lineDraft = entity;
                    }
                }
                // The pending VIP flag applies to the first element only and is cleared right
                // away. A batch of several images therefore marks just the first one as VIP.
                if (isVipMaterialPending) {
                    element.isVipMaterial = true;
                    element.isMaterial = true;
                    element.resourceId = vipMaterialResourceId;
                    putMaterialGroup(element.id, materialGroupId);
                    isVipMaterialPending = false;
                }
                Bitmap bitmap = element.isVipMaterial
                        ? loadVipBitmap(imagePathList.get(i))
                        : PrintImageUtils.loadScaled(imagePathList.get(i));
                element.image.oriBitmap = bitmap;
                imageElements.add(element);
                Image image = element.image;
                image.lineDraftBitmap = buildLineDraftBitmap(image);
                image.filterBitmap = buildFilterBitmap(image);
                image.adjustBitmap = buildAdjustBitmap(image);
                element.ratio = (float) element.image.adjustBitmap.getWidth() / element.image.adjustBitmap.getHeight();
                // Roll paper fits each image here and restacks the batch later in addImages. On
                // sheets, a multi-image batch that is not an add uses the preset grid positions. A
                // single image, or an add, gets DEFAULT_CM_WIDTH when the note already has
                // elements and is fitted to the paper when it is empty.
                if (isPaperRoll()) {
                    fitImageElement(vEditArea, element, itemMinSizeMM);
                } else if (imagePathList.size() != 1 && !isAddImg) {
                    element.centerX = centerXs[i];
                    element.centerY = centerYs[i];
                    element.width = itemWidth;
                } else {
                    LandaNia note = this.landaNia;
                    if (note != null && !note.elementList.isEmpty()) {
                        element.width = DEFAULT_CM_WIDTH;
                    } else {
                        fitImageElement(vEditArea, element, itemMinSizeMM);
                    }
                }
                addCutThumbnail(element.id, element.image.oriBitmap);
            }
        }
        return imageElements;
    }

    public void observeSelection(LifecycleOwner owner, Observer<LandaNiaElement> observer) {
        elementSelectEvent.observe(owner, observer);
    }

    /**
     * Takes a cropped bitmap as the new original; when the crop produced the same object, nothing
     * changes. Runware drafts come from the cache that cropRunwareList has re-keyed for the new
     * path, while local drafts are rebuilt only for tattoo edits. The element ratio follows the
     * new original, and then filter and adjust are rebuilt.
     */
    public final void updateCroppedImage(Bitmap cropBitmap, Image image, TattooImageElement imageElement,
            boolean isTattoo) {
        if (cropBitmap != null && cropBitmap != image.oriBitmap) {
            image.oriBitmap = cropBitmap;
            LineDraftEntity lineDraft = image.lineDraft;
            if (lineDraft != null && lineDraft.isRunwareLineDraft()) {
                image.lineDraftBitmap = image.getRunwareForId(image.lineDraft.lineDraftId);
            } else if (isTattoo) {
                image.lineDraftBitmap = buildLineDraftBitmap(image);
            }
            imageElement.ratio = (float) image.oriBitmap.getWidth() / image.oriBitmap.getHeight();
            image.filterBitmap = buildFilterBitmap(image);
            image.adjustBitmap = buildAdjustBitmap(image);
        }
    }

    /**
     * Turns oriBitmap into the line draft chosen by lineDraft.lineDraftId, routing each listed id
     * to a BitmapOps routine with the draft's parameters. Unlisted ids use the cached runware
     * bitmap for runware drafts, which is null if none was fetched, and the GPU styling filter
     * otherwise.
     */
    public Bitmap buildLineDraftBitmap(Image image) {
        Bitmap resultBitmap;
        switch (image.lineDraft.lineDraftId) {
            case "1":
                resultBitmap = BitmapOps.cityFilterByView(image.oriBitmap, image.lineDraft.getBlockSize(),
                        image.lineDraft.getSlope());
                break;
            case "2":
            case "3":
            case "4":
            case "5":
            case "8":
                resultBitmap = BitmapOps.filterDraftByView(image.oriBitmap, image.lineDraft.getAreaLimit(),
                        image.lineDraft.getDetailValue(), image.lineDraft.getThicknessValue());
                break;
            case "6":
            case "7":
                resultBitmap = BitmapOps.cityFilterBodyByView(image.oriBitmap, image.lineDraft.detailValue,
                        image.lineDraft.thicknessValue);
                break;
            case "9":
                resultBitmap = BitmapOps.applyBrightnessContrast(image.oriBitmap, image.lineDraft.getDetailValue(), 100,
                        image.lineDraft.getThicknessValue(), 0);
                break;
            case "10":
                resultBitmap = BitmapOps.cityFilterHeadByView(image.oriBitmap, image.lineDraft.getLineDraftStrength());
                break;
            case "101":
                // Unlike the default branch, this id styles a copy of the original that
                // XNvUtil.addBackground has processed.
                Bitmap oriBitmap = XNvUtil.addBackground(image.oriBitmap, -1);
                resultBitmap = BitmapOps.applyStylingWithGpu(oriBitmap, image.lineDraftGpuFilter,
                        image.lineDraft.lineDraftStrength, image.lineDraft.isSmartBeta,
                        image.lineDraft.detailValue, image.lineDraft.thicknessValue);
                break;
            case "102":
                resultBitmap = BitmapOps.copyBitmapIfValid(XNvUtil.addBackground(image.oriBitmap, -1));
                break;
            default:
                if (image.lineDraft.isRunwareLineDraft()) {
                    resultBitmap = image.getRunwareForId(image.lineDraft.lineDraftId);
                } else {
                    Bitmap filterOriginBitmap = image.oriBitmap;
                    resultBitmap = BitmapOps.applyStylingWithGpu(filterOriginBitmap, image.lineDraftGpuFilter,
                            image.lineDraft.lineDraftStrength, image.lineDraft.isSmartBeta,
                            image.lineDraft.detailValue, image.lineDraft.thicknessValue);
                }
                break;
        }
        return resultBitmap;
    }

    /**
     * Printable size of the whole grid: the first grid value multiplies the paper width, and the
     * second multiplies the height except on roll paper. Grid (2, 3) on 400 by 600 paper gives 800
     * by 1800, or 800 by 600 on roll paper.
     */
    public Size getPrintSize() {
        Paper paper = PaperManager.getSelectedPaper();
        Size paperSize = PrinterManager.getInstance().getPrintSize(paper);
        Pair<Integer, Integer> gridSize = getGridSizeInternal();
        int printWidth = gridSize.first * paperSize.getWidth();
        int printHeight = isPaperRoll() ? paperSize.getHeight() : paperSize.getHeight() * gridSize.second;
        return new Size(printWidth, printHeight);
    }

    /**
     * Every newly added element becomes the selection and is announced on elementEvent. Its
     * recordId is cleared first, even when it carried one.
     */
    public final void addElement(LandaNiaElement element) {
        element.recordId = null;
        landaNia.elementList.add(element);
        selectedElement = element;
        elementEvent.emit(element);
        needsPrintUpdate();
    }

    public Bitmap getOriginalPreview() {
        TattooImageElement imageElement = getSelectedImageElement();
        return imageElement != null
                ? BitmapOps.flipBitmap(imageElement.image.oriBitmap, imageElement.isFlipX, imageElement.isFlipY)
                : null;
    }

    public Size getPaperSize() {
        Paper paper = PaperManager.getSelectedPaper();
        return PrinterManager.getInstance().getPrintSize(paper);
    }

    /**
     * Moves the element to the end of the list so that it is drawn on top.
     */
    public void moveElementToTop(LandaNiaElement element, boolean callModifyEvent) {
        // updateTime is stamped before the index check, so it changes even when the element is not
        // in the list and the method returns early.
        element.updateTime = System.currentTimeMillis();
        List<LandaNiaElement> elements = landaNia.elementList;
        int index = elements.indexOf(element);
        if (index == -1) {
            return;
        }
        if (index != elements.size() - 1) {
            elements.remove(index);
            elements.add(element);
        }
        if (callModifyEvent) {
            refreshEvent.emit(null);
        }
    }

    /**
     * Captures the edit view scaled to the selected paper's print width and passes it through
     * XNvUtil.addBackground.
     */
    public final Bitmap captureNoteBitmap(LandaNiaEditView noteEditView, boolean isTattooRecord) {
        return XNvUtil.addBackground(ClickUtil.captureView(noteEditView, currentPaperSize().getWidth()), -1);
    }

    @NonNull
    public List<TattooTextElement> getTextElements() {
        ArrayList<TattooTextElement> textElements = new ArrayList<>();
        List<LandaNiaElement> elements = getElementList();
        if (elements != null && !elements.isEmpty()) {
            for (LandaNiaElement element : elements) {
                if (element instanceof TattooTextElement) {
                    textElements.add((TattooTextElement) element);
                }
            }
        }
        return textElements;
    }

    /**
     * Builds an element for a tattoo material file. It is marked as a panel material and grouped
     * under groupId, and loaded at the VIP minimum width when VIP. It then gets the full bitmap
     * chain and the default size. An empty path, or a bitmap that cannot be loaded, returns null
     * before any chain work.
     */
    private TattooImageElement createMaterial(String materialLocalPath, boolean isVipMaterial, String resourceId,
            String groupId) throws Exception {
        if (TextUtils.isEmpty(materialLocalPath)) {
            return null;
        }
        TattooImageElement element = new TattooImageElement();
        element.image = new Image(materialLocalPath);
        element.isMaterial = true;
        element.fromTattooMaterialPanel = true;
        element.isVipMaterial = isVipMaterial;
        if (!TextUtils.isEmpty(resourceId)) {
            element.resourceId = resourceId;
        }
        putMaterialGroup(element.id, groupId);
        if (isVipMaterial) {
            element.image.oriBitmap = loadVipBitmap(materialLocalPath);
        } else {
            element.image.oriBitmap = PrintImageUtils.loadScaled(materialLocalPath);
        }
        Image originalImage = element.image;
        if (originalImage.oriBitmap == null) {
            return null;
        }
        originalImage.lineDraftBitmap = buildLineDraftBitmap(originalImage);
        originalImage.filterBitmap = buildFilterBitmap(originalImage);
        originalImage.adjustBitmap = buildAdjustBitmap(originalImage);
        element.ratio = (float) originalImage.adjustBitmap.getWidth() / originalImage.adjustBitmap.getHeight();
        setDefaultSize(element);
        addCutThumbnail(element.id, element.image.oriBitmap);
        return element;
    }

    /**
     * Affects only the currently selected image element with this id, because findImageElement
     * searches nothing else.
     */
    public void setElementDegree(String id, float degree) {
        LandaNiaElement element = findImageElement(id);
        if (element != null) {
            element.degree = degree;
        }
    }

    public Bitmap getAdjustPreview() {
        TattooImageElement imageElement = getSelectedImageElement();
        return imageElement != null
                ? BitmapOps.flipBitmap(imageElement.image.adjustBitmap, imageElement.isFlipX, imageElement.isFlipY)
                : null;
    }

    /**
     * Fetches typeface groups: all groups on inch models and a narrower set otherwise. Code 2000
     * with a records list counts as success, and then the virtual collection group is prepended.
     * Any other code or a null list reports false without touching the current groups. A network
     * error additionally posts null to typefaceGroupsLiveData.
     */
    public void loadTypefaceGroups(LifecycleOwner owner,
            Consumer<Pair<Boolean, List<TattooTypefaceGroup>>> callback) {
        Single request = PrinterManager.isInchModel() ? typefaceApi.fetchAllTypefaceGroups() : typefaceApi.fetchTypefaceGroups();
        compositeDisposable.add(request.compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(response -> {
                    QuinResult result = (QuinResult) response;
                    if (result != null && result.code == 2000) {
                        List<TattooTypefaceGroup> records =
                                (List<TattooTypefaceGroup>) ((PageRecords) result.data).records;
                        if (records != null) {
                            // virtual category for collected typefaces
                            TattooTypefaceGroup group = new TattooTypefaceGroup();
                            group.setCategoryId(collectCategoryId);
                            group.setCategoryName(
                                    ResourceUtils.getContext().getString(R.string.collect_category_name)
                            );
                            // Inserted at index 0, so every server group found by
                            // findTypefaceGroupIndex sits one index higher. Each successful load
                            // replaces the groups of the one before.
                            records.add(0, group);
                            typefaceGroups.clear();
                            typefaceGroups.addAll(records);
                            typefaceGroupsLiveData.postValue(records);
                            callback.accept(new Pair<>(Boolean.TRUE, records));
                            return;
                        }
                    }
                    callback.accept(new Pair<>(Boolean.FALSE, null));
                }, throwable -> {
                    typefaceGroupsLiveData.postValue(null);
                    callback.accept(new Pair<>(Boolean.FALSE, null));
                }));
    }

    /**
     * Roll paper stacks the element below the existing ones. With a laid-out view, the element
     * goes to a random spot inside the visible band. Before the view has a size, x is drawn in [0,
     * 1) and y between visibleStartRatio and visibleEndRatio.
     */
    private void loadImageSuccess(Consumer<Boolean> consumer, LandaNiaEditView vEditArea, float itemMinSizeMM,
            float visibleStartRatio, float visibleEndRatio, TattooImageElement element) {
        if (element == null) {
            consumer.accept(Boolean.FALSE);
            return;
        }
        if (isPaperRoll()) {
            ArrayList<TattooImageElement> imageElements = new ArrayList<>();
            imageElements.add(element);
            layoutImageElements(imageElements, vEditArea, itemMinSizeMM);
        } else if (vEditArea.getWidth() > 0 && vEditArea.getHeight() > 0) {
            randomizePosition(element, visibleStartRatio, visibleEndRatio, vEditArea.getWidth(), vEditArea.getHeight());
        } else {
            element.centerX = (float) Math.random();
            element.centerY = (visibleEndRatio - visibleStartRatio) * (float) Math.random() + visibleStartRatio;
        }
        addElement(element);
        consumer.accept(Boolean.TRUE);
    }

    /**
     * Maps print settings to analytics labels. Anti-crease STRONG, WEAK and CLOSE get names, and
     * other values map to null. Density 1 is Light, 3 Strong and 4 Extra Strong; every other
     * value, including 2, is Moderate.
     */
    public void trackPreviewPrint(AntiCrease antiCrease, int antiWrinkle) {
        HashMap<String, String> params = new HashMap<>();
        String antiCreaseStrength;
        switch (antiCrease) {
            case STRONG:
                antiCreaseStrength = "Strong";
                break;
            case WEAK:
                antiCreaseStrength = "Weak";
                break;
            case CLOSE:
                antiCreaseStrength = "Close";
                break;
            default:
                antiCreaseStrength = null;
                break;
        }
        params.put("AntiWrinkle", antiCreaseStrength);
        String printIntensity;
        switch (antiWrinkle) {
            case 1:
                printIntensity = "Light";
                break;
            case 3:
                printIntensity = "Strong";
                break;
            case 4:
                printIntensity = "Extra Strong";
                break;
            default:
                printIntensity = "Moderate";
                break;
        }
        params.put("PrintDensity", printIntensity);
        Analytics.track("ac_Tattoo_FreeEdit_Previewprint", params);
    }

    /**
     * Starts a remote line draft request for the image's current draft id using its oriBitmap.
     * Without a network connection the callback gets false and a network fail state is set through
     * setValue, so this must run on the main thread. It does not increment requestSeq itself, so
     * callers call restartGenerating first to get a fresh id.
     */
    public final void requestRunwareLineDraft(Image image, boolean isReplace, Consumer<Boolean> callback) {
        if (!NetworkUtil.isNetworkConnected()) {
            callback.accept(Boolean.FALSE);
            failStateLiveData.setValue(FailState.NETWORK_AVAILABLE);
            return;
        }
        // The captured id travels with every callback, and onRunwareGenerated and the error
        // handler drop the answer once requestSeq has moved on. The subscription is kept in
        // compositeDisposable2 so resetPendingState can dispose it.
        long requestId = requestSeq;
        String lineDraftId = image.lineDraft.lineDraftId;
        loadingLiveData.postValue(Boolean.TRUE);
        io.reactivex.rxjava3.core.Observable request = lineDraftDataSource.requestLineDraft(lineDraftId, image.oriBitmap);
        compositeDisposable2.add(request.subscribe(
                (io.reactivex.rxjava3.functions.Consumer<QuinResult>) result -> onRunwareGenerated(requestId, isReplace, callback, image, lineDraftId, result),
                (io.reactivex.rxjava3.functions.Consumer<Throwable>) throwable -> {
                    if (!isCurrentRequest(requestId)) {
                        return;
                    }
                    handleLineDraftResult(null, isReplace, callback, requestId);
                }));
    }

    /**
     * Returns the position of a category in typefaceGroups, or -1 for an empty id or no match.
     * After a successful load, the collection group occupies index 0.
     */
    public int findTypefaceGroupIndex(String categoryId) {
        if (!TextUtils.isEmpty(categoryId) && typefaceGroups != null) {
            for (int i = 0; i < typefaceGroups.size(); i++) {
                if (TextUtils.equals(categoryId, typefaceGroups.get(i).getCategoryId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Parses materialInfoJson as a TattooMaterial and returns its series id. Empty input, a null
     * parse result and a parse exception all give null.
     */
    @Nullable
    public final String getMaterialSeriesId() {
        if (TextUtils.isEmpty(materialInfoJson)) {
            return null;
        }
        try {
            TattooMaterial material = GsonUtils.getGson().fromJson(materialInfoJson, TattooMaterial.class);
            return material != null ? material.getSeriesId() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @android.annotation.SuppressLint("CheckResult")
    public void saveNotePreview(LifecycleOwner owner, LandaNiaEditView noteEditView, Consumer<Bitmap> callback) {
        LifecycleOwnerBinder.bind(owner,
                Single.fromCallable(() -> XNvUtil.addBackground(captureNoteBitmap(noteEditView, false), -1)), callback)
                .subscribe(bitmap -> callback.accept((Bitmap) bitmap), throwable -> callback.accept(null));
    }

    public TattooTypefaceGroup findCategoryGroup(String categoryId) {
        if (typefaceGroups != null) {
            return typefaceGroups.stream()
                    .filter(group -> TextUtils.equals(group.getCategoryId(), categoryId))
                    .findFirst().orElse(null);
        }
        return null;
    }

    /**
     * Re-keys cached runware drafts after a crop. The bitmaps for every known runware draft id are
     * read before the map is cleared and before image.path changes, because keys are built from
     * the path. Each is cropped with the same rectangle, without flips, and stored under a key
     * made from the new path. Drafts whose crop returned the source unchanged are dropped.
     */
    private Boolean cropRunwareList(Image image, Bitmap croppedBitmap, RectF cropRatioRectF) throws Exception {
        HashMap<String, Bitmap> append = new HashMap<>();
        HashMap<String, Bitmap> origins = new HashMap<>();
        for (String id : LineDraftDataSource.getInstance().getRunwareDraftIds()) {
            Bitmap origin = image.getRunwareForId(id);
            if (origin != null) {
                origins.put(id, origin);
            }
        }
        image.mRunwareBitmapMap.clear();
        image.path = ImageFileUtil.saveBitmapWithGeneratedName(croppedBitmap);
        for (String key : origins.keySet()) {
            Bitmap bitmap = origins.get(key);
            if (bitmap != null) {
                Bitmap cropBitmap = cropBitmap(bitmap, cropRatioRectF, false, false);
                if (cropBitmap != null && cropBitmap != bitmap) {
                    append.put(BitmapDiskCache.toCacheKey(image.path + key), cropBitmap);
                }
            }
        }
        image.mRunwareBitmapMap.putAll(append);
        return Boolean.TRUE;
    }

    /**
     * Delegates to BitmapOps.cropBitmapAsync with the element's flips and forwards whatever bitmap
     * that call delivers.
     */
    public final void cropBitmapAsyncInternal(LifecycleOwner owner, RectF cropRatioRectF, TattooImageElement element,
            Image image, Consumer<Bitmap> callback) {
        BitmapOps.cropBitmapAsync(owner, cropRatioRectF, image.oriBitmap, element.isFlipX, element.isFlipY,
                bitmap -> callback.accept(bitmap));
    }

    /**
     * Captures the edit view, using the content height on roll paper and the view height
     * otherwise. For grid printing, grid lines and a border are drawn onto the capture. In tattoo
     * mode the capture is instead cut to that height.
     */
    public final Bitmap captureEditArea(LandaNiaEditView vEditArea) {
        int canvasWidth = vEditArea.getWidth();
        int canvasHeight;
        if (isPaperRoll()) {
            canvasHeight = vEditArea.computeContentHeight(false, false);
        } else {
            canvasHeight = vEditArea.getHeight();
        }
        Bitmap resultBp = ClickUtil.captureView(vEditArea);
        if (!isTattooMode()) {
            // draw the grid and the outer border
            Canvas canvas = new Canvas(resultBp);
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#ADB1B8"));
            float strokeWidth = DensityUtils.dp2px(2.0F);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            Pair<Integer, Integer> gridSizeInternal = getGridSizeInternal();
            // Integer division, so cells are whole pixels: width 1000 with first 3 gives 333 px
            // cells and lines at 333 and 666.
            int itemWidth = canvasWidth / gridSizeInternal.first;
            int itemHeight = canvasHeight / gridSizeInternal.second;
            for (int i = 1; i < gridSizeInternal.first; i++) {
                float x = i * itemWidth;
                canvas.drawLine(x, 1, x, canvasHeight - 1, paint);
            }
            for (int i = 1; i < gridSizeInternal.second; i++) {
                float y = i * itemHeight;
                canvas.drawLine(1, y, canvasWidth - 1, y, paint);
            }
            // The border lines are inset by half the stroke width, so the whole stroke lies inside
            // the bitmap instead of half of it being clipped at the edges.
            float line = strokeWidth / 2;
            canvas.drawLine(0, line, canvasWidth, line, paint);
            canvas.drawLine(0, canvasHeight - line, canvasWidth, canvasHeight - line, paint);
            canvas.drawLine(line, 0, line, canvasHeight, paint);
            canvas.drawLine(canvasWidth - line, 0, canvasWidth - line, canvasHeight, paint);
        } else {
            // Keeps the top canvasHeight rows; canvasHeight must not exceed the captured height,
            // or createBitmap throws.
            resultBp = Bitmap.createBitmap(resultBp, 0, 0, resultBp.getWidth(), canvasHeight);
        }
        return resultBp;
    }

    public List<TattooTypefaceGroup> getTypefaceGroups() {
        return typefaceGroups;
    }

    /**
     * Empty element or group ids are ignored, so an existing mapping is never cleared through
     * here. A repeated element id overwrites its earlier group.
     */
    public void putMaterialGroup(String elementId, @Nullable String groupId) {
        if (!TextUtils.isEmpty(elementId) && !TextUtils.isEmpty(groupId)) {
            materialGroupMap.put(elementId, groupId);
        }
    }

    /**
     * Picks the element with the largest centerY. The search starts at 0, so elements with
     * negative centerY are never chosen, and ties go to the later element. An empty note returns
     * null.
     */
    public LandaNiaElement findLowestElement() {
        LandaNiaElement lowestElement = null;
        float lowerY = 0;
        for (LandaNiaElement element : landaNia.elementList) {
            if (element.centerY >= lowerY) {
                lowerY = element.centerY;
                lowestElement = element;
            }
        }
        return lowestElement;
    }

    public MutableLiveData<List<TattooTypefaceGroup>> getTypefaceGroupsLiveData() {
        return typefaceGroupsLiveData;
    }

    /**
     * Drops the element and its group mapping. If it was selected, the selection is cleared and
     * null is emitted on elementSelectEvent. An image element's oriBitmap is recycled, so nothing
     * else may draw it afterwards.
     */
    public void removeElement(LandaNiaElement element) {
        landaNia.elementList.remove(element);
        if (element != null) {
            materialGroupMap.remove(element.id);
        }
        if (element == selectedElement) {
            selectedElement = null;
            elementSelectEvent.emit(null);
        }
        if (element instanceof TattooImageElement) {
            Image image = ((TattooImageElement) element).image;
            if (image != null && image.oriBitmap != null) {
                image.oriBitmap.recycle();
            }
        }
    }

    public MutableLiveData<String> getElementIdLiveData() {
        return elementIdLiveData;
    }

    public List<LandaNiaTypeface> getNoteTypefaces(String categoryId) {
        TattooTypefaceGroup typefaceGroup = findCategoryGroup(categoryId);
        if (typefaceGroup != null) {
            return typefaceGroup.noteTypefaceList;
        }
        return null;
    }

    /**
     * Without cached runware drafts, the crop is saved and applied at once. With cached drafts,
     * cropRunwareList first saves the file and re-keys the cache on an io thread.
     * updateCroppedImage waits for that step, so the runware lookup finds the new key. A null crop
     * reports false.
     */
    private void onImageCropped(Image image, RectF cropRatioRectF, TattooImageElement imageElement, boolean isTattoo,
            Consumer<Boolean> callback, Bitmap bitmap) {
        if (bitmap != null) {
            if (!image.mRunwareBitmapMap.isEmpty()) {
                compositeDisposable.add(Single.fromCallable(() -> cropRunwareList(image, bitmap, cropRatioRectF))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            updateCroppedImage(bitmap, image, imageElement, isTattoo);
                            callback.accept(Boolean.TRUE);
                        }, throwable -> {
                            ((Throwable) throwable).printStackTrace();
                            callback.accept(Boolean.FALSE);
                        }));
            } else {
                image.path = ImageFileUtil.saveBitmapWithGeneratedName(bitmap);
                updateCroppedImage(bitmap, image, imageElement, isTattoo);
                callback.accept(Boolean.TRUE);
            }
        } else {
            callback.accept(Boolean.FALSE);
        }
    }

    /**
     * Swaps the selected element's picture for the file at path while keeping its draft choice.
     * Adjustments are reset, the old draft id is remembered, and the new bitmap gets a background.
     * The element ratio follows it, and cached runware drafts are cleared since they belong to the
     * old picture. A runware draft then triggers a request in replace mode; any other draft
     * rebuilds the chain off the main thread.
     */
    public void replaceImage(LifecycleOwner owner, String path, Consumer<Boolean> callback) {
        TattooImageElement element = getSelectedImageElement();
        if (element == null) {
            callback.accept(Boolean.FALSE);
            return;
        }
        Image image = element.image;
        if (image != null) {
            LineDraftEntity lineDraft = image.lineDraft;
            String lastLineDraftId;
            if (lineDraft != null) {
                lastLineDraftId = lineDraft.lineDraftId;
            } else {
                lastLineDraftId = null;
            }
            image.mLastSelectLineDraftId = lastLineDraftId;
            image.sharpen = 0;
            image.brightness = 0;
            image.contrast = 0;
            image.saturation = 0;
            // For draft "9", the detail and thickness values are zeroed as well.
            if (lineDraft != null && TextUtils.equals("9", lastLineDraftId)) {
                LineDraftEntity currentLineDraft = image.lineDraft;
                currentLineDraft.detailValue = 0;
                currentLineDraft.thicknessValue = 0;
            }
        }
        Bitmap bitmap = XNvUtil.addBackground(PrintImageUtils.loadScaled(path), -1);
        element.imagePath = path;
        image.path = path;
        image.oriBitmap = bitmap;
        element.ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        element.image.clearRunwareBitmap();
        Image newImage = LineDraftDataSource.getInstance().applyDraftToImage(image);
        LineDraftEntity newLineDraft = newImage.lineDraft;
        if (newLineDraft != null && newLineDraft.isRunwareLineDraft()) {
            Bitmap runwareForId = newImage.getRunwareForId(newImage.lineDraft.lineDraftId);
            if (runwareForId != null) {
                newImage.lineDraftBitmap = runwareForId;
                compositeDisposable.add(LifecycleOwnerBinder.bind(owner,
                        Single.fromCallable(() -> {
                            newImage.filterBitmap = buildFilterBitmap(newImage);
                            newImage.adjustBitmap = buildAdjustBitmap(newImage);
                            return Boolean.TRUE;
                        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), callback)
                        .subscribe(result -> callback.accept(result), throwable -> callback.accept(Boolean.FALSE)));
            } else {
                restartGenerating();
                requestRunwareLineDraft(newImage, true, callback);
            }
        } else {
            compositeDisposable.add(LifecycleOwnerBinder.bind(owner, Single.fromCallable(this::lambdaBuildFilterAdjust), callback)
                    .subscribe(result -> callback.accept(result), throwable -> callback.accept(Boolean.FALSE)));
        }
    }

    public List<LandaNiaTypeface> getNoteTypefaceList() {
        return noteTypefaces;
    }

    /**
     * Maps failures to fail states: null and unknown codes to FAIL, 6005 to EXPIRE, 6006 to
     * EXCEED_FREE_TIMES and 60049 to VIOLATION. Superseded requests are ignored. postValue lets
     * this run on background threads.
     */
    public final void handleLineDraftResult(QuinResult<?> result, boolean isReplace, Consumer<Boolean> callback,
            long requestId) {
        if (!isCurrentRequest(requestId)) {
            return;
        }
        if (result == null) {
            failStateLiveData.postValue(FailState.FAIL);
        } else if (result.code == 6005) {
            failStateLiveData.postValue(FailState.EXPIRE);
        } else if (result.code == 6006) {
            failStateLiveData.postValue(FailState.EXCEED_FREE_TIMES);
        } else if (result.code == 60049) {
            failStateLiveData.postValue(FailState.VIOLATION);
        } else {
            failStateLiveData.postValue(FailState.FAIL);
        }
        // In replace mode, the selected element's chain is rebuilt from the draft that
        // applyDraftToImage yields, and the callback gets true. Outside replace mode the callback
        // is not called here.
        if (isReplace) {
            TattooImageElement element = getSelectedImageElement();
            if (element != null && element.image != null) {
                Image image = LineDraftDataSource.getInstance().applyDraftToImage(element.image);
                element.image = image;
                image.lineDraftBitmap = buildLineDraftBitmap(image);
                element.image.filterBitmap = buildFilterBitmap(element.image);
                element.image.adjustBitmap = buildAdjustBitmap(element.image);
                Bitmap oriBitmap = element.image.oriBitmap;
                if (oriBitmap != null) {
                    element.ratio = (float) oriBitmap.getWidth() / element.image.oriBitmap.getHeight();
                }
            }
            callback.accept(Boolean.TRUE);
        }
    }

    /**
     * Uses the same thumbnail pipeline as addCutThumbnail, but updates only the first entry with
     * this id. An unknown id changes nothing, and null or recycled bitmaps are ignored.
     */
    public void updateCutThumbnail(String id, Bitmap oriBitmap) {
        if (oriBitmap == null || oriBitmap.isRecycled()) {
            return;
        }
        int width = DensityUtils.dp2px(72.0F);
        Bitmap compressBitmap = PrintImageUtils.resizeImage(oriBitmap, width, oriBitmap.getHeight() * width / oriBitmap.getWidth());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressBitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);
        byte[] bytes = baos.toByteArray();
        Bitmap thumbnail = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        for (CutThumbnailEntity entity : cutThumbnails) {
            if (TextUtils.equals(id, entity.id)) {
                entity.thumbnail = thumbnail;
                break;
            }
        }
    }

    /**
     * Returns the draft of the first image element in list order, or null when the note has no
     * image.
     */
    public final LineDraftEntity findLineDraftInNote() {
        LandaNia note = this.landaNia;
        if (note != null && note.elementList != null) {
            for (LandaNiaElement element : note.elementList) {
                if (element instanceof TattooImageElement) {
                    return ((TattooImageElement) element).image.lineDraft;
                }
            }
        }
        return null;
    }

    // scales up bitmaps that are narrower than the minimum print width
    public final Bitmap loadVipBitmap(String source) {
        Bitmap bitmap = PrintImageUtils.loadScaled(source);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The minimum width is 148 mm expressed in pixels. At 0.1 mm per pixel that is 1480 px, so
        // a 1000 by 500 bitmap is resized to 1480 by 740. Bitmaps at least that wide are returned
        // unchanged.
        int minWidth = (int) (148.0 / PrinterManager.getInstance().getMmPerPixel());
        return width < minWidth
                ? PrintImageUtils.resizeImage(bitmap, minWidth, (int) (height * ((float) minWidth / width)))
                : bitmap;
    }

    /**
     * Material panel images get a new default draft, no GPU filter and zero smart beta values, and
     * then the full chain is rebuilt. Other images and null are ignored.
     */
    public final void resetMaterialLineDraft(TattooImageElement imageElement) {
        if (imageElement != null) {
            Image image = imageElement.image;
            if (image != null && imageElement.fromTattooMaterialPanel) {
                image.lineDraft = new LineDraftEntity();
                image.lineDraftGpuFilter = null;
                image.smartBetaDetailValue = 0;
                image.smartBetaThicknessValue = 0;
                image.mLastSelectLineDraftId = "0";
                Image newImage = LineDraftDataSource.getInstance().applyDraftToImage(image);
                newImage.lineDraftBitmap = buildLineDraftBitmap(newImage);
                newImage.filterBitmap = buildFilterBitmap(newImage);
                newImage.adjustBitmap = buildAdjustBitmap(newImage);
            }
        }
    }

    /**
     * Tattoo mode uses a single cell. Otherwise roll paper reads only the row count, and gridded
     * paper reads rows and columns from SpUtils, each defaulting to 1. The result is cached, so
     * later preference changes are not seen by this instance.
     */
    public Pair<Integer, Integer> getGridSizeInternal() {
        if (this.gridSize.first != 0 && this.gridSize.second != 0) {
            return this.gridSize;
        }
        int row = 1;
        int column = 1;
        if (!isTattooMode()) {
            if (isPaperRoll()) {
                row = SpUtils.get("Image", "tattooCutRollPaperRow", 1).intValue();
            } else {
                row = SpUtils.get("Image", "tattooCutRow", 1).intValue();
                column = SpUtils.get("Image", "tattooCutColumn", 1).intValue();
            }
        }
        this.gridSize = new Pair<>(row, column);
        return this.gridSize;
    }

    public boolean hasEmptyText() {
        for (LandaNiaElement element : landaNia.elementList) {
            if (element instanceof TattooTextElement && ((TattooTextElement) element).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The group registered in materialGroupMap wins. Text elements fall back to their typeface's
     * category, and other elements with no mapping give null.
     */
    @Nullable
    public final String getElementFontIdInternal(LandaNiaElement element) {
        if (element == null) {
            return null;
        }
        String groupId = materialGroupMap.get(element.id);
        if (!TextUtils.isEmpty(groupId)) {
            return groupId;
        }
        if (element instanceof TattooTextElement) {
            return findTypefaceCategory(((TattooTextElement) element).typefaceId);
        }
        return null;
    }

    /**
     * Inch printers size text by paper: 8 for two inch, 12 for three inch, 16 for four inch and 28
     * otherwise. With no paper selected, or on other printers, the size is 28.
     */
    public final int getFontSizeInternal() {
        Paper paper = PaperManager.getSelectedPaper();
        if (paper != null && PrinterManager.isInchModel()) {
            PaperSizeUtil.InchSize inchSize = PaperSizeUtil.toInchSize(paper);
            switch (inchSize) {
                case TWO_INCH:
                    return 8;
                case THREE_INCH:
                    return 12;
                case FOUR_INCH:
                    return 16;
                default:
                    return 28;
            }
        }
        return 28;
    }

    public boolean hasTextElement() {
        for (LandaNiaElement element : landaNia.elementList) {
            if (element instanceof TattooTextElement) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public String getElementTypefaceName(@Nullable LandaNiaElement element) {
        return getElementFontIdInternal(element);
    }

    public List<LandaNiaElement> getElementList() {
        LandaNia note = this.landaNia;
        return note == null ? null : note.elementList;
    }

    public void setTattooEdit(boolean isTattooEdit) {
        this.isTattooEdit = isTattooEdit;
    }

    /**
     * Handles the remote answer. Success needs code 2000 and a non-empty data list whose first
     * entry has an image url; any gap goes to handleLineDraftResult with the raw result. The first
     * entry's image is downloaded and applied through applyGeneratedImage, with the list size as
     * the credit quantity.
     */
    private void onRunwareGenerated(long requestId, boolean isReplace, Consumer<Boolean> callback, Image image,
            String lineDraftId, QuinResult result) throws Throwable {
        if (!isCurrentRequest(requestId)) {
            return;
        }
        if (result != null && result.code == 2000) {
            Object data = result.data;
            if (data != null && !((List) data).isEmpty()) {
                notifyLineDraftLoaded();
                String imageUrl = ((LineDraftGenerate) ((List) result.data).get(0)).getImageUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    Bitmap bitmap = ImageLoader.fetchBitmap(imageUrl);
                    // The request is checked again after the download, so a newer request or a
                    // cancel in the meantime discards this bitmap.
                    if (!isCurrentRequest(requestId)) {
                        return;
                    }
                    if (bitmap == null) {
                        handleLineDraftResult(null, isReplace, callback, requestId);
                    } else {
                        String logId = result.logId;
                        String path = image.path;
                        int size = ((List) result.data).size();
                        // pendingRequestId marks this request as being applied until
                        // applyRunwareCompletion clears it.
                        pendingRequestId = requestId;
                        notifyLineDraftLoaded();
                        applyGeneratedImage(requestId, image, lineDraftId, bitmap, logId, path, isReplace, callback, size);
                    }
                } else {
                    handleLineDraftResult(result, isReplace, callback, requestId);
                }
            } else {
                handleLineDraftResult(result, isReplace, callback, requestId);
            }
        } else {
            handleLineDraftResult(result, isReplace, callback, requestId);
        }
    }

    /**
     * Falls back from the element's registered group to the pending material's group when the
     * element carries the pending VIP resource id. That in turn falls back to the series id from
     * materialInfoJson.
     */
    @Nullable
    public final String getImageFontIdInternal(TattooImageElement imageElement) {
        String groupId = getElementFontIdInternal(imageElement);
        if (!TextUtils.isEmpty(groupId)) {
            return groupId;
        }
        if (!TextUtils.isEmpty(vipMaterialResourceId)
                && TextUtils.equals(vipMaterialResourceId, imageElement.resourceId)) {
            if (!TextUtils.isEmpty(materialGroupId)) {
                return materialGroupId;
            }
            return getMaterialSeriesId();
        }
        return null;
    }

    /**
     * Translates order source codes 9, 10, 11 and 34 into fixed names; every other code gives
     * null.
     */
    public String getOrderSourceName(int orderSource) {
        String name;
        if (orderSource != 34) {
            switch (orderSource) {
                case 9:
                    name = "\u7f16\u8f91\u7eb8\u6761\u9876\u90e8banner";
                    break;
                case 10:
                    name = "\u7f16\u8f91\u7eb8\u6761\u6253\u5370VIP\u7d20\u6750";
                    break;
                case 11:
                    name = "\u7f16\u8f91\u7eb8\u6761\u4fdd\u5b58VIP\u7d20\u6750";
                    break;
                default:
                    name = null;
                    break;
            }
        } else {
            name = "\u7f16\u8f91\u7eb8\u6761\u5e95\u90e8\u6a2a\u5e45";
        }
        return name;
    }

    // restores bitmaps after the note was recreated from the saved state, dropping images that can't be loaded
    public final void filterElements() {
        // Images get only gpuFilter and oriBitmap restored here, and the derived bitmaps are not
        // rebuilt. Text elements get their bubble resource looked up again from bubbleId.
        TattooTextBubbleProvider textBubbleProvider = new TattooTextBubbleProvider(0);
        landaNia.elementList = landaNia.elementList
                .stream()
                .filter(element -> {
                    if (element instanceof TattooTextElement) {
                        TattooTextElement textElement = (TattooTextElement) element;
                        textElement.bubbleRid = textBubbleProvider.getBubbleResource(textElement.bubbleId);
                        return true;
                    } else if (element instanceof TattooImageElement) {
                        TattooImageElement imageElement = (TattooImageElement) element;
                        imageElement.image.gpuFilter = FilterFactory.createFilter(imageElement.image.filterId);
                        imageElement.image.oriBitmap = PrintImageUtils.loadScaled(imageElement.image.path);
                        addCutThumbnail(imageElement.id, imageElement.image.oriBitmap);
                        // Image elements whose file no longer loads are removed; text and other
                        // elements are all kept.
                        return imageElement.image.oriBitmap != null;
                    }
                    return true;
                })
                .collect(Collectors.toList());
    }

    @Nullable
    public String getDraftImageElementName(@NonNull TattooImageElement imageElement) {
        return getImageFontIdInternal(imageElement);
    }

    /**
     * Names an entry point for actions 0 to 3, using the line draft wording when any image has a
     * member-filter draft. Any other action gives an empty string.
     */
    public String getEntryName(int action) {
        boolean hasMemberLineDraft = hasMemberLineDraft();
        switch (action) {
            case 0:
                return hasMemberLineDraft ? "纹身转线稿AI滤镜下载" : "纹身编辑器下载VIP素材";
            case 1:
                return hasMemberLineDraft ? "纹身转线稿AI滤镜打印" : "纹身编辑器打印VIP素材";
            case 2:
                return hasMemberLineDraft ? "纹身转线稿AI滤镜顶部banner" : "纹身编辑器顶部banner";
            case 3:
                return hasMemberLineDraft ? "纹身转线稿AI滤镜预览" : "纹身编辑器纹身预览";
            default:
                return "";
        }
    }

    public boolean isElementListEmpty() {
        return landaNia.elementList.isEmpty();
    }

    /**
     * Searches noteTypefaces first and returns the collection category on a match. It then
     * searches each loaded group's typeface list, skipping groups without a list, such as the
     * virtual group built in loadTypefaceGroups. Empty or unmatched ids give null.
     */
    @Nullable
    public final String findTypefaceCategory(@Nullable String typefaceId) {
        if (TextUtils.isEmpty(typefaceId)) {
            return null;
        }
        List<LandaNiaTypeface> typefaces = this.noteTypefaces;
        if (typefaces != null) {
            for (LandaNiaTypeface typeface : typefaces) {
                if (typeface != null && TextUtils.equals(typefaceId, typeface.getId())) {
                    return collectCategoryId;
                }
            }
        }
        List<TattooTypefaceGroup> groups = this.typefaceGroups;
        if (groups == null) {
            return null;
        }
        for (TattooTypefaceGroup group : groups) {
            if (group != null) {
                List<LandaNiaTypeface> noteTypefaceList = group.noteTypefaceList;
                if (noteTypefaceList == null) {
                    continue;
                }
                for (LandaNiaTypeface typeface : noteTypefaceList) {
                    if (typeface != null && TextUtils.equals(typefaceId, typeface.getId())) {
                        return group.getCategoryId();
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public String getMaterialGroupOrSeries() {
        if (!TextUtils.isEmpty(materialGroupId)) {
            return materialGroupId;
        }
        return getMaterialSeriesId();
    }

    public boolean isVipMaterialPending() {
        return isVipMaterialPending;
    }

    @Nullable
    public String getTypefaceCategory(@Nullable String typefaceId) {
        return findTypefaceCategory(typefaceId);
    }

    @Nullable
    public String getVipResourceId() {
        return vipMaterialResourceId;
    }

    /**
     * True if any element's isVip flag is set; an empty or missing note gives false.
     */
    public final boolean hasVipElement() {
        LandaNia note = this.landaNia;
        if (note != null && note.elementList != null && !note.elementList.isEmpty()) {
            for (LandaNiaElement element : this.landaNia.elementList) {
                if (element.isVip) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Flips toggle the image's flip flags, and rotations snap to the next multiple of 90 through
     * rotateCcw and rotateCw. Only image elements are handled, and no event is emitted.
     */
    public void rotateSelected(RotateEvent rotateEvent) {
        TattooImageElement imageElement = getSelectedImageElement();
        if (imageElement == null) {
            return;
        }
        switch (rotateEvent) {
            case FLIP_X:
                imageElement.isFlipX = !imageElement.isFlipX;
                break;
            case FLIP_Y:
                imageElement.isFlipY = !imageElement.isFlipY;
                break;
            case CCW:
                imageElement.degree = rotateCcw(imageElement.degree);
                break;
            case CW:
                imageElement.degree = rotateCw(imageElement.degree);
                break;
            default:
                break;
        }
    }

    /**
     * Makes a 72 dp wide thumbnail with the source's aspect ratio, passed through a PNG encode and
     * decode. It is appended even when the id already has one. Null or recycled bitmaps are
     * skipped, which covers images that failed to load in filterElements.
     */
    public void addCutThumbnail(String id, Bitmap oriBitmap) {
        if (oriBitmap == null || oriBitmap.isRecycled()) {
            return;
        }
        int width = DensityUtils.dp2px(72.0F);
        Bitmap compressBitmap = PrintImageUtils.resizeImage(oriBitmap, width, oriBitmap.getHeight() * width / oriBitmap.getWidth());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressBitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);
        byte[] bytes = baos.toByteArray();
        Bitmap thumbnail = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        cutThumbnails.add(new CutThumbnailEntity(id, thumbnail));
    }

    /**
     * Returns one id per image element with a line draft, in list order, keeping duplicates and
     * null ids.
     */
    public List<String> getLineDraftIds() {
        ArrayList<String> lineDraftIds = new ArrayList<>();
        List<LandaNiaElement> elementList = landaNia.elementList;
        if (elementList == null || elementList.isEmpty()) {
            return lineDraftIds;
        }
        for (LandaNiaElement element : landaNia.elementList) {
            if (!(element instanceof TattooImageElement)) {
                continue;
            }
            Image image = ((TattooImageElement) element).image;
            if (image == null || image.lineDraft == null) {
                continue;
            }
            lineDraftIds.add(image.lineDraft.lineDraftId);
        }
        return lineDraftIds;
    }

    /**
     * True when the note holds a VIP element or a runware draft and the user is not a member.
     */
    public boolean needsPrintUpdate() {
        return (hasVipElement() || hasRunwareElement()) && !CreditHelper.isMember();
    }

    /**
     * Steps back to the previous multiple of 90 within [0, 360). For example, 100 becomes 10 and
     * rounds up to 90, and 0 becomes -90, which wraps to 270.
     */
    public final float rotateCcw(float degree) {
        degree -= 90;
        if (degree < 0) {
            degree += 360;
        }
        float tempDegree = degree % 90;
        if (tempDegree != 0) {
            degree += 90 - tempDegree;
        }
        return degree;
    }

    public void applyAdjust(AdjustValueEntity adjustValue) {
        TattooImageElement imageElement = getSelectedImageElement();
        if (imageElement != null) {
            Image image = imageElement.image;
            if (image.sharpen == adjustValue.sharpen
                    && image.brightness == adjustValue.brightness
                    && image.contrast == adjustValue.contrast
                    && image.saturation == adjustValue.saturation) {
                return;
            }
            image.sharpen = adjustValue.sharpen;
            image.brightness = adjustValue.brightness;
            image.contrast = adjustValue.contrast;
            image.saturation = adjustValue.saturation;
            image.adjustBitmap = buildAdjustBitmap(image);
        }
    }

    /**
     * Looks up the display name of each image's draft in the data source's draft list, leaving out
     * drafts not in that list. An empty note gives an empty list.
     */
    public List<String> getFilterNames() {
        ArrayList<String> lineDraftNames = new ArrayList<>();
        LandaNia note = this.landaNia;
        if (note != null && (note.elementList == null || note.elementList.isEmpty())) {
            return lineDraftNames;
        }
        List<LineDraftEntity> lineDraftEntities = lineDraftDataSource.getLineDrafts();
        for (LandaNiaElement element : this.landaNia.elementList) {
            if (!(element instanceof TattooImageElement)) {
                continue;
            }
            Image image = ((TattooImageElement) element).image;
            if (image == null || image.lineDraft == null) {
                continue;
            }
            String lineDraftName = findLineDraftName(lineDraftEntities, image.lineDraft.lineDraftId);
            if (!TextUtils.isEmpty(lineDraftName)) {
                lineDraftNames.add(lineDraftName);
            }
        }
        return lineDraftNames;
    }

    public boolean isPendingRequestCurrent() {
        return pendingRequestId == requestSeq;
    }

    /**
     * Steps forward to the next multiple of 90 and wraps at 360. For example, 100 becomes 190 and
     * is cut to 180, and 300 becomes 390, wraps to 30 and is cut to 0.
     */
    public final float rotateCw(float degree) {
        degree += 90;
        if (degree >= 360) {
            degree -= 360;
        }
        degree -= degree % 90;
        return degree;
    }

    /**
     * Gives each element a height from its original bitmap's aspect ratio. On roll paper it also
     * stacks the batch downward from the bottom of the lowest existing element, centred
     * horizontally. All values, including the view-height limit, are fractions of the view width.
     */
    public final void layoutImageElements(List<TattooImageElement> imageElementList, LandaNiaEditView vEditArea,
            float itemMinSizeMM) {
        float designPaperLandMargin = (float) FreeItemView.ICON_SIZE / vEditArea.getWidth();
        float designPaperMinHeightRatio = (float) vEditArea.getHeight() / vEditArea.getWidth();
        float startY = 0;
        for (int i = 0; i < imageElementList.size(); i++) {
            TattooImageElement element = imageElementList.get(i);
            float ratio = (float) element.image.oriBitmap.getWidth() / element.image.oriBitmap.getHeight();
            element.height = element.width / ratio;
            // roll paper: centered horizontally, stacked vertically
            if (isPaperRoll()) {
                element.centerX = 0.5f;
                if (i == 0) {
                    LandaNiaElement lowestElement = findLowestElement();
                    if (lowestElement != null) {
                        // Only the first element measures the existing content; later elements
                        // continue from the running startY.
                        startY = (float) getElementRect(vEditArea.findElementById(
                                TextUtils.isEmpty(lowestElement.id) ? null : lowestElement.id)).bottom
                                / vEditArea.getWidth();
                    }
                }
                // When the next slot would start past the view height, stacking restarts at the
                // top, and a lone element there gets a random downward shift of 0 to 199 px. With
                // height 0.3 and margin 0.05, centerY becomes 0.175 and the next startY 0.35.
                if (startY + designPaperLandMargin >= designPaperMinHeightRatio) {
                    element.centerY = (element.height + designPaperLandMargin) / 2;
                    if (imageElementList.size() == 1) {
                        Random random = new Random();
                        float centerY = element.centerY;
                        element.centerY = (float) random.nextInt(200) / vEditArea.getWidth() + centerY;
                    }
                    startY = element.height + designPaperLandMargin;
                } else {
                    element.centerY = (element.height + designPaperLandMargin) / 2 + startY;
                    startY = element.height + startY + designPaperLandMargin;
                }
            }
        }
    }

    public List<CutThumbnailEntity> getCutThumbnails() {
        return cutThumbnails;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    /**
     * Rotates the selection, text or image, by a quarter turn with the same snapping as rotateCcw
     * and rotateCw. It then moves the element to the top and emits refreshEvent.
     */
    public void rotateSelectedElement(RotateEvent rotateEvent) {
        LandaNiaElement element = selectedElement;
        if (element == null) {
            return;
        }
        float degree = element.degree;
        float newDegree;
        if (rotateEvent == RotateEvent.CCW) {
            newDegree = degree - 90;
            if (newDegree < 0) {
                newDegree += 360;
            }
            float tempDegree = newDegree % 90;
            if (tempDegree != 0) {
                newDegree += 90 - tempDegree;
            }
        } else {
            float rotated = degree + 90;
            if (rotated >= 360) {
                rotated -= 360;
            }
            newDegree = rotated - rotated % 90;
        }
        element.degree = newDegree;
        moveElementToTop(element, true);
    }

    /**
     * Width is fixed at DEFAULT_ITEM_RATIO and height is derived from element.ratio, which must
     * already be set.
     */
    public final void setDefaultSize(TattooImageElement element) {
        element.height = (element.width = DEFAULT_ITEM_RATIO) / element.ratio;
    }

    public String getFontCategory() {
        return fontCategory;
    }

    /**
     * A request is current only while requestSeq has not moved since it started.
     */
    public final boolean isCurrentRequest(long requestId) {
        return requestId == requestSeq;
    }

    public void copyFreeItems(ComponentActivity activity, List<FreeItem> copyFreeItemList) {
        TattooFreeItemDataSource.bindFreeItems(activity, copyFreeItemList);
    }

    /**
     * Picks a random centre that keeps the element and its handle inside the view horizontally and
     * inside the visible band vertically. With width 0.4, a 60 px handle and a 600 px view, xr is
     * 0.25, so centerX falls in [0.25, 0.75). An element too wide for that is centred.
     */
    public final void randomizePosition(TattooImageElement imageElement, float visibleStartRatio, float visibleEndRatio,
            int noteWidth, int noteHeight) {
        float elementWidth = imageElement.width;
        int controlSize = LandaNiaElementView.HANDLE_SIZE;
        float canvasWidth = noteWidth;
        // horizontal half extent including the control area
        float xr = (controlSize / canvasWidth + elementWidth) / 2.0F;
        float maxCenterX = 1.0F - xr;
        if (maxCenterX < xr) {
            imageElement.centerX = 0.5f;
        } else {
            imageElement.centerX = (maxCenterX - xr) * (float) Math.random() + xr;
        }

        // The height ratio is relative to the width, so it is converted to pixels and then to a
        // fraction of the view height. With height 0.3, a 600 by 1200 view and a 60 px handle,
        // this gives (180 + 60) / 2 / 1200 = 0.1. When the band is too short, the centre goes to
        // the band's middle, clamped to [0, 1].
        float yl = (imageElement.height * canvasWidth + controlSize) / 2.0F / noteHeight;
        float startY = visibleStartRatio + yl;
        float endY = visibleEndRatio - yl;
        if (endY < startY) {
            imageElement.centerY = Math.min(1.0F, Math.max(0.0F, (visibleStartRatio + visibleEndRatio) / 2.0F));
        } else {
            imageElement.centerY = (endY - startY) * (float) Math.random() + startY;
        }
    }

    public String getFontId() {
        return fontId;
    }

    public boolean isScrollToOriginal() {
        return scrollToOriginal;
    }

    /**
     * Only the selected image element is resized; text selections are ignored.
     */
    public void setElementSize(float wRatio, float hRatio) {
        LandaNiaElement element = getSelectedImageElement();
        if (element != null) {
            element.width = wRatio;
            element.height = hRatio;
        }
    }

    /**
     * Clears the processing and pending marks, sets generateDoneLiveData to false and returns the
     * incremented counter. In-flight subscriptions keep running, but their results fail
     * isCurrentRequest.
     */
    public final long resetRequest() {
        isProcessing = false;
        pendingRequestId = -1L;
        generateDoneLiveData.postValue(Boolean.FALSE);
        return ++requestSeq;
    }

    public MutableLiveData<Boolean> getGenerateDoneLiveData() {
        return generateDoneLiveData;
    }

    public boolean isTattooMode() {
        return isTattooEdit;
    }

    /**
     * Requires a connected printer and otherwise reports false at once. The note is captured on an
     * io thread and handed to printBitmap, whose completable drives the callback. Errors anywhere
     * report false.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void printNote(LifecycleOwner owner, boolean isVIP, LandaNiaPrintViewModel printViewModel,
            LandaNiaEditView noteEditView, Consumer<Boolean> callback) {
        if (!PrinterManager.isConnected()) {
            callback.accept(Boolean.FALSE);
            return;
        }
        Single.create(emitter -> emitter.onSuccess(captureNoteBitmap(noteEditView, false)))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMapCompletable(bitmap -> printBitmap(noteEditView, isVIP, (Bitmap) bitmap))
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(() -> callback.accept(Boolean.TRUE), throwable -> callback.accept(Boolean.FALSE));
    }

    /**
     * Returns the selection's size in millimetres. Width uses the measured rect width, falling
     * back to the width ratio when that is zero, and height divides width by the ratio when it is
     * known. NaN in either dimension gives a zero size, and no selection gives null.
     */
    public SizeF getElementSizeRect() {
        LandaNiaElement element = getSelectedElement();
        if (element != null) {
            float width = element.elementRectWidth * printWidthMM;
            if (width == 0.0F) {
                width = element.width * printWidthMM;
            }
            Float ratio = element.ratio;
            float height;
            if (ratio != null) {
                height = width / ratio;
            } else {
                float elementRectWidth = element.elementRectWidth;
                // This expression reduces to elementRectHeight, so the fallback height is
                // printWidthMM times the rect height ratio.
                float rectRatio = elementRectWidth / (elementRectWidth / element.elementRectHeight);
                height = printWidthMM * rectRatio;
            }
            if (!Float.isNaN(width) && !Float.isNaN(height)) {
                return new SizeF(width, height);
            }
            return new SizeF(0.0F, 0.0F);
        }
        return null;
    }

    public MutableLiveData<FailState> getFailStateLiveData() {
        return failStateLiveData;
    }

    /**
     * Either roll paper mode counts, and every roll-paper branch in the layout and capture code
     * goes through this check.
     */
    public boolean isPaperRoll() {
        return PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled();
    }

    /**
     * Rebuilds the whole chain for the image that applyDraftToImage returns; runs on an io thread
     * from changeLineDraft.
     */
    private Boolean lambdaRefreshElementImage(TattooImageElement element) throws Exception {
        Image image = element.image;
        Image newImage = LineDraftDataSource.getInstance().applyDraftToImage(image);
        newImage.lineDraftBitmap = buildLineDraftBitmap(newImage);
        newImage.filterBitmap = buildFilterBitmap(newImage);
        newImage.adjustBitmap = buildAdjustBitmap(newImage);
        return Boolean.TRUE;
    }

    /**
     * Applies a downloaded draft off the main thread and finishes on it. Completion runs only when
     * lambdaRunwareImage reports the request still current. An exception during the rebuild
     * becomes a FAIL through handleLineDraftResult.
     */
    public final void applyGeneratedImage(long requestId, Image image, String lineDraftId, Bitmap resultBitmap,
            @Nullable String runwareTraceId, String imagePath, boolean isReplace, Consumer<Boolean> callback,
            int subtractQuantity) {
        compositeDisposable2.add(
                Single.fromCallable(
                        () -> lambdaRunwareImage(requestId, image, resultBitmap, lineDraftId, runwareTraceId, imagePath)
                ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        result -> {
                            if (Boolean.TRUE.equals(result)) {
                                applyRunwareCompletion(requestId, lineDraftId, isReplace, callback, subtractQuantity, image);
                            }
                        },
                        throwable -> handleLineDraftResult(null, isReplace, callback, requestId)
                )
        );
    }

    /**
     * Publishes the connection state with postValue, which works from any thread, and returns the
     * same flag.
     */
    @Override
    public boolean onConnectionChange(boolean isConnected) {
        connectionLiveData.postValue(isConnected);
        return isConnected;
    }

    /**
     * Cancels the current runware request: the counter moves on, so stray callbacks are ignored.
     * Subscriptions in compositeDisposable2 are disposed and the loading state is turned off.
     * onCancel goes through here.
     */
    public void resetPendingState() {
        requestSeq += 1L;
        pendingRequestId = -1L;
        compositeDisposable2.clear();
        loadingLiveData.postValue(Boolean.FALSE);
    }

    /**
     * Returns the selection only when it is an image with this id; no other elements are searched.
     */
    public TattooImageElement findImageElement(String id) {
        LandaNiaElement selected = getSelectedElement();
        if (selected instanceof TattooImageElement && TextUtils.equals(id, selected.id)) {
            return (TattooImageElement) selected;
        }
        return null;
    }

    /**
     * A missing preference value counts as millimetres.
     */
    public boolean isUnitMm() {
        if (unitIsMm.getValue() != null) {
            return unitIsMm.getValue().booleanValue();
        }
        return true;
    }

    public void selectElement(LandaNiaElement element) {
        if (this.selectedElement == element) {
            return;
        }
        this.selectedElement = element;
        this.elementSelectEvent.emit(element);
    }

    public void onCancel() {
        resetPendingState();
    }

    public Preference<Boolean> getUnitLiveData() {
        return unitIsMm;
    }

    /**
     * Fits the image inside the printable area minus one icon margin, clamps the scale between the
     * minimum print size and twice the paper width, and centres it. Example: 2000 by 1000 on 1000
     * by 1500 paper in a 600 by 900 view with a 60 px icon gives maxWidth 900 and maxHeight 1400,
     * so scale is 0.45. At 0.1 mm per pixel with a 20 mm minimum, the floor is 0.1, leaving 0.45.
     */
    public void fitImageElement(LandaNiaEditView vEditArea, TattooImageElement imageElement, float minSizeMM) {
        int canvasWidth = vEditArea.getWidth();
        int canvasHeight = vEditArea.getHeight();
        int margin = FreeItemView.ICON_SIZE;
        Bitmap adjustBitmap = imageElement.image.adjustBitmap;
        Size targetSize = new Size(adjustBitmap.getWidth(), adjustBitmap.getHeight());
        int imageWidth;
        int imageHeight;
        if (targetSize.getWidth() != 0 && targetSize.getHeight() != 0) {
            imageWidth = targetSize.getWidth();
            imageHeight = targetSize.getHeight();
        } else {
            imageWidth = adjustBitmap.getWidth();
            imageHeight = adjustBitmap.getHeight();
        }
        Size paperSize = getPaperSize();
        int printWidth = paperSize.getWidth();
        int printHeight = paperSize.getHeight();
        float maxWidth = (1.0F - (float) margin / canvasWidth) * printWidth;
        float maxHeight = (1.0F - (float) margin / canvasHeight) * printHeight;
        float scale = imageWidth > maxWidth || imageHeight > maxHeight
                ? Math.min(maxWidth / imageWidth, maxHeight / imageHeight)
                : 1.0F;
        // keep at least the minimum print width and at most twice the paper width
        float finalScale = Math.min(
                Math.max(minSizeMM / PrinterManager.getInstance().getMmPerPixel() / imageWidth, scale),
                2.0F * printWidth / imageWidth);
        // Both ratios divide by the print width, as everywhere in this class, so the example above
        // gives width 0.9 and height 0.45.
        imageElement.width = imageWidth * finalScale / printWidth;
        imageElement.height = imageHeight * finalScale / printWidth;
        imageElement.centerX = 0.5f;
        imageElement.centerY = 0.5f;
    }

    /**
     * Material panel images are reset to the default draft. All others get this same entity, not a
     * copy, so a later change to one image's draft values is seen by all of them.
     * mLastSelectLineDraftId is set on the image that applyDraftToImage returns.
     */
    private Boolean applyLineDraftToElements(LineDraftEntity lineDraft) throws Exception {
        for (LandaNiaElement element : landaNia.elementList) {
            if (element instanceof TattooImageElement) {
                TattooImageElement imageElement = (TattooImageElement) element;
                if (imageElement.fromTattooMaterialPanel) {
                    resetMaterialLineDraft(imageElement);
                    continue;
                }
                Image image = imageElement.image;
                image.lineDraft = lineDraft;
                Image newImage = LineDraftDataSource.getInstance().applyDraftToImage(image);
                newImage.lineDraftBitmap = buildLineDraftBitmap(newImage);
                newImage.filterBitmap = buildFilterBitmap(newImage);
                newImage.adjustBitmap = buildAdjustBitmap(newImage);
                newImage.mLastSelectLineDraftId = lineDraft.lineDraftId;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * True for a VIP material, an image with a member-filter draft, or a VIP text element; false
     * without a selection.
     */
    public boolean hasLineDraftStyle() {
        LandaNiaElement element = getSelectedElement();
        if (element instanceof TattooImageElement) {
            TattooImageElement imageElement = (TattooImageElement) element;
            if (imageElement.isVipMaterial) {
                return true;
            }
            if (imageElement.image != null && imageElement.image.lineDraft != null) {
                return imageElement.image.lineDraft.isMemberFilter();
            }
            return false;
        } else if (element instanceof TattooTextElement) {
            return element.isVip;
        }
        return false;
    }

    public boolean hasMemberLineDraft() {
        return landaNia.elementList.stream()
                .filter(element -> element instanceof TattooImageElement)
                .map(element -> (TattooImageElement) element)
                .filter(element -> element.image != null && element.image.lineDraft != null)
                .anyMatch(element -> element.image.lineDraft.isMemberFilter());
    }

    public int getElementListSize() {
        List<LandaNiaElement> elementList = landaNia.elementList;
        return elementList != null ? elementList.size() : 0;
    }

    /**
     * True when every element is an empty text element, which includes an empty note.
     */
    public boolean hasLineDraftOnly() {
        for (LandaNiaElement element : landaNia.elementList) {
            if (element instanceof TattooTextElement && ((TattooTextElement) element).isEmpty()) {
                continue;
            }
            return false;
        }
        return true;
    }

    public void setElementId(String id) {
        elementIdLiveData.setValue(id);
    }

    public boolean hasRunwareElement() {
        return landaNia.elementList.stream()
                .filter(element -> element instanceof TattooImageElement)
                .map(element -> (TattooImageElement) element)
                .anyMatch(element -> element.image != null && element.image.lineDraft != null
                        && element.image.lineDraft.isRunwareLineDraft());
    }

    /**
     * Shrinks the hit rect of a rotated element view so it matches the visible content.
     */
    public Rect getElementRect(LandaNiaElementView landaNiaElementView) {
        Rect rect = new Rect();
        if (landaNiaElementView == null) {
            return rect;
        }
        landaNiaElementView.getHitRect(rect);
        int offset = (int) RotationUtils.rotationToScale(Math.abs(landaNiaElementView.getRotation()) % 90.0F);
        rect.top += offset;
        rect.bottom -= offset;
        rect.left += offset;
        rect.right -= offset;
        return rect;
    }

    public void setFontCategory(String fontCategory) {
        this.fontCategory = fontCategory;
    }

    public boolean hasVipText() {
        for (LandaNiaElement element : landaNia.elementList) {
            if (element instanceof TattooTextElement && element.isVip) {
                return true;
            }
        }
        return false;
    }

    public int getSelectedFontCount() {
        return (Integer) Optional.ofNullable((Integer) printSizeLiveData.getValue()).orElse(0);
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    /**
     * True only when at least one image has a runware member-filter draft not cached under its
     * path, while no image is a VIP material or carries a non-runware member draft. An empty note
     * gives false.
     */
    public boolean hasOnlyVipText() {
        List<LandaNiaElement> elementList = landaNia.elementList;
        boolean result = false;
        if (elementList != null && !elementList.isEmpty()) {
            boolean hasPaidImage = landaNia.elementList.stream()
                    .filter(element -> element instanceof TattooImageElement)
                    .map(element -> (TattooImageElement) element)
                    .anyMatch(LandaNiaEditViewModel::isPaidImage);
            if (landaNia.elementList.stream()
                    .filter(element -> element instanceof TattooImageElement)
                    .map(element -> (TattooImageElement) element)
                    .anyMatch(LandaNiaEditViewModel::needsImagePayment) && !hasPaidImage) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Counts image elements that were not added from the material panel.
     */
    public int countNonTemplateImages() {
        LandaNia note = this.landaNia;
        int imgCount = 0;
        if (note != null && note.elementList != null) {
            for (LandaNiaElement element : note.elementList) {
                if (element instanceof TattooImageElement && !((TattooImageElement) element).fromTattooMaterialPanel) {
                    imgCount++;
                }
            }
        }
        return imgCount;
    }

    public void setUnitMm(boolean isMm) {
        unitIsMm.setValue(isMm);
    }

    public boolean hasMemberItem() {
        return landaNia.elementList.stream()
                .filter(element -> element instanceof TattooImageElement)
                .map(element -> (TattooImageElement) element)
                .anyMatch(element -> element.isVipMaterial);
    }

    public String findLineDraftName(List<LineDraftEntity> lineDraftList, String lineDraftId) {
        return lineDraftList.stream()
                .filter(item -> TextUtils.equals(lineDraftId, item.lineDraftId))
                .findFirst()
                .map(LineDraftEntity::getLineDraftNameZh)
                .orElse(null);
    }

    public void setVipMaterialFlag(boolean isVIPMaterial) {
        isVipMaterialPending = isVIPMaterial;
    }

    /**
     * Builds a FreeItem copy of an image element; null centres become 0 and null sizes -1. Image
     * settings are copied, the draft deeply, and each existing bitmap is replaced by a version
     * with a background added. The item image then passes through applyDraftToImage and gets the
     * element's GPU filter. imagePath falls back to the image path when empty.
     */
    public FreeItem toFreeItem(TattooImageElement element, int id) {
        Float centerX = element.centerX;
        Float centerY = element.centerY;
        Float width = element.width;
        FreeItem item = new FreeItem(id, centerX == null ? 0.0F : centerX.floatValue(),
                centerY != null ? centerY.floatValue() : 0.0F,
                width == null ? -1.0F : width.floatValue());
        item.uuid = element.id;
        Float height = element.height;
        item.height = height == null ? -1.0F : height.floatValue();
        Float itemWidth = element.width;
        item.width = itemWidth != null ? itemWidth.floatValue() : -1.0F;
        Rotate rotate = new Rotate();
        rotate.degree = element.degree;
        rotate.isFlipX = element.isFlipX;
        rotate.isFlipY = element.isFlipY;
        item.rotate = rotate;
        Image image = new Image(element.image.path);
        Image sourceImage = element.image;
        image.brightness = sourceImage.brightness;
        image.sharpen = sourceImage.sharpen;
        image.contrast = sourceImage.contrast;
        image.saturation = sourceImage.saturation;
        image.filterId = sourceImage.filterId;
        image.lineDraft = LineDraftEntity.deepCopy(sourceImage.lineDraft);
        image.smartBetaDetailValue = element.image.smartBetaDetailValue;
        image.smartBetaThicknessValue = element.image.smartBetaThicknessValue;
        image.mRunwareBitmapMap = RequestParamUtils.copyBitmapMap(element.image.mRunwareBitmapMap);
        if (element.image.mRunwareTraceIdMap != null) {
            image.mRunwareTraceIdMap = new HashMap<>(element.image.mRunwareTraceIdMap);
        }
        Bitmap oriBitmap = element.image.oriBitmap;
        image.oriBitmap = oriBitmap;
        if (oriBitmap != null) {
            image.oriBitmap = XNvUtil.addBackground(oriBitmap, -1);
        }
        Bitmap lineDraftBitmap = element.image.lineDraftBitmap;
        image.lineDraftBitmap = lineDraftBitmap;
        if (lineDraftBitmap != null) {
            image.lineDraftBitmap = XNvUtil.addBackground(lineDraftBitmap, -1);
        }
        Bitmap filterBitmap = element.image.filterBitmap;
        image.filterBitmap = filterBitmap;
        if (filterBitmap != null) {
            image.filterBitmap = XNvUtil.addBackground(filterBitmap, -1);
        }
        Bitmap adjustBitmap = element.image.adjustBitmap;
        image.adjustBitmap = adjustBitmap;
        if (adjustBitmap != null) {
            image.adjustBitmap = XNvUtil.addBackground(adjustBitmap, -1);
        }
        item.image = LineDraftDataSource.getInstance().applyDraftToImage(image);
        item.image.gpuFilter = element.image.gpuFilter;
        item.imagePath = TextUtils.isEmpty(element.imagePath) ? element.image.path : element.imagePath;
        item.isCopy = true;
        item.actualCenterX = element.actualCenterX;
        item.actualCenterY = element.actualCenterY;
        return item;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * Writes the same printSizeLiveData that observePrintSize and getSelectedFontCount read;
     * setValue needs the main thread.
     */
    public void setKeyboardHeight(int keyboardHeight) {
        printSizeLiveData.setValue(keyboardHeight);
    }

    /**
     * Duplicates an image element on a Single bound to the owner and adds the copy, which becomes
     * the selection. Any failure reports false.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void checkImageElement(LifecycleOwner owner, LandaNiaEditView vEditArea, TattooImageElement imageElement,
            io.reactivex.rxjava3.functions.Consumer<Boolean> consumer) {
        Single.fromCallable(() -> copyImageElement(vEditArea, imageElement))
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(element -> {
                    addElement((TattooImageElement) element);
                    consumer.accept(Boolean.TRUE);
                }, throwable -> consumer.accept(Boolean.FALSE));
    }

    public String getMaterialInfoJson() {
        return materialInfoJson;
    }

    /**
     * Rebuilds the selected image's chain on the Single in replaceImage, so the selection must
     * still be an image when it runs.
     */
    private Boolean lambdaBuildFilterAdjust() throws Exception {
        Image image = getSelectedImageElement().image;
        image.lineDraftBitmap = buildLineDraftBitmap(image);
        image.filterBitmap = buildFilterBitmap(image);
        image.adjustBitmap = buildAdjustBitmap(image);
        return Boolean.TRUE;
    }

    public void setMaterialGroupId(@Nullable String materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    /**
     * Reports a print of a market item with this category and id. The repository is created on
     * first use, and both outcomes are ignored.
     */
    public void loadTypefaceGroup(String categoryId, String id) {
        if (typefaceRepository == null) {
            typefaceRepository = new TattooMaterialRepository2();
        }
        compositeDisposable.add(typefaceRepository.reportMarketPrint(null, id, categoryId)
                .subscribe(() -> {
                }, throwable -> {
                }));
    }

    public MutableLiveData<String> getFontLiveData() {
        return fontLiveData;
    }

    public void setMaterialInfoJson(String materialInfoJson) {
        this.materialInfoJson = materialInfoJson;
    }

    /**
     * Reports a typeface print with the printer name. Results and errors are ignored, and the call
     * is not tied to any lifecycle.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void trackTypefacePrint(String typefaceId) {
        typefaceApi.submitTypefaceCode("typeface_print", typefaceId, PrinterManager.getInstance().getPrinterName())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    public int getElementCountAlt() {
        return getMaxElementCount();
    }

    public void setPrintWidthMM(int printWidthMM) {
        this.printWidthMM = printWidthMM;
    }

    /**
     * Builds elements for the chosen images in the background, restacks them on roll paper, then
     * adds each one, so the last becomes the selection. Any error in the batch adds nothing and
     * reports false.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void addImages(LifecycleOwner owner, LandaNiaEditView vEditArea, List<String> imagePathList,
            boolean isAddImg, float itemMinSizeMM, boolean lineDraftUsedAll, Consumer<Boolean> consumer) {
        Single.fromCallable(() -> buildImageElements(imagePathList, lineDraftUsedAll, vEditArea, itemMinSizeMM, isAddImg))
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(elements -> {
                    List<TattooImageElement> imageElements = (List<TattooImageElement>) elements;
                    if (isPaperRoll()) {
                        layoutImageElements(imageElements, vEditArea, itemMinSizeMM);
                    }
                    for (TattooImageElement element : imageElements) {
                        addElement(element);
                    }
                    consumer.accept(Boolean.TRUE);
                }, throwable -> consumer.accept(Boolean.FALSE));
    }

    /**
     * The model checked here allows 16 elements; every other model allows 9.
     */
    public int getMaxElementCount() {
        return PrinterUtils.isCurrentModel("TK83") ? 16 : 9;
    }

    /**
     * Shrinks the edit area bitmap to the screen size when it is larger, then encodes it into a
     * key. If a record already exists for that key, it is refreshed. Otherwise the edit area is
     * captured with its grid, and a new record stores both bitmaps.
     */
    private CompletableSource printBitmap(LandaNiaEditView vEditArea, boolean isVip, Bitmap editAreaBitmap) throws Throwable {
        String filePath = TattooRecordManager.encodeBitmap(
                editAreaBitmap.getWidth() <= SystemBarUtils.getScreenWidth()
                        && editAreaBitmap.getHeight() <= SystemBarUtils.getScreenHeight()
                        ? editAreaBitmap
                        : PrintImageUtils.resizeImage(editAreaBitmap, SystemBarUtils.getScreenWidth(), SystemBarUtils.getScreenHeight())
        );
        TattooRecordEntity task = lineDraftDraftRequests.getRecord(filePath);
        if (task != null && !TextUtils.isEmpty(task.id)) {
            PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true);
            return lineDraftDraftRequests.updateRecordAsync(task);
        }
        Bitmap bitmap = captureEditArea(vEditArea);
        Size printSizePx;
        if (isTattooMode()) {
            printSizePx = getPaperSize();
        } else {
            printSizePx = getPrintSize();
        }
        // The content height is scaled from view pixels to print pixels and capped at the print
        // height. For example, 800 px of content in a 400 px wide view printed 1000 px wide gives
        // 2000, capped to a 1500 px print height.
        int height = Math.min(
                (int) Math.ceil(vEditArea.getContentHeight(false) * ((float) printSizePx.getWidth() / vEditArea.getWidth())),
                printSizePx.getHeight());
        PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true);
        return lineDraftDraftRequests.createRecord(filePath, "", isVip, bitmap, editAreaBitmap, getGridSizeInternal(),
                height, isTattooMode(), materialInfoJson);
    }

    public void setMaterialId(String id) {
        materialIdLiveData.postValue(id);
    }
}
