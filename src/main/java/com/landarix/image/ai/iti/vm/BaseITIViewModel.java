/*
 * Holds the state of an image-to-styled-image screen: the style list and selected style in
 * LiveData, and per-style generation results, decoded bitmaps and blurred copies of locked images
 * in concurrent maps. A real run starts in generateFromFile. On a code 2000 result,
 * handleGenerateResult stores the entity under the style id and downloads its URLs in parallel
 * with retries. The local paths then replace the entity's list, the unlocked ones are saved as
 * records, every image is decoded and the locked ones blurred. Finally the paths are posted and
 * generateMore deducts credits. showGenerateResult builds a fake entity from configEntity and
 * corpPath and sends it through the same bitmap step after a delay, or reuses cached bitmaps. Most
 * lookups key on the id of the style held in styleLiveData, so a style must be selected before the
 * per-style getters return anything, and failures are reported through postFailState.
 */
package com.landarix.image.ai.iti.vm;

import app.util.rx.LifecycleOwnerBinder;

import callbacks.SchedulerHelper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.ai.common.enums.LoadState;
import com.landarix.image.ai.common.enums.PageState;
import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.ai.common.model.entity.BlurredEntity;
import com.landarix.image.ai.common.model.entity.GenerateBody;
import com.landarix.image.ai.common.model.entity.GenerateEntity;
import com.landarix.image.ai.common.model.entity.ITIConfigEntity;
import com.landarix.image.ai.iti.model.entity.ITIStyleEntity;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.yxslib.util.ImageUtils2;

import dralator.DralaTorService;
import dralator.ImageGenerateRepo;

import app.login.CreditHelper;
import app.image.config.ImageConfig;
import app.credits.CreditsTypeMapper;
import app.image.BitmapTint;
import app.image.ImageLoader;
import app.rx.lifecycle.LifecycleObservables;
import log.Logger2;
import app.printer3.PrinterManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public abstract class BaseITIViewModel
    extends BaseCreditsViewModel
{

    private static final String TAG = "BaseITIViewModel===";
    public final String tag;
    /**
     * Written only by setCurrentStyleId and read by getCurrentStyleIndex; the other per-style
     * lookups use the id of the style in styleLiveData instead.
     */
    public String selectedStyleId;
    /**
     * Set by updateCorpPath and passed to buildFakeEntity in showGenerateResult.
     */
    public String corpPath;
    public String originPath;
    public boolean rememberPosition;
    public boolean editing;
    /**
     * When true, showGenerateResult skips the fake-reuse branch and the 3 second delay.
     */
    public boolean changeStyleSize;
    public String firstEntry;
    public String entryType;
    /**
     * Input to repository.buildFakeEntity in showGenerateResult.
     */
    public ITIConfigEntity configEntity;
    public ProductEntity product;

    // 页面状态
    public final MutableLiveData<PageState> pageStateLiveData;
    /**
     * Posted TRUE by updateCorpPath when the new path differs from the origin path of the current
     * result.
     */
    public final MutableLiveData<Boolean> needRefreshLiveData;
    public final MutableLiveData<Pair<ITIStyleEntity, Boolean>> styleChangeLiveData;
    /**
     * Written with postValue by postFailState and setFailState, so it can be set from background
     * threads.
     */
    public final MutableLiveData<FailState> failStateLiveData;
    /**
     * Written with setValue by setLoadState, so it must be set on the main thread.
     */
    public final MutableLiveData<LoadState> loadStateLiveData;
    // 风格列表
    public final MutableLiveData<List<ITIStyleEntity>> styleListLiveData;
    // 当前选中风格
    public final MutableLiveData<ITIStyleEntity> styleLiveData;
    /**
     * Local paths of the images to show, posted after bitmaps are prepared or directly by
     * handleFakeResult.
     */
    public final MutableLiveData<List<String>> pathListLiveData;
    // 每个风格生成的结果
    public final Map<String, GenerateEntity> generateMap;
    /**
     * In the code here it is only cleared, by removeAllGenerate.
     */
    public final Map<String, GenerateEntity> tempGenerateMap;
    // 每个风格缓存的bitmap
    public final Map<String, List<Bitmap>> bitmapCacheMap;
    // 高斯模糊图片
    public final Map<String, List<BlurredEntity>> blurredCacheMap;
    /**
     * Source of the style list (fetchStyles), the generate request (submitGenerate) and the fake
     * entity (buildFakeEntity).
     */
    public final ImageGenerateRepo repository;
    /**
     * Receives AiITIRecord inserts, which run on the io scheduler.
     */
    public final DralaTorService recordRepository;
    /**
     * Position in the current style's bitmap list that saveCurrentBitmap saves; starts at 0.
     */
    public int currentIndex;
    /**
     * Holds only the generate request from generateFromFile and is cleared by disposeAll; every
     * other subscription here goes to the inherited compositeDisposable.
     */
    public final CompositeDisposable disposables;

    /**
     * The maps are ConcurrentHashMap because prepareBitmapsInstance writes the bitmap caches on an
     * io thread while getters read them from the UI; the page starts in LOADING.
     */
    public BaseITIViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        tag = TAG;
        styleLiveData = new MutableLiveData<>();
        styleListLiveData = new MutableLiveData<>();
        generateMap = new ConcurrentHashMap<>();
        tempGenerateMap = new ConcurrentHashMap<>();
        bitmapCacheMap = new ConcurrentHashMap<>();
        blurredCacheMap = new ConcurrentHashMap<>();
        repository = new ImageGenerateRepo();
        pageStateLiveData = new MutableLiveData<>(PageState.LOADING);
        needRefreshLiveData = new MutableLiveData<>();
        styleChangeLiveData = new MutableLiveData<>();
        failStateLiveData = new MutableLiveData<>();
        pathListLiveData = new MutableLiveData<>();
        loadStateLiveData = new MutableLiveData<>();
        currentIndex = 0;
        recordRepository = new DralaTorService();
        disposables = new CompositeDisposable();
    }

    /**
     * Uses selectedStyleId rather than the id in styleLiveData, and gives 0 when that id is not
     * found.
     */
    public int getCurrentStyleIndex() {
        return indexOfStyle(selectedStyleId);
    }

    /**
     * True when at least one stored result is fake; null entries are skipped.
     */
    public boolean containsFakeEntity() {
        boolean found;
        found = false;

        for (String styleId : generateMap.keySet()) {
            GenerateEntity generateEntity = generateMap.get(styleId);
            if (!(generateEntity != null && generateEntity.isFake())) {
                continue;
            }
            found = true;
            break;
        }
        return found;
    }

    /**
     * A path that matches the current result's origin path keeps that result; a different path, or
     * no result yet, asks for a refresh and drops the current style's result so it is generated
     * again. The path is stored and editing set in both cases.
     */
    public void updateCorpPath(String path) {
        GenerateEntity generateEntity = getCurrentGenerateEntity();
        if (generateEntity == null || !TextUtils.equals(path, generateEntity.getOriginPath())) {
            needRefreshLiveData.postValue(Boolean.TRUE);
            String currentStyleId = getCurrentStyleId();
            if (!TextUtils.isEmpty(currentStyleId)) {
                generateMap.remove(currentStyleId);
            }
        }
        corpPath = path;
        setEditing(true);
    }

    /**
     * Null when no style is selected or nothing has been generated for it.
     */
    public GenerateEntity getCurrentGenerateEntity() {
        GenerateEntity generateEntity;
        String currentStyleId = getCurrentStyleId();
        if (TextUtils.isEmpty(currentStyleId)) {
            generateEntity = null;
        } else {
            generateEntity = generateMap.get(currentStyleId);
        }
        return generateEntity;
    }

    /**
     * A missing result counts as fake, so callers treat "nothing generated" the same as a
     * placeholder result.
     */
    public boolean isFakeCurrent() {
        GenerateEntity generateEntity = getCurrentGenerateEntity();
        boolean fake;
        if (generateEntity == null) {
            fake = true;
        } else {
            fake = generateEntity.isFake();
        }
        return fake;
    }

    public String getCurrentStyleName() {
        String name;
        if (styleLiveData.getValue() != null) {
            name = styleLiveData.getValue().getName();
        } else {
            name = null;
        }
        return name;
    }

    public void clearBlurredCache() {
        blurredCacheMap.clear();
    }

    /**
     * Builds the records on the io scheduler; the subscription is held in compositeDisposable.
     */
    public void saveUnlockRecordsAsync(final List<String> list, final String styleId) {
        compositeDisposable.add(Single.create((value) -> {
            saveUnlockRecordsInstance(list, styleId, value);
        }).subscribeOn(Schedulers.io()).subscribe());
    }

    /**
     * Sends an analytics click event for the unlock button.
     */
    public void trackUnlockClick() {
        AppElementClickEvent appElementClickEvent = new AppElementClickEvent();
        appElementClickEvent.setElementType("button");
        appElementClickEvent.setElementName("立即解锁");
        appElementClickEvent.setElementTitle("unlock");
        AppElementClickEvent.trackEvent(appElementClickEvent);
    }

    /**
     * Every path becomes a record with the style id and current biz type; unlike
     * saveRecordsInstance there is no lock filtering and empty paths are kept. A null or empty
     * list inserts nothing.
     */
    private void saveUnlockRecordsInstance(List list, String styleId, SingleEmitter singleEmitter)
        throws Throwable {
        if (list != null && !list.isEmpty()) {
            ArrayList<AiITIRecord> arrayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String path = (String)list.get(i);
                AiITIRecord aiITIRecord = new AiITIRecord();
                aiITIRecord.setPath(path);
                aiITIRecord.setStyleId(styleId);
                aiITIRecord.setType(getBizType());
                arrayList.add(aiITIRecord);
            }
            recordRepository.insertRecords(arrayList);
        }

    }

    /**
     * Counts styles that have a stored result, fake ones included.
     */
    public int getGenerateCount() {
        return generateMap.size();
    }

    public void disposeAll() {
        disposables.clear();
    }

    /**
     * The parent's cleanup runs first, then this class's own disposables are cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposeAll();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void postStyleChange(Pair<ITIStyleEntity, Boolean> styleChange) {
        styleChangeLiveData.postValue(styleChange);
    }

    public MutableLiveData<Pair<ITIStyleEntity, Boolean>> getStyleChangeLiveData() {
        return styleChangeLiveData;
    }

    /**
     * Credits of the selected style, or 0 when no style is selected.
     */
    @Override
    public double getDefaultCredits() {
        ITIStyleEntity entity = styleLiveData.getValue();
        if (entity == null) {
            return 0.0;
        }
        return entity.getCredits();
    }

    public ITIConfigEntity getConfigEntity() {
        return configEntity;
    }

    public void setConfigEntity(ITIConfigEntity iTIConfigEntity) {
        configEntity = iTIConfigEntity;
    }

    /**
     * Stores the style id under a key made from the biz type; a null style is ignored.
     */
    public void recordRecentStyle(ITIStyleEntity iTIStyleEntity) {
        if (iTIStyleEntity == null) {
            return;
        }
        ImageConfig.setValue(String.valueOf(getBizType()), iTIStyleEntity.getId());
    }

    /**
     * The 50 ms throttle is checked before the null check, so a throttled call is dropped even
     * with a valid style; setValue means this must run on the main thread.
     */
    public void selectStyle(ITIStyleEntity iTIStyleEntity) {
        Logger2.tag(TAG).debug("selectStyle===%s", iTIStyleEntity);
        if (ActionThrottle.isThrottledWithin(50L)) {
            return;
        }
        if (iTIStyleEntity == null) {
            return;
        }
        styleLiveData.setValue(iTIStyleEntity);
        ImageConfig.setValue(String.valueOf(getBizType()), iTIStyleEntity.getId());
    }

    /**
     * Drops only the result of the selected style; the bitmap and blurred caches are left as they
     * are.
     */
    public void removeGenerateByStyleId() {
        Logger2.tag(TAG).debug("removeGenerateByStyleId");
        String currentStyleId = getCurrentStyleId();
        if (!TextUtils.isEmpty(currentStyleId)) {
            generateMap.remove(currentStyleId);
        }
    }

    /**
     * The loop keeps the last fake key in iteration order, so one call removes one fake result and
     * its blurred list; bitmapCacheMap is not touched.
     */
    public void removeFakeGenerate() {
        GenerateEntity generateEntity;
        String currentStyleId;
        currentStyleId = null;

        for (String styleId : generateMap.keySet()) {
            generateEntity = generateMap.get(styleId);
            if (!(generateEntity != null && generateEntity.isFake())) {
                continue;
            }
            currentStyleId = styleId;
        }

        if (currentStyleId == null) {
            return;
        }
        blurredCacheMap.remove(currentStyleId);
        generateMap.remove(currentStyleId);

    }

    public void setCurrentStyleId(String styleId) {
        selectedStyleId = styleId;
    }

    /**
     * Empty hook; removeAllGenerate calls it after clearing generateMap and before clearing the
     * blurred cache.
     */
    public void onClearStyle() {
    }

    /**
     * Clears results, the temporary map and the blurred cache; decoded bitmaps in bitmapCacheMap
     * are kept.
     */
    public void removeAllGenerate() {
        Logger2.tag(TAG).debug("removeAllGenerate");
        generateMap.clear();
        onClearStyle();
        clearBlurredCache();
        tempGenerateMap.clear();
    }

    public String getFirstEntry() {
        return firstEntry;
    }

    public void setFirstEntry(String firstEntry) {
        this.firstEntry = firstEntry;
    }

    public void setChangeStyleSize(boolean changeStyleSize) {
        this.changeStyleSize = changeStyleSize;
    }

    /**
     * Never null: with no list set, a new empty list is returned without being stored.
     */
    public List<ITIStyleEntity> getStyleList() {
        List list;
        if (styleListLiveData.getValue() == null) {
            list = new ArrayList<>();
        } else {
            list = (List)styleListLiveData.getValue();
        }
        return list;
    }

    public ProductEntity getProduct() {
        return product;
    }

    public void setProduct(ProductEntity productEntity) {
        product = productEntity;
    }

    public boolean isChangeStyleSize() {
        return changeStyleSize;
    }

    public String getOriginPath() {
        return originPath;
    }

    public boolean isRememberPosition() {
        return rememberPosition;
    }

    public void setRememberPosition(boolean rememberPosition) {
        this.rememberPosition = rememberPosition;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public String getSelectedStyleId() {
        return selectedStyleId;
    }

    /**
     * Same lookup as getCurrentGenerateEntity but for a given id; an empty id gives null.
     */
    public GenerateEntity getGenerateEntity(String styleId) {
        GenerateEntity generateEntity;
        if (TextUtils.isEmpty(styleId)) {
            generateEntity = null;
        } else {
            generateEntity = generateMap.get(styleId);
        }
        return generateEntity;
    }

    /**
     * Copies the entity's list so the list processed later is not affected by setList on the
     * entity.
     */
    private static List copyList(GenerateEntity generateEntity)
        throws Exception {
        return new ArrayList(generateEntity.getList());
    }

    /**
     * Any error that is not an IOException is rethrown, which ends the retry stream with that
     * error; an IO error passes its attempt number on to retryDelay.
     */
    public final Integer shouldRetry(String url, Throwable error, Integer attempt)
        throws Throwable {
        if (attempt.intValue() > 3 || !(error instanceof IOException)) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
        Logger2.tag(TAG).debug("重试 #%d for URL: %s", new Object[]{attempt, url});
        return attempt;
    }

    // Retries IO errors up to three times, waiting 2^n seconds (at most 10) before each attempt
    private Publisher retryPolicyFor(String url, Flowable errors)
        throws Throwable {
        // zipWith pairs each error with attempt 1, 2 or 3; after the third the range is used up,
        // the retry stream ends and no further attempt is made, and downloadImageObservable then
        // yields an empty string.
        return errors.zipWith(Flowable.range(1, 3), (error, attempt) -> shouldRetry(url, (Throwable) error, (Integer) attempt))
            .flatMap(attempt -> retryDelay((Integer) attempt));
    }

    public MutableLiveData<List<String>> getPathListLiveData() {
        return pathListLiveData;
    }

    /**
     * Returns the last matching index, and 0 when the list is empty, the id is empty or nothing
     * matches. Example: ids [a, b, c] with "c" give 2, and "x" gives 0, the same as "a".
     */
    public int indexOfStyle(String styleId) {
        List<ITIStyleEntity> styles = styleListLiveData.getValue();
        int index;
        if (styles != null && !styles.isEmpty() && !TextUtils.isEmpty(styleId)) {
            index = 0;

            for (int i = 0; i < styles.size(); i++) {
                if (TextUtils.equals(styleId, styles.get(i).getId())) {
                    index = i;
                }
            }

        } else {
            index = 0;
        }

        return index;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getEntryType() {
        return entryType;
    }

    public MutableLiveData<ITIStyleEntity> getStyleLiveData() {
        return styleLiveData;
    }

    public MutableLiveData<List<ITIStyleEntity>> getStyleListLiveData() {
        return styleListLiveData;
    }

    /**
     * Null when no style is selected; this id keys generateMap, bitmapCacheMap and
     * blurredCacheMap.
     */
    public String getCurrentStyleId() {
        String id;
        if (styleLiveData.getValue() != null) {
            id = styleLiveData.getValue().getId();
        } else {
            id = null;
        }
        return id;
    }

    public void setStyleList(List<ITIStyleEntity> list) {
        styleListLiveData.setValue(list);
    }

    /**
     * Skips empty paths as well as locked ones; runs on the io scheduler through
     * saveGenerateRecords.
     */
    private void saveRecordsInstance(GenerateEntity generateEntity, String styleId, SingleEmitter singleEmitter)
        throws Throwable {
        if (generateEntity != null && generateEntity.getList() != null && !generateEntity.getList().isEmpty()) {
            ArrayList<AiITIRecord> records = new ArrayList<>();
            int lockQuantity = generateEntity.getLockQuantity();
            int count = generateEntity.getList().size();
            // The last lockQuantity entries are locked and are not recorded. Example: 4 images
            // with lock 1 gives unlockedCount = 3, so only indices 0–2 are saved. A lock larger than
            // the list gives unlockedCount = 0, so nothing is saved.
            int unlockedCount = Math.max(0, count - lockQuantity);

            for (int i = 0; i < count; i++) {
                String path = (String)generateEntity.getList().get(i);
                int locked = i >= unlockedCount ? 1 : 0;
                if (!TextUtils.isEmpty(path) && locked == 0) {
                    AiITIRecord aiITIRecord = new AiITIRecord();
                    aiITIRecord.setPath(path);
                    aiITIRecord.setStyleId(styleId);
                    aiITIRecord.setType(getBizType());
                    records.add(aiITIRecord);
                }
            }

            recordRepository.insertRecords(records);
        }

    }

    public MutableLiveData<PageState> getPageStateLiveData() {
        return pageStateLiveData;
    }

    /**
     * Fetches the styles for the biz type with a 10 second timeout; a timeout or other error
     * reports FALSE, the same as a result whose code is not 2000.
     */
    public void checkAvailability(Consumer<Boolean> callback) {
        final Disposable disposable = repository.fetchStyles(getBizType()).timeout(10L, TimeUnit.SECONDS).subscribe(
            (result) -> onFetchResultInstance(callback, result),
            (throwable) -> acceptFalseOnFailure(callback, throwable)
        );
        compositeDisposable.add(disposable);
    }

    /**
     * Runs saveRecordsInstance on the io scheduler; the subscription is held in
     * compositeDisposable.
     */
    public void saveGenerateRecords(GenerateEntity generateEntity, String styleId) {
        compositeDisposable.add(Single.create((value) -> {
            saveRecordsInstance(generateEntity, styleId, value);
        }).subscribeOn(Schedulers.io()).subscribe());
    }

    public MutableLiveData<FailState> getFailStateLiveData() {
        return failStateLiveData;
    }

    public MutableLiveData<Boolean> getNeedRefreshLiveData() {
        return needRefreshLiveData;
    }

    /**
     * Decodes each path on the io thread and keeps the bitmaps in list order, so positions in the
     * blurred entries match indices in bitmapCacheMap.
     */
    private void prepareBitmapsInstance(List list, int lockQuantity, String styleId, SingleEmitter emitter)
        throws Throwable {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<BlurredEntity> blurredList = new ArrayList<>();
        // Only the trailing lockQuantity images (the locked ones) get a blurred copy. Example: 4 paths
        // with lockQuantity = 1 gives max = 3, so only position 3 is blurred.
        int max = Math.max(0, list.size() - lockQuantity);
        // When every image is locked the blur is stronger: sampling 15 and overlay alpha 0.3
        // instead of 2 and 0.1. Example: 2 paths with lockQuantity 2 give allLocked, while 2 paths
        // with lockQuantity 1 do not.
        boolean allLocked = lockQuantity > 0 && lockQuantity == list.size();
        int blurSampling = allLocked ? 15 : 2;
        float alpha = allLocked ? 0.3F : 0.1F;
        int position = 0;

        for (Object o : list) {
            String path = (String) o;

            Bitmap bitmap = ImageUtils2.decodeWithMaxTextureSize(path);
            bitmaps.add(bitmap);
            if (lockQuantity > 0 && position >= max) {
                BlurredEntity blurredEntity = new BlurredEntity();
                blurredEntity.setPosition(position);
                Bitmap blurred = ImageLoader.transformBitmap(bitmap, 25, blurSampling);
                blurred = BitmapTint.applyColorOverlay(blurred, alpha, 0);
                blurredEntity.setBlurredBitmap(blurred);
                blurredList.add(blurredEntity);
            }
            position++;
        }

        // Nothing is cached for an empty style id; the blurred list is stored only when non-empty,
        // so with lockQuantity 0 an earlier blurred list for the style is not replaced here.
        if (!TextUtils.isEmpty(styleId)) {
            bitmapCacheMap.put(styleId, bitmaps);
            if (!blurredList.isEmpty()) {
                blurredCacheMap.put(styleId, blurredList);
            }
        }

        emitter.onSuccess(Boolean.TRUE);
    }

    /**
     * A null or empty list calls back TRUE at once on the caller's thread. Otherwise the callback
     * runs on the io thread with TRUE after success and after failure alike, so callers go on
     * either way.
     */
    public final void prepareBitmaps(final List<String> list, final String styleId, final int lockQuantity, final Consumer<Boolean> resultCallback) {
        if (list == null || list.isEmpty()) {
            resultCallback.accept(Boolean.TRUE);
        } else {
            compositeDisposable.add(Single.create((value) -> {
                prepareBitmapsInstance(list, lockQuantity, styleId, value);
            }).subscribeOn(Schedulers.io()).subscribe((value) -> {
                acceptTrueOnObject(resultCallback, value);
            }, (value) -> {
                acceptTrueOnError(resultCallback, value);
            }));
        }

    }

    /**
     * Both this and acceptTrueOnError turn any outcome into TRUE for prepareBitmaps.
     */
    private static void acceptTrueOnObject(Consumer<Boolean> callback, Object object) throws Throwable {
        callback.accept(Boolean.TRUE);
    }

    private static void acceptTrueOnError(Consumer<Boolean> callback, Throwable throwable) throws Throwable {
        callback.accept(Boolean.TRUE);
    }

    public MutableLiveData<LoadState> getLoadStateLiveData() {
        return loadStateLiveData;
    }

    /**
     * setValue, so it must be called on the main thread.
     */
    public void setLoadState(LoadState loadState) {
        loadStateLiveData.setValue(loadState);
    }

    /**
     * postValue, so it may be called from any thread.
     */
    public void setFailState(FailState failState) {
        failStateLiveData.postValue(failState);
    }

    /**
     * Looks in the current style's blurred list for the entry stored at this position. It gives
     * null when no style is selected, no list exists, the position is negative or the image is
     * unlocked. Example: 4 images with lockQuantity 1 return a bitmap only for position 3.
     */
    public Bitmap getBlurredBitmap(int position) {
        String blurredTag = BaseITIViewModel.TAG;
        Logger2.Channel logger = Logger2.tag(blurredTag);
        logger.debug("高斯模糊图片position：%s", new Object[]{Integer.valueOf(position)});
        String presetStyleId = getCurrentStyleId();
        logger = Logger2.DEFAULT.tag(BaseITIViewModel.TAG);
        logger.debug("高斯模糊图片presetStyleId：%s", new Object[]{presetStyleId});

        if (TextUtils.isEmpty(presetStyleId)) {
            return null;
        } else {
            List<BlurredEntity> blurredEntityList = blurredCacheMap.get(presetStyleId);
            logger = Logger2.DEFAULT.tag(BaseITIViewModel.TAG);
            logger.debug("高斯模糊图片blurredEntityList：%s", new Object[]{blurredEntityList});

            if (blurredEntityList == null || position < 0) {
                return null;
            } else {
                for (BlurredEntity blurredEntity : blurredEntityList) {
                    logger = Logger2.DEFAULT.tag(BaseITIViewModel.TAG);
                    logger.debug("高斯模糊图片blurredEntity.getPosition：%s", new Object[]{Integer.valueOf(blurredEntity.getPosition())});

                    if (blurredEntity.getPosition() == position) {
                        logger = Logger2.DEFAULT.tag(BaseITIViewModel.TAG);
                        logger.debug("高斯模糊图片：%s", new Object[]{blurredEntity.getBlurredBitmap()});
                        return blurredEntity.getBlurredBitmap();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gives 4 while PrinterManager is active and 2 otherwise; this value keys records, the style
     * fetch, the stored recent style, the generate body, the cache key and the credits type.
     */
    public int getBizType() {
        int i;
        if (PrinterManager.isActive()) {
            i = 4;
        } else {
            i = 2;
        }
        return i;
    }

    /**
     * Returns the cached decoded bitmap of the current style at this index; an index out of range,
     * a missing list or a recycled bitmap give null.
     */
    public Bitmap getGenerateBitmap(int position) {
        String generateTag = BaseITIViewModel.TAG;
        Logger2.Channel logger = Logger2.tag(generateTag);
        logger.debug("getGenerateBitmapByPosition：预处理图片", new Object[0]);
        String presetStyleId = getCurrentStyleId();
        if (!TextUtils.isEmpty(presetStyleId)) {
            List<Bitmap> bitmaps = bitmapCacheMap.get(presetStyleId);
            if (bitmaps != null && position >= 0 && position < bitmaps.size()) {
                Bitmap bitmap = bitmaps.get(position);
                if (bitmap != null && !bitmap.isRecycled()) {
                    logger = Logger2.DEFAULT.tag(BaseITIViewModel.TAG);
                    logger.debug("getGenerateBitmapByPosition：预处理图片", new Object[0]);
                    return bitmap;
                }
            }
        }

        logger = Logger2.DEFAULT.tag(BaseITIViewModel.TAG);
        logger.debug("getGenerateBitmapByPosition：无图片", new Object[0]);
        return null;
    }

    /**
     * Reads the "Image" preferences with the biz type as key, defaulting to null.
     */
    public String getCacheKey() {
        return SpUtils.getString("Image", String.valueOf(getBizType()), null);
    }

    /**
     * Saves the bitmap at currentIndex; the work is bound to the lifecycle owner, and any error
     * reports FALSE.
     */
    public void saveCurrentBitmap(final LifecycleOwner lifecycleOwner, final Consumer<Boolean> resultCallback) {
        Disposable disposable = LifecycleOwnerBinder.bindLifecycleOwner(
            lifecycleOwner,
            Single.<Boolean>create((value) -> {
                saveCurrentBitmapInstance(lifecycleOwner, value);
            }),
            resultCallback
        ).subscribe(
            (value) -> resultCallback.accept(value),
            (value) -> {
                acceptFalseOnFailure(resultCallback, value);
            }
        );
        compositeDisposable.add(disposable);
    }

    /**
     * The lifecycle owner is cast to Activity, so callers must pass an Activity; the result is
     * TRUE when saveBitmapToGallery returns non-null, and FALSE when there is no bitmap to save.
     */
    private void saveCurrentBitmapInstance(LifecycleOwner lifecycleOwner, SingleEmitter singleEmitter) throws Throwable {
        Bitmap bitmap = getGenerateBitmap(getCurrentIndex());

        if (bitmap == null) {
            singleEmitter.onSuccess(Boolean.FALSE);
        } else {
            singleEmitter.onSuccess(ImageFileUtil.saveBitmapToGallery(
                (Activity) lifecycleOwner,
                bitmap
            ) != null);
        }
    }

    /**
     * Decodes both images on the io scheduler while the owner is alive; any error calls back with
     * null.
     */
    public void loadComparePair(String originPath, String corpPath, LifecycleOwner lifecycleOwner, final Consumer<Pair<Bitmap, Bitmap>> resultCallback) {
        compositeDisposable.add(SchedulerHelper.applySchedulers(
                Single.<Pair<Bitmap, Bitmap>>create((callback) -> {
                    loadBitmapPair(originPath, corpPath, callback);
                }).compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner)).subscribeOn(Schedulers.io()),
                resultCallback
            ).subscribe(
                (value) -> resultCallback.accept(value),
                (value) -> {
                    acceptNullOnFailure(resultCallback, value);
                }
            ));
    }

    private static void loadBitmapPair(String beforePath, String afterPath, SingleEmitter emitter) throws Throwable {
        Bitmap before = ImageUtils2.decodeWithMaxTextureSize(beforePath);
        Bitmap after = ImageUtils2.decodeWithMaxTextureSize(afterPath);
        emitter.onSuccess(new Pair<>(before, after));
    }

    /**
     * One Single per URL, and zip waits for all of them. Each download turns its own failure into
     * an empty string, so one failed URL does not fail the group; collectNonEmptyPaths drops it
     * instead. Example: 4 URLs with one failing after its retries give 3 paths. The result is
     * handled on the main thread, and a null or empty list calls back null at once.
     */
    public final void downloadGenerateImages(final Context context, final List<String> list, final String styleId, final int lockQuantity, final Consumer<List<String>> resultCallback) {
        Logger2.tag(TAG).debug("开始下载图片 :风格id====%s", styleId);
        String logTag = TAG;
        Logger2.Channel logger2 = Logger2.DEFAULT.tag(logTag);
        logger2.debug("开始下载图片 :图片路径====%s", list);

        if (list != null && !list.isEmpty()) {
            ArrayList<Single<Object>> arrayList = new ArrayList<>();
            for(String url : list) {
                arrayList.add(downloadImageObservable(context, url));
            }
            Disposable disposable = Single.zip(
                arrayList,
                (objects) -> collectNonEmptyPaths(objects)
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                (obj) -> onDownloadGenerateInstance(styleId, lockQuantity, resultCallback, (List)obj),
                (obj) -> onDownloadErrorInstance(resultCallback, (Throwable)obj)
            );
            compositeDisposable.add(disposable);
        } else {
            resultCallback.accept(null);
        }

    }

    /**
     * Keeps the order of the inputs and drops empty or null strings, so the result can be shorter
     * than the input.
     */
    public static List collectNonEmptyPaths(Object[] objects) {
        ArrayList list = new ArrayList<>();
        for (Object object : objects) {
            String path = (String) object;
            if (!TextUtils.isEmpty(path)) {
                list.add(path);
            }
        }
        return list;
    }

    /**
     * Download on the io scheduler, with retries on IO errors, and a final empty string instead of
     * an error.
     */
    public final Single<Object> downloadImageObservable(Context context, String url) {
        return Single.create(
            (singleEmitter) -> {
                downloadImageToEmitter(context, url, singleEmitter);
            }
        ).retryWhen(
            (flow) -> {
                return retryPolicyFor(url, flow);
            }
        ).onErrorReturnItem("").subscribeOn(Schedulers.io());
    }

    /**
     * The subscription goes to disposables, so disposeAll cancels a running request; any error
     * becomes FAIL through handleFailed.
     */
    public void generateFromFile(Context context, final String path, final String styleId, final Consumer<Boolean> resultCallback) {
        // A missing path or a missing file reports FAIL without sending a request.
        if (TextUtils.isEmpty(path)) {
            postFailState((QuinResult<?>)null);
        } else {
            File file = new File(path);
            if (file.exists()) {
                GenerateBody generateBody = new GenerateBody();
                generateBody.setPresetStyleId(styleId);
                generateBody.setBizType(String.valueOf(getBizType()));
                generateBody.setFile(file);
                Disposable disposable = repository.submitGenerate(generateBody).subscribe(
                    (result) -> handleGenerateResult(styleId, path, context, resultCallback, result),
                    this::handleFailed
                );
                disposables.add(disposable);
            } else {
                postFailState(null);
            }
        }
    }

    /**
     * Note the order: the style id comes before the origin path. generateFromFile passes them
     * swapped relative to its own parameters.
     */
    public final void handleGenerateResult(final String styleId, final String originPath, final Context context, final Consumer<Boolean> resultCallback, final QuinResult quinResult) throws Throwable
    {
        // A code other than 2000 is reported and tracked as a failure with the server message.
        Logger2.tag(TAG).debug("generateRequest:result==%s", quinResult);
        Logger2.DEFAULT.tag(TAG).debug("generateRequest:presetStyleId==%s", styleId);
        if (quinResult == null || quinResult.code != 2000) {
            postFailState(quinResult);
            trackGenerateResult(0, null, quinResult != null ? quinResult.message : null);
        } else {
            // A 2000 result still fails when there is no style id or no data.
            if (TextUtils.isEmpty(styleId) || quinResult.data == null) {
                postFailState(quinResult);
            } else {
                ((GenerateEntity)quinResult.data).setOriginPath(originPath);
                ((GenerateEntity)quinResult.data).setFake(false);
                ((GenerateEntity)quinResult.data).setLogId(quinResult.logId);
                // Stored before downloading so onDownloadGenerateInstance can find the entity and
                // swap its URLs for local paths.
                generateMap.put(styleId, (GenerateEntity)quinResult.data);
                // A result with nothing locked clears the blurred cache of every style, so old
                // blurred overlays are not shown.
                if (((GenerateEntity)quinResult.data).getLockQuantity() == 0) {
                    clearBlurredCache();
                }
                // After the downloads the paths are posted and credits are deducted for the
                // generated quantity.
                Consumer<List<String>> accept = (value) -> onGenerateListReadyInstance(quinResult, resultCallback, value);

                downloadGenerateImages(
                    context,
                    ((GenerateEntity)quinResult.data).getList(),
                    styleId,
                    ((GenerateEntity)quinResult.data).getLockQuantity(),
                    accept
                );
            }
            trackGenerateResult(1, ((GenerateEntity)quinResult.data).getGenerateQuantity(), null);
        }
    }

    /**
     * Credits are deducted only when at least one image was downloaded; an empty or null list
     * reports FAIL instead.
     */
    private void onGenerateListReadyInstance(QuinResult quinResult, Consumer<Boolean> callback, List<String> list) {
        if (list != null && !list.isEmpty()) {
            pathListLiveData.postValue(list);
            generateMore(((GenerateEntity) quinResult.data).getGenerateQuantity(), callback);
        } else {
            postFailState(null);
        }
    }

    /**
     * Empty hook; handleGenerateResult passes 1 with the generated quantity on success and 0 with
     * the server message on failure.
     */
    public void trackGenerateResult(int isSuccess, Integer imageNumber, String failReason) {}

    /**
     * The value passed back is the result of BitmapUtils.getImageAspectRatio for the path,
     * computed on the io scheduler while the owner is alive; errors give null.
     */
    public void loadImageFile(final String path, LifecycleOwner lifecycleOwner, final Consumer<String> resultCallback) {
        final Disposable disposable = SchedulerHelper.applySchedulers(
            Single.<String>create((callback) -> {
                loadImageWithEmitter(path, callback);
            }).compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner)).subscribeOn(Schedulers.io()),
            resultCallback
        ).subscribe(
            (value) -> resultCallback.accept(value),
            (value) -> acceptNullOnFailure(resultCallback, value)
        );
        compositeDisposable.add(disposable);
    }

    private void loadImageWithEmitter(final String path, final SingleEmitter singleEmitter) {
        singleEmitter.onSuccess(BitmapUtils.getImageAspectRatio(path));
    }

    /**
     * Without a fake entity or a selected style nothing happens.
     */
    public void showGenerateResult() {
        final GenerateEntity entity = repository.buildFakeEntity(getConfigEntity(), getCorpPath());
        if (entity == null) {
            return;
        }
        final String currentStyleId = getCurrentStyleId();
        if (TextUtils.isEmpty(currentStyleId)) {
            return;
        }
        final boolean p1 = this.isChangeStyleSize();
        Logger2.tag(TAG).debug("isContainFake22==%s", this.containsFakeEntity());
        // With a fake already stored and the style size unchanged, the cached bitmaps are reused
        // and the list is posted without decoding. removeFakeEntries runs inside handleFakeResult
        // before the put, so the old fake moves to this style and is then replaced by the new
        // entity.
        if (this.containsFakeEntity() && !p1) {
            handleFakeResult(currentStyleId, entity);
            generateMap.put(currentStyleId, entity);
            return;
        }
        generateMap.put(currentStyleId, entity);
        // The list is copied on io and handled after 3 seconds, or at once when the style size
        // changed. delay uses RxJava's computation scheduler by default, so the handler is not on
        // the main thread; the code it reaches posts with postValue.
        final Disposable disposable = Single.fromCallable(() -> {
            return copyList(entity);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).delay(p1 ? 0L : 3L, TimeUnit.SECONDS).subscribe(
            value -> {
                handleGenerateListInstance(currentStyleId, entity, value);
            },
            this::handleFailed
        );
        compositeDisposable.add(disposable);
    }

    /**
     * The loader gives back a file or null, and null becomes an IOException so the retry policy
     * applies.
     */
    private void downloadImageToEmitter(Context context, String url, final SingleEmitter singleEmitter) {
        ImageLoader.downloadToCache(context, url,
            (File file) -> writeFileResult(file, singleEmitter));
    }

    private static void writeFileResult(File file, SingleEmitter singleEmitter) {
        if (file != null) {
            singleEmitter.onSuccess(file.getAbsolutePath());
        } else {
            singleEmitter.onError(new IOException("图片下载failed"));
        }
    }

    /**
     * Attempts 1, 2 and 3 wait 2, 4 and 8 seconds; an attempt of 4 would give 16, capped to 10.
     */
    public static Publisher retryDelay(Integer attempt) {
        long delaySeconds = Math.min((long)Math.pow(2.0D, attempt.intValue()), 10L);
        return Flowable.timer(delaySeconds, TimeUnit.SECONDS);
    }

    /**
     * The bitmaps and blurred list come from whichever style comes first in map iteration, which
     * for ConcurrentHashMap is not insertion order.
     */
    public final void handleFakeResult(final String styleId, final GenerateEntity generateEntity) {
        bitmapCacheMap.put(styleId, findFirstBitmaps());
        blurredCacheMap.put(styleId, findFirstBlurredList());
        Logger2.tag(TAG).debug("handleGenerateFakeResult:getGenerateBlurredBitmap：%s", findFirstBlurredList());
        Logger2.DEFAULT.tag(TAG).debug("handleGenerateFakeResult:currentStyleId：%s", styleId);
        removeFakeEntries(styleId);
        pathListLiveData.postValue(generateEntity.getList());
    }

    // Keeps the entry for styleId (a fake entry stored under another style moves to styleId) and drops all other fake entries
    public void removeFakeEntries(final String styleId) {
        if (TextUtils.isEmpty(styleId)) {
            return;
        }
        final Iterator<String> iterator = generateMap.keySet().iterator();
        String fakeKey = null;
        GenerateEntity fakeEntity = null;

        // Finds the first fake result in iteration order.
        while (iterator.hasNext()) {
            String key = iterator.next();
            GenerateEntity entity = generateMap.get(key);
            if (entity != null && entity.isFake()) {
                fakeKey = key;
                fakeEntity = entity;
                break;
            }
        }
        // Example: {a: fake F1, b: real R} with styleId c gives {c: F1, b: R}; with c already
        // holding a fake F2, F1 from a replaces it.
        final ConcurrentHashMap<String, GenerateEntity> map = new ConcurrentHashMap<>();
        final GenerateEntity generateEntity = generateMap.get(styleId);
        if (generateEntity != null) {
            if (generateEntity.isFake() && fakeEntity != null && !TextUtils.equals(styleId, fakeKey)) {
                map.put(styleId, fakeEntity);
            }
            else {
                map.put(styleId, generateEntity);
            }
        }
        else if (fakeEntity != null) {
            map.put(styleId, fakeEntity);
        }
        // Every other style keeps only a non-fake result.
        for (final String key2 : generateMap.keySet()) {
            if (!TextUtils.equals((CharSequence)key2, (CharSequence)styleId)) {
                final GenerateEntity generateEntity2 = generateMap.get(key2);
                if (generateEntity2 == null || generateEntity2.isFake()) {
                    continue;
                }
                map.put(key2, generateEntity2);
            }
        }
        // The map is rebuilt in place because it is a final field shared with the other methods.
        generateMap.clear();
        generateMap.putAll(map);
    }

    /**
     * First non-null bitmap list in iteration order, or null when the cache is empty.
     */
    public final List<Bitmap> findFirstBitmaps() {
        for (String key : bitmapCacheMap.keySet()) {
            List<Bitmap> list = bitmapCacheMap.get(key);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * First non-null blurred list in iteration order, or null when the cache is empty.
     */
    public final List<BlurredEntity> findFirstBlurredList() {
        for (final String key : blurredCacheMap.keySet()) {
            final List<BlurredEntity> list = blurredCacheMap.get(key);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Does nothing, and never calls back, when no style is selected. Otherwise it deducts n times
     * the style's credits, using the credits type mapped from the biz type, and calls back TRUE
     * whatever Integer the deduction passes back.
     */
    public void generateMore(final int n, final Consumer<Boolean> resultCallback) {
        final ITIStyleEntity event = styleLiveData.getValue();
        if (event == null) {
            return;
        }
        this.deductCreditsWithCallback(n, event.getId(), event.getCredits(), CreditsTypeMapper.getCreditsTypeByBizType(this.getBizType()), (callback) -> acceptTrueOnInt(resultCallback, (Integer)callback));
    }

    /**
     * setValue, so it must be called on the main thread.
     */
    public void setPageState(PageState pageState) {
        pageStateLiveData.setValue(pageState);
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public String getCorpPath() {
        return corpPath;
    }

    private void onFetchResultInstance(Consumer<Boolean> callback, QuinResult quinResult)
            throws Throwable {
        // The list is stored before the callback runs, and the page moves to GUIDE after it.
        if (quinResult != null && quinResult.code == 2000) {
            setStyleList((List<ITIStyleEntity>) quinResult.data);
            callback.accept(Boolean.TRUE);
            pageStateLiveData.setValue(PageState.GUIDE);
        } else {
            callback.accept(Boolean.FALSE);
        }

    }

    /**
     * An empty list reports FAIL; otherwise bitmaps are prepared and the paths posted whatever the
     * preparation outcome.
     */
    private void handleGenerateListInstance(final String styleId, final GenerateEntity generateEntity, final List<String> list) throws Throwable
    {
        if (list == null || list.isEmpty()) {
            postFailState(null);
        } else {
            this.prepareBitmaps(list, styleId, generateEntity.getLockQuantity(), (callback) -> setPathListValue(list, callback));
        }
    }

    private void setPathListValue(List<String> list, Boolean result) {
        pathListLiveData.postValue(list);
    }

    /**
     * The error itself is ignored; every failure becomes FAIL.
     */
    public final void handleFailed(final Throwable t) throws Throwable {
        this.postFailState(null);
    }

    private static void acceptFalseOnFailure(Consumer<Boolean> callback, Throwable throwable) throws Throwable
    {
        callback.accept(Boolean.FALSE);
    }

    /**
     * Null gives FAIL; code 6005 gives EXPIRE only for non-members and FAIL for members; 60049
     * gives VIOLATION; any other code gives FAIL.
     */
    public final void postFailState(QuinResult<?> quinResult) {
        if (quinResult == null) {
            failStateLiveData.postValue(FailState.FAIL);
            return;
        }

        if (quinResult.code == 6005 && CreditHelper.isNonMember()) {
            failStateLiveData.postValue(FailState.EXPIRE);
        } else if (quinResult.code == 60049) {
            failStateLiveData.postValue(FailState.VIOLATION);
        } else {
            failStateLiveData.postValue(FailState.FAIL);
        }

    }

    private static void acceptTrueOnInt(Consumer<Boolean> callback, Integer integer) {
        callback.accept(Boolean.TRUE);
    }

    private static <T> void acceptNullOnFailure(Consumer<T> callback, Throwable throwable) {
        callback.accept(null);
    }

    /**
     * Runs on the main thread. An empty style id or no downloaded paths calls back null.
     */
    private void onDownloadGenerateInstance(String styleId, int lockQuantity, Consumer<List<String>> callback, List<String> paths)
            throws Throwable {
        if (TextUtils.isEmpty(styleId) || paths.isEmpty()) {
            callback.accept(null);
            Logger2.tag(TAG).debug("downloadGenerateImages:图片下载失败2");
        } else {
            GenerateEntity generateEntity = (GenerateEntity) generateMap.get(styleId);
            // The entity's URLs are replaced with the local paths before the records are saved, so
            // the records hold local paths. The try guards only the scheduling of the save, since
            // the insert itself runs later on io.
            if (generateEntity != null) {
                generateEntity.setList(paths);
                try {
                    saveGenerateRecords(generateEntity, styleId);
                } catch (Exception ignored) {
                }
            }

            // The paths are handed back after bitmap preparation, whether or not it succeeded.
            prepareBitmaps(paths, styleId, lockQuantity, (value) -> {
                acceptListResult(callback, paths, value);
            });
        }

    }

    private static void acceptListResult(Consumer<List<String>> callback, List<String> paths, Boolean result) {
        callback.accept(paths);
    }

    /**
     * Any failure of the zipped downloads calls back null.
     */
    private void onDownloadErrorInstance(Consumer<List<String>> callback, Throwable throwable) throws Throwable
    {
        Logger2.tag(TAG).debug("throwable===%s", throwable.getMessage());
        callback.accept(null);
    }

    /**
     * Each of the four values depends on whether the biz type is 2 or 4. getBizType as defined
     * here returns only those, so the first value of each pair is used; an override returning
     * another value selects the second.
     */
    public void trackStyleClick(ITIStyleEntity iTIStyleEntity) {
        if (iTIStyleEntity == null) {
            return;
        }
        ResourceClickEvent resourceClickEvent = new ResourceClickEvent();
        resourceClickEvent.setPageCode(getBizType() == 2 || getBizType() == 4 ? "ph00134" : "ph00135");
        resourceClickEvent.setPageName(getBizType() == 2 || getBizType() == 4 ? "image_generate_tattoo" : "AI_filter");
        resourceClickEvent.setPageTitle(getBizType() == 2 || getBizType() == 4 ? "图片生成纹身" : "AI滤镜");
        resourceClickEvent.setResourceType(getBizType() == 2 || getBizType() == 4 ? "AI图片生成纹身" : "AI滤镜");
        resourceClickEvent.setResourceId(iTIStyleEntity.getId());
        resourceClickEvent.setResourceName(iTIStyleEntity.getName());
        ResourceClickEvent.trackEvent(resourceClickEvent);
    }
}
