/*
 * Runs a screen that turns a set of input photos into images in a chosen style. setGenerateParams
 * first stores the input paths, scene type, business type and page count. loadStyles then builds
 * the style list, with a guided-shoot entry before the styles and a more entry after them, and
 * generateMultiImage sends the existing files with the current style id. On a success code the
 * response entity is cached by style id. Its URLs are downloaded with retries and saved as
 * records, and the images are decoded into a bitmap cache under the same id. The local paths are
 * then published and credits are deducted. selectedStyleLiveData picks both the current style id
 * and the per-image credit cost.
 */
package com.landarix.image.ai.miti.vm;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Flowable;

import app.core.AppContext;
import app.login.CreditHelper;
import login.UserState;

import dralator.DralaTorService;
import dralator.ImageGenerateRepo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.util.rx.LifecycleOwnerBinder;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.ai.common.enums.PageState;
import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.ai.common.model.entity.ITIConfigEntity;
import com.landarix.image.ai.common.model.entity.StyleCredits;
import com.landarix.image.ai.iti.model.entity.ThumbEntity;
import com.landarix.image.ai.miti.enums.SceneType;
import com.landarix.image.ai.miti.model.entity.MutilGenerateBody;
import com.landarix.image.ai.miti.model.entity.MutilGenerateEntity;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;
import com.landarix.imgpanel.enums.CreditsFucType;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.yxslib.util.ImageUtils2;

import app.credits.CreditsChecker;
import app.credits.CreditsTypeMapper;

import app.image.ImageLoader;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.rx.lifecycle.LifecycleObservables;

import logging.Logger;

import app.printer2.PrinterUtils;

import repository.StyleRepository;

import resources.R;

import callbacks.SchedulerHelper;

import app.support.ResourceUtils;

import unnamed.KeyBuilder;

public class BaseMITIGenerateVewModel extends BaseCreditsViewModel {

    public final String TAG = "BaseGenerateVewModel";

    /**
     * Posted by loadStyleListResult and showDefaultStyles: null when the request fails outside
     * guided mode, an empty list when no records come back.
     */
    public final MutableLiveData<List<MutilITIStyle>> styleListLiveData = new MutableLiveData<>();
    /**
     * When set, its id overrides styleId in getCurrentStyleId, and its credits set the per-image
     * cost in getDefaultCredits.
     */
    public final MutableLiveData<MutilITIStyle> selectedStyleLiveData = new MutableLiveData<>();
    public final StyleRepository generateRepository = new StyleRepository();
    public final DralaTorService recordRepository = new DralaTorService();
    public final MutableLiveData<PageState> pageStateLiveData = new MutableLiveData<>();
    /**
     * Receives local file paths of the downloaded results, not the remote URLs returned by the
     * generate call.
     */
    public final MutableLiveData<List<String>> generateUrlsLiveData = new MutableLiveData<>();
    public final MutableLiveData<FailState> failStateLiveData = new MutableLiveData<>();

    public final MutableLiveData<ITIConfigEntity> configLiveData = new MutableLiveData<>();

    /**
     * Only the generate request is added here, so clearDisposables can cancel a pending generation
     * while the other subscriptions stay in the inherited compositeDisposable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ArrayList<String> pathList;
    public String styleId;
    /**
     * A value of 0 switches on guided-shoot mode (see isGuidedShoot).
     */
    public int sceneType;
    public int bzType;
    /**
     * Only styles whose stylePages equals this value are listed, except in guided mode where 1 is
     * used instead.
     */
    public int stylePages;

    /**
     * Set only after a generation ends with at least one downloaded path, and cleared by every
     * generation error and by removeAllGenerate; getSelectedStyleIndex depends on it.
     */
    public String lastStyleId;
    /**
     * Filled from an io thread in downloadBitmapList and read on the main thread, hence a
     * concurrent map; each generation replaces the whole list for its style id.
     */
    public final Map<String, List<Bitmap>> bitmapCache = new ConcurrentHashMap<>();
    /**
     * Keyed by the style id captured when generation started; downloadImages rewrites the cached
     * entity's URLs to local paths.
     */
    public final Map<String, MutilGenerateEntity> entityCache = new ConcurrentHashMap<>();
    /**
     * Recomputed from pathList by BitmapUtils.filterExistingFiles whenever the paths change, so
     * generateMultiImage only sends the files kept by that filter.
     */
    public List<File> files = new ArrayList<>();
    public final ImageGenerateRepo configRepository = new ImageGenerateRepo();
    /**
     * Filled by loadConfig; getDefaultCredits looks up the guided-shoot cost in it.
     */
    public List<StyleCredits> styleCredits = new ArrayList<>();

    public BaseMITIGenerateVewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Error sink for background work whose failure should leave the current state as it is.
     */
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * If the request fails, styleCredits keeps its previous value, which is an empty list until
     * the first success.
     */
    public void loadConfig() {
        Disposable disposable = configRepository.fetchStyleCredits().subscribe(
                this::handleConfigLoaded,
                BaseMITIGenerateVewModel::ignoreError);
        compositeDisposable.add(disposable);
    }

    /**
     * A null payload keeps the previous list; otherwise the payload is cast to the list type
     * without a check.
     */
    private void handleConfigLoaded(QuinResult result) throws Throwable {
        Object data = result.data;
        if (data != null) {
            styleCredits = (List<StyleCredits>) data;
        }
    }

    /**
     * The callback gets true only for a result with code 2000 and false on a null result, another
     * code or a stream error. It is also used after a generation to refresh the remaining credits.
     */
    public void fetchConfig(Consumer<Boolean> callback) {
        Disposable disposable = generateRepository.queryConfig(getBzType())
                .subscribe(
                        result -> handleConfigResult(result, callback),
                        throwable -> callback.accept(false)
                );
        compositeDisposable.add(disposable);
    }

    /**
     * configLiveData is written with setValue, which LiveData allows only on the main thread, so
     * this handler must run there.
     */
    private void handleConfigResult(QuinResult<ITIConfigEntity> result, Consumer<Boolean> callback) {
        boolean success = result != null && result.code == 2000;
        if (success) {
            configLiveData.setValue(result.data);
        }
        callback.accept(success);
    }

    /**
     * Clears lastStyleId before reporting, so getSelectedStyleIndex returns -1 after any failure.
     * A null result stands for local failures such as missing input or no downloaded images, and
     * always maps to FAIL. For example, code 6005 gives EXPIRE for a non-member and FAIL for a
     * member. postValue lets this be called from any thread.
     */
    private void handleGenerateError(QuinResult<?> result) {
        lastStyleId = null;

        if (result == null) {
            failStateLiveData.postValue(FailState.FAIL);
            return;
        }

        switch (result.code) {
            case 6005:
                if (CreditHelper.isNonMember()) {
                    failStateLiveData.postValue(FailState.EXPIRE);
                } else {
                    failStateLiveData.postValue(FailState.FAIL);
                }
                break;
            case 6006:
                failStateLiveData.postValue(FailState.NOT_ENOUGH_BALANCE);
                break;
            case 60049:
                failStateLiveData.postValue(FailState.VIOLATION);
                break;
            default:
                failStateLiveData.postValue(FailState.FAIL);
                break;
        }
    }

    /**
     * Precondition: at least one existing input file, and a non-empty style id unless in guided
     * mode; otherwise FAIL is reported at once. The style id is captured here, so results are
     * cached under the id that was current at call time even if the selection changes while the
     * request runs.
     */
    public void generateMultiImage(Context context) {
        boolean isGuidedShoot = isGuidedShoot();
        String styleId = getCurrentStyleId();


        if (getFiles().isEmpty() || (TextUtils.isEmpty(styleId) && !isGuidedShoot)) {
            handleGenerateError(null);
            return;
        }
        Logger.tag(TAG).log("generateMultiImage :isGuidedShoot" + isGuidedShoot);

        MutilGenerateBody body = new MutilGenerateBody(getFiles(), styleId, isGuidedShoot, getBzType());

        Logger.Companion.tag(TAG).log("generateMultiImage :body" + body);
        Disposable disposable = generateRepository.generate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null result or any code other than 2000 goes to the error mapping with the
                    // result, so its code can pick the fail state.
                    if (result == null || result.code != 2000) {
                        handleGenerateError(result);
                        return;
                    }
                    // Cached before downloading so that downloadImages can find the entity and
                    // replace its remote URLs with local paths.
                    entityCache.put(styleId, (MutilGenerateEntity) result.data);

                    downloadImages(context, ((MutilGenerateEntity) result.data).getImageUrls(), styleId, paths -> {
                        if (paths != null && !paths.isEmpty()) {
                            lastStyleId = styleId;
                            setPageState(PageState.GENERATE);
                            generateUrlsLiveData.postValue(paths);
                            // The deduction count equals the number of images actually downloaded,
                            // e.g. 3 paths means a count of 3. fetchConfig then refreshes the
                            // config, and its boolean result is ignored.
                            retryRefresh(paths.size(),
                                    success -> fetchConfig(BaseMITIGenerateVewModel::ignoreBooleanResult));
                        } else {
                            handleGenerateError(null);
                        }
                    });
                }, throwable -> handleGenerateError(null));
        disposables.add(disposable);
    }

    /**
     * Each URL becomes its own download Single, and zip waits for all of them. Because every
     * download ends with onErrorReturnItem(""), a single failure cannot fail the zip: failed
     * entries come back as "" and are dropped. For example, with 3 URLs where the second keeps
     * failing, the paths list has 2 entries in URL order. The callback receives null for no URLs,
     * an empty style id, all downloads failed or a stream error.
     */
    public final void downloadImages(Context context, List<String> imageUrls,
                                     String styleId, Consumer<List<String>> callback) {
        Logger.tag(TAG).log("开始下载图片 :风格id====%s", styleId);
        Logger.Companion.tag(TAG).log("开始下载图片 :图片路径====%s", imageUrls);
        if (imageUrls == null || imageUrls.isEmpty()) {
            callback.accept(null);
            return;
        }

        List<Single<Object>> downloads = new ArrayList<>();
        for (String url : imageUrls) {
            downloads.add(loadImageFile(context, url));
        }
        Disposable disposable = Single.zip(downloads, BaseMITIGenerateVewModel::collectNonEmptyPaths)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(paths -> {
                    //下载失败
                    if (TextUtils.isEmpty(styleId) || paths.isEmpty()) {
                        callback.accept(null);
                        Logger.tag(TAG).log("downloadGenerateImages:图片下载失败2");
                        return;
                    }
                    // The entity is updated in place so getGenerateEntity returns local paths.
                    // Exceptions from saving records are swallowed so the callback still runs.
                    MutilGenerateEntity cachedEntity = entityCache.get(styleId);
                    if (cachedEntity != null) {
                        cachedEntity.setImageUrls(paths);
                        cachedEntity.setStyleId(styleId);
                        try {
                            //保存生成的图片记录
                            saveGeneratedRecords(paths, styleId);
                        } catch (Exception e) {
                        }
                    }
                    // The callback always receives the paths, whatever the decode step reports,
                    // because acceptListResult ignores the success flag.
                    downloadBitmapList(paths, styleId, success -> acceptListResult(callback, paths, success));
                }, throwable -> {
                    Logger.tag(TAG).log("throwable===%s", throwable.getMessage());
                    callback.accept(null);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Keeps the input order and drops null or empty entries, which are the downloads that fell
     * back to "".
     */
    public static List<String> collectNonEmptyPaths(Object[] results) throws Throwable {
        List<String> paths = new ArrayList<>();
        for (Object result : results) {
            String path = (String) result;
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * retryWhen pairs each download error with an attempt number from range 1..3, so at most three
     * retries are scheduled, each delayed by createRetryDuration. checkRetry rethrows non-IO
     * errors at once, which ends retrying. Whatever error is left after the retry chain ends is
     * turned into "" rather than failing the zip in downloadImages.
     */
    private Single<Object> loadImageFile(Context context, String url) {
        return Single.create(emitter ->
                        ImageLoader.downloadToCache(context, url, file -> {
                            if (file != null) {
                                emitter.onSuccess(file.getAbsolutePath());
                            } else {
                                emitter.onError(new IOException("图片下载failed"));
                            }
                        }))
                // 添加重试逻辑
                .retryWhen(errors -> errors
                        .zipWith(Flowable.range(1, 3), (throwable, attempt) -> checkRetry(url, throwable, attempt))
                        .flatMap(BaseMITIGenerateVewModel::createRetryDuration))
                // 最终降级：返回空字符串
                .onErrorReturnItem("")
                .subscribeOn(Schedulers.io());
    }

    // 指数退避，最长10秒
    public static Flowable<Long> createRetryDuration(Integer attempt) {
        // Delay in seconds is min(2^attempt, 10): attempt 1 waits 2 s, attempt 2 waits 4 s,
        // attempt 3 waits 8 s; the 10 s cap would only apply from attempt 4 (16 s).
        return Flowable.timer(Math.min((long) Math.pow(2.0, attempt), 10L), TimeUnit.SECONDS);
    }

    /**
     * Returning the attempt lets the retry go ahead; throwing makes the retry handler signal an
     * error, which stops retrying for this URL.
     */
    public final Integer checkRetry(String url, Throwable throwable, Integer attempt) throws Throwable {
        if (attempt > 3 || !(throwable instanceof IOException)) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
        Logger.tag(TAG).log("重试 #%d for URL: %s", attempt, url);
        return attempt;
    }


    /**
     * Resolves the local file for a URL on an io thread and stops when the lifecycle owner is
     * destroyed. If fetchFile returns null, getAbsolutePath throws inside Single.create, which
     * becomes an error, and the callback receives null.
     */
    public void fetchImage(String imageUrl, LifecycleOwner lifecycleOwner, Consumer<String> callback) {
        Disposable disposable = SchedulerHelper.applySchedulers(
                        Single.<String>create(emitter -> emitter.onSuccess(ImageLoader.fetchFile(AppContext.appContext, imageUrl).getAbsolutePath()))
                                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                                .subscribeOn(Schedulers.io()),
                        callback)
                .subscribe(callback::accept, throwable -> notifyNullCallback(callback, throwable));
        compositeDisposable.add(disposable);
    }

    /**
     * Guided mode always lists single-page styles; other modes use the stylePages value passed in
     * setGenerateParams.
     */
    public int getStylePagesFor(boolean isGuidedShoot) {
        return isGuidedShoot ? 1 : stylePages;
    }

    /**
     * Guided mode queries the people-group scene type whatever sceneType holds. Page 1 with
     * Integer.MAX_VALUE as the page size fetches every style in one request. A stream error is
     * passed on as a null result so the same fallback logic applies.
     */
    public void loadStyles() {

        boolean shouldLoadAll = isGuidedShoot();
        Integer targetSceneType = shouldLoadAll ? SceneType.PEOPLE_GROUP.getCode() : getSceneType();


        Disposable disposable = generateRepository.queryStyles(
                        getBzType(),
                        targetSceneType,//风格类型
                        1,//当前页数
                        Integer.MAX_VALUE)

                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        result -> loadStyleListResult(shouldLoadAll, result),
                        throwable -> loadStyleListResult(shouldLoadAll, null));
        compositeDisposable.add(disposable);
    }

    /**
     * In guided mode every outcome includes the guided and more entries. Otherwise a failure posts
     * null and no records posts an empty list. Example: guided mode with records A (pages 1) and B
     * (pages 2) gives [guided, A, more]; a non-guided mode with stylePages 2 gives [B, more]. If
     * the filter removes everything, only the pseudo entries remain.
     */
    public final void loadStyleListResult(boolean shouldLoadAll, PageRecords<List<MutilITIStyle>> result) throws Throwable {
        if (result == null) {
            if (shouldLoadAll) {
                showDefaultStyles();
            } else {
                styleListLiveData.postValue(null);
            }
            return;
        }
        if (result.records == null || result.records.isEmpty()) {
            if (shouldLoadAll) {
                showDefaultStyles();
            } else {
                styleListLiveData.postValue(new ArrayList<>());
            }
            return;
        }

        List<MutilITIStyle> resultList = new ArrayList<>();
        if (shouldLoadAll) {
            resultList.add(createGuidedShootStyle());
        }

        int stylePages = getStylePagesFor(shouldLoadAll);
        List<MutilITIStyle> filterStyleList = filterByStylePages(result.records, stylePages);
        Logger.tag(TAG).log("loadStyleList :filterStyleList==" + filterStyleList);

        Logger.Companion.tag(TAG).log("loadStyleList :stypePages==" + stylePages);
        if (!filterStyleList.isEmpty()) {
            resultList.addAll(filterStyleList);
        }
        resultList.add(createMoreStyle());

        styleListLiveData.postValue(resultList);
        Logger.Companion.tag(TAG).log("loadStyleList :resultList==" + resultList);


    }


    /**
     * Styles with a null stylePages are excluded; the Integer is unboxed before comparing with the
     * int.
     */
    public final List<MutilITIStyle> filterByStylePages(List<MutilITIStyle> styleList, int stylePages) {
        if (styleList == null || styleList.isEmpty()) {
            return new ArrayList<>();
        }
        return styleList.stream()
                .filter(style -> style.getStylePages() != null && style.getStylePages() == stylePages)
                .collect(Collectors.toList());
    }

    /**
     * Fallback for guided mode when no styles load, so the guided entry and the more entry are
     * still offered.
     */
    public final void showDefaultStyles() {
        List<MutilITIStyle> list = new ArrayList<>();
        list.add(createGuidedShootStyle());
        list.add(createMoreStyle());
        styleListLiveData.postValue(list);
    }

    /**
     * This id is a marker compared by getCurrentStyleId, getSelectedStyleIdOrNull, retryRefresh
     * and getDefaultCredits; no credits are set on it, so its cost comes from styleCredits
     * instead.
     */
    public final MutilITIStyle createGuidedShootStyle() {
        MutilITIStyle style = new MutilITIStyle();
        style.setId("guided_shoot_style_id");
        style.setName(ResourceUtils.getStringById(R.string.guided_shoot_style));
        return style;
    }

    /**
     * Another marker entry; retryRefresh sends a null style id when it is selected.
     */
    public final MutilITIStyle createMoreStyle() {
        MutilITIStyle style = new MutilITIStyle();
        style.setId("more_style_id");
        style.setName(ResourceUtils.getStringById(R.string.more_style));
        return style;
    }

    /**
     * Looks up the bitmap list cached for the current style id. Returns null for an empty id, no
     * cached list, a position outside 0..size-1, or a null or recycled bitmap.
     */
    public Bitmap getGenerateBitmap(int position) {
        String styleId = getCurrentStyleId();
        if (TextUtils.isEmpty(styleId)) {
            Logger.tag(TAG).log("getGenerateBitmapByPosition: styleId is empty");
            return null;
        }

        List<Bitmap> list = bitmapCache.get(styleId);
        if (list == null || position < 0 || position >= list.size()) {
            Logger.tag(TAG).log("getGenerateBitmapByPosition: invalid position or empty list, position=%d, size=%d",
                    position,
                    list != null ? list.size() : 0);
            return null;
        }

        Bitmap bitmap = list.get(position);
        if (bitmap == null || bitmap.isRecycled()) {
            Logger.tag(TAG).log("getGenerateBitmapByPosition: bitmap is null or recycled, position=%d", position);
            return null;
        } else {
            Logger.tag(TAG).log("getGenerateBitmapByPosition: success, position=%d", position);

            return bitmap;
        }

    }

    /**
     * Returns null when no style id is current or nothing has been generated for it yet.
     */
    public MutilGenerateEntity getGenerateEntity() {
        String styleId = getCurrentStyleId();
        if (TextUtils.isEmpty(styleId)) {
            Logger.tag(TAG).log("getGenerateEntity: styleId is empty");
            return null;
        }

        return entityCache.get(styleId);
    }

    /**
     * Saves the bitmap at the selected position of the current style. host is cast to Activity, so
     * it must be one. The callback gets false when there is no bitmap, the save returns null or
     * the stream fails.
     */
    public void saveBitmap(LifecycleOwner host, Consumer<Boolean> callback) {
        Disposable disposable = LifecycleOwnerBinder
                .bindLifecycleOwner(host, Single.<Boolean>create(emitter -> {
                            Bitmap bitmap = getGenerateBitmap(getSelectedPositionIndex());
                            if (null == bitmap) {
                                emitter.onSuccess(false);
                                return;
                            }
                            emitter.onSuccess(ImageFileUtil.saveBitmapToGallery((Activity) host, bitmap) != null);
                        }),
                        callback)
                .subscribe(callback::accept, throwable -> callback.accept(false));
        compositeDisposable.add(disposable);
    }

    /**
     * Decodes the paths in order on an io thread, so a bitmap's index matches the position of its
     * path in generateUrlsLiveData. The cache is only written for a non-empty style id. The
     * callback reports true on empty input, on success and on error.
     */
    public final void downloadBitmapList(List<String> downloadPathList, String styleId, Consumer<Boolean> callback) {
        if (downloadPathList == null || downloadPathList.isEmpty()) {
            callback.accept(true);
            return;
        }
        Logger.tag(TAG).log("generateBitmapList:pathList===" + downloadPathList);
        Logger.Companion.tag(TAG).log(KeyBuilder.build("generateBitmapList:styleId===", styleId));
        Disposable disposable = Single.create(emitter -> {
                    // 在IO线程中解码位图
                    List<Bitmap> bitmaps = new ArrayList<>();
                    for (String path : downloadPathList) {
                        bitmaps.add(ImageUtils2.decodeWithMaxTextureSize(path));
                    }
                    if (!TextUtils.isEmpty(styleId)) {
                        bitmapCache.put(styleId, bitmaps);
                    }
                    Boolean result = true;

                    emitter.onSuccess(result);
                }).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    callback.accept(true);
                }, throwable -> {
                    callback.accept(true);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Deducts credits through the inherited deductCreditsWithCallback: refundNum images at
     * getDefaultCredits each, with a null style id for the guided and more entries. Returns
     * without calling the callback when no style is selected, so the config refresh after a
     * generation is then skipped.
     */
    public void retryRefresh(int refundNum, Consumer<Boolean> callback) {
        MutilITIStyle selectedStyle = selectedStyleLiveData.getValue();
        CreditsFucType requestTag = CreditsTypeMapper.getCreditsTypeByMutilBizType(getBzType());

        if (selectedStyle == null) return;

        double creditsNum = getDefaultCredits();
        String styleId = !TextUtils.equals(selectedStyle.getId(), "more_style_id")
                && !TextUtils.equals(selectedStyle.getId(), "guided_shoot_style_id")
                ? selectedStyle.getId()
                : null;

        deductCreditsWithCallback(refundNum, styleId, creditsNum, requestTag, result -> {
            callback.accept(true);
        });
    }

    /**
     * Clears only the generate subscriptions, not the ones in compositeDisposable.
     */
    public void clearDisposables() {
        disposables.clear();
    }

    //    状态获取
    public MutableLiveData<List<MutilITIStyle>> getStyleListLiveData() {
        return styleListLiveData;
    }

    public MutableLiveData<MutilITIStyle> getSelectedStyleLiveData() {
        return selectedStyleLiveData;
    }

    public MutableLiveData<PageState> getPageStateLiveData() {
        return pageStateLiveData;
    }

    public MutableLiveData<List<String>> getGenerateUrlsLiveData() {
        return generateUrlsLiveData;
    }

    public MutableLiveData<FailState> getFailStateLiveData() {
        return failStateLiveData;
    }

    /**
     * Clearing entityCache makes hasGenerated false; onAllGenerateRemoved runs before lastStyleId
     * is reset.
     */
    public void removeAllGenerate() {
        Logger.tag(TAG).log("removeAllGenerate");
        entityCache.clear();
        onAllGenerateRemoved();
        lastStyleId = null;
    }

    /**
     * Hook called by removeAllGenerate; it does nothing here, so any extra cleanup must come from
     * an override.
     */
    public void onAllGenerateRemoved() {

    }


    /**
     * Gives -1 when nothing has been generated or no list is loaded. Otherwise it is the position
     * of the last generated style, and -1 when that id is no longer in the list.
     */
    public int getSelectedStyleIndex() {
        if (lastStyleId == null || styleListLiveData.getValue() == null) {
            return -1;
        }
        return getStyleList().indexOf(findStyleById(lastStyleId));
    }

    /**
     * Linear search by id; -1 for a missing or empty list or an id not found.
     */
    public int indexOfStyle(String styleId) {
        List<MutilITIStyle> list = getStyleList();
        if (list == null || list.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(styleId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Same search as indexOfStyle, returning the style itself or null.
     */
    public MutilITIStyle findStyleById(String styleId) {
        List<MutilITIStyle> list = getStyleList();
        if (list == null || list.isEmpty()) {
            return null;
        }

        for (MutilITIStyle style : list) {
            if (style.getId().equals(styleId)) {
                return style;
            }
        }

        return null;
    }

    /**
     * Without config, members get 1 and non-members 2. With config the member or non-member credit
     * balance is compared to one image's cost: 0 when it covers it, otherwise 1 or 2. Example:
     * non-member, available 3, cost 4 gives 2; available 4 gives 0.
     */
    public int getRemainingFreeCount() {
        ITIConfigEntity config = configLiveData.getValue();
        if (config == null) {
            return isMember() ? 1 : 2;
        }

        Logger.tag(TAG).log("isMember===%s", isMember());
        Double availableCredits = isMember()
                ? config.getRemainingAvailableCredits()
                : config.getAvailableCreditsForNonMember();
        double creditsValue = availableCredits;
        Logger.Companion.tag(TAG).log("可用积分===%s", availableCredits);
        Logger.Companion.tag(TAG).log("一张图消耗的积分===%s", getDefaultCredits());

        return creditsValue >= getDefaultCredits() * 1 ? 0 : (isMember() ? 1 : 2);
    }

    /**
     * Reads 0 until fetchConfig has stored a config.
     */
    public double getRemainingCredits2() {
        if (configLiveData.getValue() == null) {
            return 0;
        }
        return configLiveData.getValue().getRemainingAvailableCredits();
    }

    public int getSceneType() {
        return sceneType;
    }

    /**
     * A selected style wins. Without one, guided mode uses the guided marker id and other modes
     * use the styleId from setGenerateParams.
     */
    public String getCurrentStyleId() {
        if (selectedStyleLiveData.getValue() == null) {
            return isGuidedShoot() ? "guided_shoot_style_id" : getStyleId();
        }
        return selectedStyleLiveData.getValue().getId();
    }

    public int getBzType() {
        return bzType;
    }

    public String getStyleId() {
        return styleId;
    }

    public List<MutilITIStyle> getStyleList() {
        return styleListLiveData.getValue();
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public List<File> getFiles() {
        return files;
    }

    public boolean isGuidedShoot() {
        return getSceneType() == 0;
    }

    public void setFailState(FailState failState) {
        failStateLiveData.postValue(failState);
    }

    public void setLastStyleId(String lastStyleId) {
        this.lastStyleId = lastStyleId;
    }

    /**
     * Turns only the guided marker into null; the more entry's id and real style ids pass through.
     */
    public String getSelectedStyleIdOrNull() {
        return "guided_shoot_style_id".equals(getCurrentStyleId())
                ? null
                : getCurrentStyleId();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Index into the current style's bitmap list, read by saveBitmap through
     * getSelectedPositionIndex.
     */
    public int selectedPosition = 0;

    public int getSelectedPositionIndex() {
        return selectedPosition;
    }

    /**
     * setValue, so this must be called on the main thread, as the generate flow does after
     * observeOn.
     */
    public void setPageState(PageState pageState) {
        pageStateLiveData.setValue(pageState);
    }

    public void setSelectedStyle(MutilITIStyle style) {
        selectedStyleLiveData.setValue(style);
    }

    /**
     * Keeps files in step with pathList so generateMultiImage sends the current files.
     */
    public void setPathList(ArrayList<String> pathList2) {
        this.pathList = pathList2;
        this.files = BitmapUtils.filterExistingFiles(pathList2);
    }

    /**
     * PrinterUtils.isSpecialOrSimulated chooses which membership check applies; the result affects
     * free counts and which credit balance is read.
     */
    public boolean isMember() {
        return PrinterUtils.isSpecialOrSimulated()
                ? UserState.isTattooVip()
                : CreditHelper.isMember();
    }

    /**
     * Type stamped on every record written by saveGeneratedRecords; public and non-final, so
     * subclasses can override it.
     */
    public int getRecordType() {
        return 12401;
    }

    /**
     * One thumb entity per path, in the same order.
     */
    public List<ThumbEntity> toThumbEntities(List<String> filePaths) {
        ArrayList<ThumbEntity> entities = new ArrayList<>();
        int size = filePaths.size();
        for (int i = 0; i < size; i++) {
            entities.add(new ThumbEntity(filePaths.get(i)));
        }
        return entities;
    }

    /**
     * Must run before loadStyles and generateMultiImage, which read these fields; files is derived
     * from pathList, the same way as in setPathList.
     */
    public void setGenerateParams(
            ArrayList<String> pathList,
            String styleId,
            int sceneType,
            int bzType, int stylePages) {
        this.pathList = pathList;
        this.styleId = styleId;
        this.sceneType = sceneType;
        this.bzType = bzType;
        this.stylePages = stylePages;
        this.files = BitmapUtils.filterExistingFiles(pathList);
    }

    /**
     * The success flag is ignored, so the caller always receives the path list.
     */
    public static void acceptListResult(Consumer<List<String>> callback, List<String> data, Boolean success) {
        callback.accept(data);
    }

    /**
     * Turns any error into a null result for the callback.
     */
    public static <T> void notifyNullCallback(Consumer<T> callback, Throwable throwable) {
        callback.accept(null);
    }

    /**
     * True as soon as a success response is cached, even if its downloads later fail, until
     * removeAllGenerate clears the cache.
     */
    public boolean hasGenerated() {
        return !entityCache.isEmpty();
    }

    public static void ignoreBooleanResult(Boolean success) {
    }

    /**
     * Builds one record per path with the style id and getRecordType, then inserts them on an io
     * thread. Failures are ignored, and nothing is inserted for a null or empty list.
     */
    public void saveGeneratedRecords(List<String> paths, String styleId) {
        Disposable disposable = Single.create(emitter -> {
                    if (paths != null && !paths.isEmpty()) {
                        List<AiITIRecord> records = new ArrayList<>();
                        for (int i = 0; i < paths.size(); i++) {
                            String path = paths.get(i);
                            AiITIRecord record = new AiITIRecord();
                            record.setPath(path);
                            record.setStyleId(styleId);
                            record.setType(getRecordType());
                            records.add(record);
                        }

                        recordRepository.insertRecords(records);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, BaseMITIGenerateVewModel::ignoreError);


        compositeDisposable.add(disposable);
    }

    @Override
    public double getDefaultCredits() {
        MutilITIStyle selectedStyle = selectedStyleLiveData.getValue();
        CreditsFucType requestTag = CreditsTypeMapper.getCreditsTypeByMutilBizType(getBzType());

        if (selectedStyle == null) {
            return 0;
        }
        double credits = selectedStyle.getCredits();

        if (TextUtils.equals(selectedStyle.getId(), "guided_shoot_style_id")) {
            double cs = CreditsChecker.getCredits(styleCredits, requestTag);
            Logger.log("deductCredits: 导图合拍积分：credit==%s", cs);
            credits = cs == 0 ? 4 : cs;
        }
        return credits;
    }

}
