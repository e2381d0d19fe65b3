/*
 * Holds the editing state of one scanned image and drives its preview, its enhancement and its
 * conversion into an office document. setScanImage creates the ScanImage that most other methods
 * read; while it is null they return early or report null. Local filters, erase bitmaps and
 * brightness/contrast changes are rendered into the ScanImage bitmap fields and published through
 * bitmapLiveData. Remote filters and handwriting removal upload an image through
 * SmartOcrRepository, decode the base64 reply, scale it to the crop size and cache it in the maps
 * keyed by path, filter id, crop points and mode. Work runs on RxJava io threads and results come
 * back on the main thread, with disposables held in compositeDisposable or in taskManager under a
 * task id. cancelFlags lets callers stop late results for a task id from changing the image.
 */
package com.landarix.scan.widesmartscan.vm;

import app.util.rx.ActivityLifecycleBinder;

import callbacks.SchedulerHelper;

import app.util.collections.UniqueDeque;

import doc.convert.DocFiles;

import app.scan.ImageProcessor;

import logging.Logger2;

import app.login.CreditHelper;

import androidx.annotation.NonNull;

import app.panel.BitmapOps;

import app.panel.FilterFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.scan.smartocr.SmartOcrRepository;

import app.storage2.DocumentStorage;

import tasks.DisposableManager;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Size;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.basiclib.util.ImageCompressor;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.RemoteFilterInfo;
import com.landarix.scan.widesmartscan.model.entity.ScanEnhanceParams;
import com.landarix.scan.widesmartscan.model.entity.ScanImage;
import com.landarix.scan.widesmartscan.model.enums.FileType;
import com.landarix.scan.widesmartscan.model.enums.NetworkErrorScene;
import com.landarix.scan.widesmartscan.model.enums.VipType;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.NetworkUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * compositeDisposable, used throughout, is inherited from BaseViewModel, which also receives the
 * SavedStateHandle.
 */
public class WideSmartImageEnhanceViewModel extends BaseViewModel {
    /**
     * Task id used by adjustImage both for cancelTask before each new adjustment and for
     * registering the new adjustment disposable, so only the latest slider change is tracked under
     * it.
     */
    public static final String ADJUST_REQUEST_TAG = "adjust_request";

    /**
     * Every upload and quota call goes through this repository; its results carry a code and a
     * data field, and a code of 2000 with non-empty data is the only case treated as success.
     */
    public final SmartOcrRepository repository = new SmartOcrRepository();

    public final MutableLiveData<Bitmap> bitmapLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    /**
     * Maps the hex identity hash of a Bitmap instance to the JPEG path it was saved to, so
     * encodeBitmapToPath saves a given instance only once.
     */
    public final Map<String, String> imagePathCache = new ConcurrentHashMap<>();
    public final MutableLiveData<VipType> vipTypeLiveData = new MutableLiveData<>();

    /**
     * Ordered VIP types in use: setVipType adds through addFirstUnique, updateVipType removes
     * through removeExisting, and resolveVipType uses peek() whenever the history is not empty.
     */
    public final UniqueDeque<VipType> vipTypeHistory = new UniqueDeque<>();
    /**
     * Current VIP type; needsVipUpgrade treats any value other than TRIAL_DEFAULT as needing a
     * membership.
     */
    public VipType vipType = VipType.TRIAL_DEFAULT;

    // 缓存 用于预览效果图
    public final Map<String, Bitmap> enhancedBitmapCache = new ConcurrentHashMap<>();
    /**
     * Keyed by buildEnhanceKey; enhancedBitmapCache above is keyed by "enhance_" plus remote
     * filter id plus file path and is checked first inside enhanceImage.
     */
    public final Map<String, Bitmap> remoteFilterBitmapCache = new ConcurrentHashMap<>();
    /**
     * Keyed by remote filter id, mode, correct path and crop points; holds the remote-filtered
     * handwriting-removed bitmap so a repeat request skips the upload.
     */
    public final Map<String, Bitmap> removeHandwritingRemoteCache = new ConcurrentHashMap<>();
    /**
     * Keyed by the handwriting origin bitmap's string form plus the crop points, so the same crop
     * of the same bitmap is corrected only once.
     */
    public final Map<String, Bitmap> cropBitmapCache = new ConcurrentHashMap<>();

    /**
     * Receives disposables keyed by task id from enhanceImage, handwrittenErase and adjustImage;
     * cancelTask and onCleared act on it.
     */
    public final DisposableManager taskManager = new DisposableManager();
    /**
     * A flag per task id; isCancelled is true only when Boolean.TRUE is stored, so an id never set
     * counts as not cancelled. The flag is checked before results are written into the image, not
     * before the network request is sent.
     */
    public final Map<String, Boolean> cancelFlags = new ConcurrentHashMap<>();

    /**
     * Incremented on each adjustImage call; each background job compares its captured number with
     * this field so a stale adjustment neither renders nor shows.
     */
    public int adjustSequence = 0;

    public FileType fileType;
    public ScanEnhanceParams enhanceParams;
    public ScanImage scanImage;
    /**
     * Filter id 0 is what applyRemoveHandwritingFilter treats as no filter, so the default keeps
     * the unfiltered crop.
     */
    public FilterInfo filterInfo = new FilterInfo(0, "Original");
    public Document document;
    /**
     * Chooses between the handwriting-removed bitmaps and paths and the plain corrected ones in
     * getCorrectBitmap, getSrcBitmap, getCropSize, resolveEnhanceCorrectPath and buildEnhanceKey.
     */
    public boolean removeHandwritingMode;
    /**
     * Set to true when handleRemoteFilter starts and back to false once its enhance callback runs;
     * volatile because callers may poll it from another thread.
     */
    public volatile boolean filterRequesting = false;

    /**
     * Set when a remote filter or handwriting request is skipped because no network is connected;
     * in that case the request callback is not called.
     */
    public final MutableLiveData<NetworkErrorScene> networkErrorLiveData = new MutableLiveData<>();

    /**
     * Loads the quota into countLiveData as soon as the view model exists; the success flag is
     * ignored here.
     */
    public WideSmartImageEnhanceViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        fetchVipStatus(success -> {
        });
    }

    /**
     * Runs upload, base64 save, document load, then the quota request in that order. The callback
     * gets null on a null result, a failed request, an empty save path or a null document,
     * Pair(null, code) for any other result code, and Pair(savePath, code) on success.
     */
    public void convertDocument(String filePath, FileType targetType, Consumer<Pair<String, Integer>> callback) {
        Disposable disposable = repository.uploadFileByType(filePath, targetType.getCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result == null) {
                        callback.accept(null);
                        return;
                    }
                    // Only this combination goes on to write the file; every other code is passed
                    // back to the caller with a null path.
                    if (result.code == 2000 && !TextUtils.isEmpty(result.data)) {
                        Logger2.e("documentFormatConversion:result==%s", result);
                        saveBase64File(result.data, targetType, savePath -> {
                            Logger2.e("documentFormatConversion:savePath==%s", savePath);
                            convertToDocumentFile(savePath, document -> {
                                // Set before the null check, so a failed load also replaces any
                                // earlier document with null.
                                setDocument(document);
                                Logger2.e("documentFormatConversion:document==%s", document);
                                if (TextUtils.isEmpty(savePath) || document == null) {
                                    callback.accept(null);
                                    return;
                                }
                                // Starts the quota request without waiting for it; the callback
                                // below reports success whatever that request returns.
                                convertDocumentWithType(targetType);
                                callback.accept(new Pair<>(savePath, result.code));
                            });
                        });
                    } else {
                        callback.accept(new Pair<>(null, result.code));
                    }
                }, throwable -> callback.accept(null));
        compositeDisposable.add(disposable);
    }

    public void convertDocumentWithType(@NonNull FileType fileType) {
        retryConversion(fileType, 0);
    }

    /**
     * Calls requestWithQuantity(1, code) and retries straight away on a null result, a code other
     * than 2000 or an error, with no delay. Counting from 0, at most five requests are made: calls
     * with counts 0 to 4 send one each, and the call with count 5 returns. A successful result is
     * not otherwise used.
     */
    public final void retryConversion(@NonNull FileType pFileType, int retryCount) {
        if (retryCount >= 5) {
            return;
        }
        Disposable disposable = repository.requestWithQuantity(1, pFileType.getCode())
                .subscribe(result -> {
                    if (result == null || result.code != 2000) {
                        retryConversion(pFileType, retryCount + 1);
                    }
                }, throwable -> retryConversion(pFileType, retryCount + 1));
        compositeDisposable.add(disposable);
    }

    /**
     * The cache hit calls back at once on the calling thread. With no network the method posts a
     * FILTER error and returns without calling back. A failed request goes to
     * Functions.ERROR_CONSUMER, so the callback is not called either. The disposable is registered
     * under taskId.
     */
    public void enhanceImage(String taskId, String filePath, String remoteFilterId, Consumer<Bitmap> callback) {
        String key = "enhance_" + remoteFilterId + "_" + filePath;
        if (enhancedBitmapCache.containsKey(key)) {
            Logger2.e("");
            callback.accept(enhancedBitmapCache.get(key));
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            postNetworkError(NetworkErrorScene.FILTER);
            return;
        }
        Disposable disposable = repository.uploadFileWithId(filePath, remoteFilterId)
                .subscribe(result -> {
                    Logger2.e("enhance result: %s", result);
                    if (result.code != 2000 || TextUtils.isEmpty(result.data)) {
                        callback.accept(null);
                        return;
                    }
                    // Read when the reply arrives rather than when the request starts, so it
                    // reflects the mode and bitmaps current at that time; a (0, 0) size leaves the
                    // decoded bitmap unscaled.
                    Size currentSize = getCropSize();
                    Logger2.e("", currentSize);
                    // needRotate is false: the filter input was already cropped in the current
                    // orientation.
                    decodeBase64Async(result.data, currentSize.getWidth(), currentSize.getHeight(), false, bitmap -> {
                        if (bitmap != null) {
                            enhancedBitmapCache.put(key, bitmap);
                            callback.accept(bitmap);
                            Logger2.e("base64返回的bitmap: enhance==" + bitmap.getWidth() + bitmap.getHeight());
                        } else {
                            callback.accept(null);
                        }
                    });
                }, Functions.ERROR_CONSUMER);
        taskManager.i(disposable, taskId);
    }

    /**
     * Saves the bitmap as a JPEG on an io thread and passes the path to the callback. A null or
     * recycled bitmap, an existing file of the same name or any error ends in a null path, because
     * RxJava 3 turns a null callable result into an error, and the error handler passes null.
     */
    public void encodeBitmapToPath(Bitmap bitmap, Consumer<String> callback) {
        compositeDisposable.add(SchedulerHelper.applySchedulers(Single.fromCallable(() -> {
                    if (bitmap == null || bitmap.isRecycled()) {
                        return null;
                    }
                    // The identity hash ties the cache to this Bitmap instance, not its pixels, so
                    // an edited copy is saved again.
                    String key = Integer.toHexString(System.identityHashCode(bitmap));
                    if (imagePathCache.containsKey(key)) {
                        Logger2.e("");
                        return imagePathCache.get(key);
                    }
                    // The name is the current time in milliseconds, so a second save within the
                    // same millisecond finds the file already present and gets null.
                    String fileName = System.currentTimeMillis() + "";
                    String imagePath = ImageFileUtil.toImagePath(fileName);
                    if (!FileChecker.fileExists(imagePath)) {
                        String saveBitmapPath = ImageFileUtil.saveBitmapAs(fileName, bitmap,
                                Bitmap.CompressFormat.JPEG);
                        imagePathCache.put(key, saveBitmapPath);
                        return saveBitmapPath;
                    }
                    return null;
                }).subscribeOn(Schedulers.io()), callback)
                .subscribe(callback::accept, throwable -> callback.accept(null)));
    }

    /**
     * Arrays.equals compares the points pairwise in order using Point.equals on x and y, so the
     * same corners in a different order count as different; a null on either side gives false.
     */
    public boolean isSameCropPoints(Point[] points) {
        Point[] currentPoints = getCropPoints();
        return currentPoints != null && points != null && currentPoints.length == points.length &&
                Arrays.equals(currentPoints, points);
    }

    /**
     * Does nothing for an empty path or before the privacy flag is passed. Otherwise it compresses
     * the image on io and uploads the result, ignoring both outcomes and errors; the inner upload
     * disposable is also added to compositeDisposable so clearing it stops the upload.
     */
    public final void prepareUploadImage(String path) {
        boolean privacyPassed = ConfigFlags.isPrivacyPassed();
        if (TextUtils.isEmpty(path) || !privacyPassed) {
            return;
        }
        Disposable disposable = Single.fromCallable(() -> ImageCompressor.compressImage(path))
                .subscribeOn(Schedulers.io())
                .subscribe(compressedPath -> {
                            Logger2.e("compressImage: upload:path==%s", compressedPath);
                            compositeDisposable.add(repository.uploadDocument(compressedPath).subscribe(result -> {
                            }, throwable -> {
                            }));
                        }, throwable -> {
                        }
                );
        compositeDisposable.add(disposable);
    }

    /**
     * The file name is taken on the calling thread before the work starts. Only the PDF, Word and
     * Excel types are written; any other type returns null, which RxJava 3 turns into an error, so
     * the callback gets null just as it does for a failed write.
     */
    public final void saveBase64File(String base64, FileType fileType, Consumer<String> callback) {
        String fileName = System.currentTimeMillis() + "";
        Disposable disposable = Single.fromCallable(() -> {
                    switch (fileType) {
                        case IMAGE_TO_PDF:
                            return DocumentStorage.savePdfFromBase64(base64, fileName);
                        case IMAGE_TO_WORD:
                            return DocumentStorage.saveDocxFromBase64(base64, fileName);
                        case IMAGE_TO_EXCEL:
                            return DocumentStorage.saveXlsxFromBase64(base64, fileName);
                        default:
                            return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback::accept, throwable -> callback.accept(null));
        compositeDisposable.add(disposable);
    }

    /**
     * Loads the file as a Document on io; a null document or any exception reaches the callback as
     * null.
     */
    public final void convertToDocumentFile(String filePath, Consumer<Document> callback) {
        Disposable disposable = Single.fromCallable(() -> loadDocument(filePath)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback::accept, throwable -> callback.accept(null));
        compositeDisposable.add(disposable);
    }

    /**
     * Writes the bitmap to the gallery and reports true when a path comes back and false when it
     * does not. A null or recycled bitmap calls onSuccess(null), which RxJava 3 treats as an
     * error, so the callback gets false.
     */
    public void saveBitmapToGallery(AppCompatActivity activity, Bitmap bitmap, Consumer<Boolean> callback) {
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity,
                        Single.<Boolean>create(emitter -> {
                            if (bitmap == null || bitmap.isRecycled()) {
                                emitter.onSuccess(null);
                                return;
                            }
                            String path = ImageFileUtil.saveBitmapToGallery(activity, bitmap);
                            emitter.onSuccess(path != null);
                        }), callback)
                .subscribe(callback::accept, throwable -> callback.accept(false)));
    }

    /**
     * Records one download result under a fixed function label.
     */
    public void trackDownloadEvent(boolean success) {
        DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType("智能扫描-扫描增强");
        event.setSuccess(success);
        DownloadResultEvent.trackEvent(event);
    }

    /**
     * On code 2000 the quota value goes into countLiveData and the callback gets true; any other
     * code or an error stores null and gives false, so observers also see a null count when the
     * quota could not be read.
     */
    public void fetchVipStatus(Consumer<Boolean> result) {
        Disposable disposable = repository.fetchCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.code == 2000) {
                        countLiveData.setValue(r.data);
                    } else {
                        countLiveData.setValue(null);
                    }
                    result.accept(r.code == 2000);
                }, throwable -> {
                    countLiveData.setValue(null);
                    result.accept(false);
                });
        compositeDisposable.add(disposable);
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public FileType getFileType() {
        return this.fileType;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return this.document;
    }

    /**
     * Null before the first quota fetch finishes and after any failed fetch.
     */
    public Integer getResultCount() {
        return countLiveData.getValue();
    }

    public VipType getVipType() {
        return vipType;
    }

    /**
     * Removes the given type from the history, then takes the next type from resolveVipType and
     * publishes it; setValue means this must run on the main thread.
     */
    public void updateVipType(VipType currentVipType) {
        vipTypeHistory.removeExisting(currentVipType);
        vipType = resolveVipType();
        Logger2.e("mVipTypeHistory: mCurrentVipType==%s", vipType);
        Logger2.e("mVipTypeHistory: removeTrialType==%s", vipTypeHistory);
        vipTypeLiveData.setValue(vipType);
    }

    /**
     * True only when a non-default trial type is active and CreditHelper reports no membership of
     * any kind.
     */
    public boolean needsVipUpgrade() {
        return vipType != VipType.TRIAL_DEFAULT && !CreditHelper.hasAnyMembership();
    }

    /**
     * Order of choice: the head of the history, then handwriting-removal mode, then auto
     * recognition on the current scan image, then TRIAL_DEFAULT.
     */
    public VipType resolveVipType() {
        Logger2.e("mVipTypeHistory: getNearTrialType==%s", vipTypeHistory);
        if (!vipTypeHistory.isEmpty()) {
            return vipTypeHistory.peek();
        }
        if (isRemoveHandwritingMode()) {
            return VipType.TRIAL_REMOVE_HANDWRITING;
        } else if (getScanImage() != null && getScanImage().isVipAutoRecognize) {
            return VipType.TRIAL_AUTO_RECOGNIZE;
        } else {
            return VipType.TRIAL_DEFAULT;
        }
    }

    /**
     * Puts the type into the history and makes it current at once, without going through
     * resolveVipType.
     */
    public void setVipType(VipType currentVipType) {
        vipTypeHistory.addFirstUnique(currentVipType);
        vipType = currentVipType;
        Logger2.e("mVipTypeHistory: setTrialTypeLiveData==%s", vipTypeHistory);
        vipTypeLiveData.setValue(vipType);
    }

    public MutableLiveData<VipType> getVipTypeLiveData() {
        return vipTypeLiveData;
    }

    public MutableLiveData<Integer> getCountLiveData() {
        return this.countLiveData;
    }

    public ScanImage getScanImage() {
        return scanImage;
    }

    /**
     * Replaces any previous ScanImage with a fresh one built from the params, which must not be
     * null. The original file is decoded on the calling thread, the corrected bitmap is shown, and
     * the original is sent to prepareUploadImage in the background.
     */
    public void setScanImage(Bitmap correctBitmap, ScanEnhanceParams scanEnhanceParams) {
        Logger2.e("setScanImage: params==%s", scanEnhanceParams);
        this.enhanceParams = scanEnhanceParams;
        this.scanImage = new ScanImage(scanEnhanceParams.oriPath);
        this.scanImage.correctBitmap = correctBitmap;
        this.scanImage.correctPath = scanEnhanceParams.correctPath;
        this.scanImage.oriBitmap = ImageUtils2.decodeWithMaxTextureSize(scanEnhanceParams.oriPath);
        this.scanImage.cropPoints = scanEnhanceParams.cropPoints;
        this.scanImage.isVipAutoRecognize = scanEnhanceParams.isUseVertexTransform;
        this.scanImage.rotateDegrees = scanEnhanceParams.rotateDegrees;
        updateDisplayBitmap(this.scanImage.correctBitmap);
        prepareUploadImage(scanEnhanceParams.oriPath);
    }

    public Bitmap getBitmap() {
        return this.bitmapLiveData.getValue();
    }

    /**
     * Without a scan image it returns without calling back. A local filter renders on the calling
     * thread and calls back before returning; a remote filter calls back later on the main thread,
     * or not at all if the request is skipped.
     */
    public void applyFilter(String taskId, FilterInfo filterInfo, Consumer<Boolean> callback) {
        ScanImage image = getScanImage();
        if (image == null) {
            return;
        }
        if (filterInfo.isRemoteFilter) {
            handleRemoteFilter(taskId, filterInfo, image, callback);
        } else {
            handleLocalFilter(filterInfo, image, callback);
        }
    }

    /**
     * Null when no filter is set or the filter has no remote info.
     */
    public String getRemoteFilterId() {
        FilterInfo filterInfo = getFilterInfo();
        if (filterInfo != null) {
            RemoteFilterInfo remoteFilterInfo = filterInfo.remoteFilterInfo;
            if (remoteFilterInfo != null) {
                return remoteFilterInfo.getId();
            }
        }
        return null;
    }

    /**
     * Stores the server result as the handwriting origin and crops it with the current points.
     * With no crop points it keeps the bitmap and returns without calling back. The cancel flag is
     * checked here only on the local branch; the remote branch checks it in
     * handleRemoveHandwritingRemoteFilter.
     */
    public void applyHandwrittenBitmap(String taskId, Bitmap bitmap, Consumer<Boolean> callback) {
        if (bitmap == null || bitmap.isRecycled() || getScanImage() == null) {
            return;
        }
        ScanImage image = getScanImage();
        image.removeHandwritingOriginBitmap = bitmap;

        if (image.cropPoints == null || image.cropPoints.length <= 0) {
            return;
        }
        cropHandwriting(croppedBitmap -> {
            Logger2.e("generateHandBitmap: 去除手写处理本地滤镜");
            image.removeHandwritingBitmap = croppedBitmap;
            image.removeHandwritingCorrectBitmap = croppedBitmap;
            if (hasRemoteFilter()) {
                Logger2.e("generateHandwritingBitmap: 去除手写处理远程滤镜");
                handleRemoveHandwritingRemoteFilter(taskId, image, callback);
            } else {
                if (isCancelled(taskId)) {
                    return;
                }
                Logger2.e("generateHandwritingBitmap: 去除手写处理本地滤镜");
                applyRemoveHandwritingFilter(image, callback);
            }
        });
    }

    /**
     * Drops the erase bitmap and the handwriting VIP flag. With a remote filter it only reports
     * true and leaves the preview unchanged; otherwise it re-renders the corrected bitmap with the
     * current local filter and reports false. The Boolean tells the caller which branch ran, not
     * whether it succeeded.
     */
    public void resetFilter(Consumer<Boolean> callback) {
        ScanImage image = getScanImage();
        if (getScanImage() == null) {
            return;
        }
        image.rubBitmap = null;
        image.isVipRemoveHandwriting = false;
        if (hasRemoteFilter()) {
            callback.accept(true);
        } else {
            image.gpuFilter = FilterFactory.createFilter(image.filterId);
            image.filterBitmap = BitmapOps.applyFilterForEdit(image.correctBitmap,
                    image.gpuFilter,
                    image.brightness,
                    image.contrast,
                    image.lineDraftStrength,
                    image.filterId);
            image.adjustBitmap = applyAllFilters(image);
            updateDisplayBitmap(image.adjustBitmap);
            callback.accept(false);
        }
    }

    /**
     * Applies a new crop from the crop screen, then re-renders. The callback gets null when there
     * is no image, no usable bitmap or no filter info, and otherwise the corrected image path from
     * the render chain.
     */
    public void generateCropBitmap(String taskId, Bitmap bitmap, ScanEnhanceParams scanEnhanceParams, Consumer<String> callback) {
        this.enhanceParams = scanEnhanceParams;
        ScanImage image = getScanImage();
        if (image == null || bitmap == null || bitmap.isRecycled()) {
            callback.accept(null);
            return;
        }
        FilterInfo filterInfo = getFilterInfo();
        if (filterInfo == null) {
            callback.accept(null);
            return;
        }
        // 重新裁边逻辑
        int rotateDegrees = computeRotateDelta(scanEnhanceParams);
        Logger2.e(String.format(Locale.ROOT, "generateCropBitmap: " + "rotateDegrees：%s", rotateDegrees));
        // The delta is the new rotation minus the stored one, read before image.rotateDegrees is
        // overwritten below. For example, stored 90 and new 180 give 90, so the cached handwriting
        // crop and path are dropped and the handwriting origin is turned by a further 90 degrees
        // to match the new crop points.
        if (rotateDegrees != 0) {
            image.removeHandwritingBitmap = null;
            image.removeHandwritingCorrectPath = null;
            image.removeHandwritingCorrectBitmap = null;
            if (image.removeHandwritingOriginBitmap != null) {
                image.removeHandwritingOriginBitmap =
                        ImageUtils2.rotate(image.removeHandwritingOriginBitmap, rotateDegrees, false);
            }
        }
        image.path = scanEnhanceParams.oriPath;
        image.correctPath = scanEnhanceParams.correctPath;
        image.cropPoints = scanEnhanceParams.cropPoints;
        image.correctBitmap = bitmap;
        image.isVipAutoRecognize = scanEnhanceParams.isUseVertexTransform;
        image.rotateDegrees = scanEnhanceParams.rotateDegrees;
        if (isRemoveHandwritingMode()) {
            cropHandwritingAndRender(taskId, image, callback);
        } else {
            applyFilterAsync(taskId, image, callback);
        }
    }

    /**
     * Each call cancels the task registered under the tag and takes a new sequence number. If the
     * slider sends 10 then 20 quickly, the calls get 1 and 2: job 1 returns null if it starts
     * after the second call, which RxJava turns into an error the empty handler ignores, and if it
     * finishes late its result is dropped because 1 no longer matches.
     */
    public void adjustImage(int brightness, int contrast) {
        Logger2.e(String.format(Locale.ROOT, "adjust: %s %s", brightness, contrast));
        cancelTask(ADJUST_REQUEST_TAG);
        final int currentSequence = ++adjustSequence;
        Disposable disposable = Single.fromCallable(() -> {
                    if (currentSequence != adjustSequence) {
                        return null;
                    }
                    Image image = getScanImage();
                    if (image == null) {
                        return null;
                    }
                    // Brightness and contrast are written into the image on the io thread, so
                    // later renders on any path use the new values.
                    image.brightness = brightness;
                    image.contrast = contrast;
                    image.adjustBitmap = applyAllFilters(image);
                    return image.adjustBitmap;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(adjustBitmap -> {
                    if (adjustBitmap != null && currentSequence == adjustSequence) {
                        updateDisplayBitmap(adjustBitmap);
                    }
                }, throwable -> {
                });
        taskManager.i(disposable, ADJUST_REQUEST_TAG);
    }

    public void setFilterInfo(FilterInfo filterInfo) {
        this.filterInfo = filterInfo;
    }

    public void setRemoveHandwritingMode(boolean mode) {
        this.removeHandwritingMode = mode;
    }

    /**
     * Uses LiveData.setValue, so it must be called on the main thread.
     */
    public void updateDisplayBitmap(Bitmap adjustBitmap) {
        bitmapLiveData.setValue(adjustBitmap);
    }

    public boolean isRemoveHandwritingMode() {
        return removeHandwritingMode;
    }

    /**
     * Reuses the handwriting origin bitmap when one exists, without the network: the existing crop
     * if present, otherwise a new one, then the remote or local filter. Only when no origin exists
     * is the compressed image uploaded; with no network it posts REMOVE_HANDWRITING and returns
     * without calling back. An empty path reports false.
     */
    public void handwrittenErase(String taskId, String compressPath, Consumer<Boolean> callback) {
        if (TextUtils.isEmpty(compressPath)) {
            callback.accept(false);
            return;
        }
        ScanImage image = getScanImage();
        if (image != null && image.removeHandwritingOriginBitmap != null) {
            if (image.removeHandwritingBitmap != null) {
                if (hasRemoteFilter()) {
                    handleRemoveHandwritingRemoteFilter(taskId, image, callback);
                } else {
                    applyRemoveHandwritingFilter(image, callback);
                    Logger2.e("handwrittenErase: 已经存在去除手写的裁剪图，直接使用");
                }
                return;
            } else {
                cropHandwriting(croppedBitmap -> {
                    image.removeHandwritingBitmap = croppedBitmap;
                    image.removeHandwritingCorrectBitmap = croppedBitmap;
                    if (hasRemoteFilter()) {
                        handleRemoveHandwritingRemoteFilter(taskId, image, callback);
                    } else {
                        applyRemoveHandwritingFilter(image, callback);
                        Logger2.e("");
                    }
                });
                return;
            }
        }
        if (!NetworkUtil.isNetworkConnected()) {
            postNetworkError(NetworkErrorScene.REMOVE_HANDWRITING);
            return;
        }
        Disposable disposable = repository.uploadImage(compressPath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.code != 2000
                            || TextUtils.isEmpty(result.data)) {
                        callback.accept(false);
                        return;
                    }
                    ScanEnhanceParams scanEnhanceParams = this.enhanceParams;
                    // Without params the size is 0, and scaleBitmap then returns the decoded
                    // bitmap at full size.
                    int width = scanEnhanceParams != null ? scanEnhanceParams.cropWidth : 0;
                    int height = scanEnhanceParams != null ? scanEnhanceParams.cropHeight : 0;
                    // needRotate is true because the uploaded image is in the original
                    // orientation; the result is turned by the scan image's rotation when that is
                    // above 0 before scaling.
                    decodeBase64Async(result.data, width, height, true, bitmap -> {
                        if (bitmap != null) {
                            Logger2.e("base64返回的bitmap: handwrittenErase==" + bitmap.getWidth() + bitmap.getHeight());
                            applyHandwrittenBitmap(taskId, bitmap, callback);
                        } else {
                            callback.accept(false);
                        }
                    });
                }, throwable -> {
                    callback.accept(false);
                });
        taskManager.i(disposable, taskId);
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    public String getOriginPath() {
        return getScanImage() == null ? null : getScanImage().path;
    }

    /**
     * In handwriting-removal mode this is the handwriting-removed crop, which may still be null
     * before the first removal.
     */
    public Bitmap getCorrectBitmap() {
        ScanImage image = getScanImage();
        if (image == null) {
            return null;
        }
        return isRemoveHandwritingMode() ? image.removeHandwritingCorrectBitmap : image.correctBitmap;
    }

    /**
     * Appends the VIP label after a comma only when buildVipLabel returns one.
     */
    public String buildTitle() {
        String vip = buildVipLabel();
        return vip != null ? "扫描增强_文字提取" + "," + vip : "扫描增强_文字提取";
    }

    /**
     * Checks auto recognition, VIP filter and VIP handwriting removal in that order and adds a
     * comma only when text is already present; returns null while the builder is empty.
     */
    public String buildVipLabel() {
        ScanImage image = getScanImage();
        if (image == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (image.isVipAutoRecognize) {
            builder.append("自动框选矫正");
        }
        if (image.isVipFilter) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("");
        }
        if (image.isVipRemoveHandwriting) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("");
        }
        return builder.length() > 0 ? builder.toString() : null;
    }

    /**
     * Types other than the two cases keep the initial value of number; the VIP label, when
     * present, is appended after a comma.
     */
    public String buildTypeLabel(FileType currentType) {
        String vip = buildVipLabel();
        String number = "";
        switch (currentType) {
            case IMAGE_TO_PDF:
                number = "";
                break;
            case IMAGE_TO_WORD:
                number = "";
                break;
        }
        if (vip != null) {
            number = number + "," + vip;
        }
        return number;
    }

    /**
     * Makes the erase bitmap the filter base and reapplies the adjustments on io. The callback
     * gets true when a bitmap is shown; without a scan image the null result becomes an RxJava
     * error and the callback gets false.
     */
    public void applyRubBitmapAsync(Bitmap bitmap, Consumer<Boolean> callback) {
        Disposable disposable = Single.fromCallable(() -> {
            ScanImage image = getScanImage();
            if (image == null) {
                return null;
            }
            image.rubBitmap = bitmap;
            image.filterBitmap = bitmap;
            image.filterFffectBitmap = image.filterBitmap;
            image.adjustBitmap = applyAllFilters(image);
            return image.adjustBitmap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultBitmap -> {
            if (resultBitmap != null) {
                updateDisplayBitmap(resultBitmap);
            }
            callback.accept(resultBitmap != null);
        }, throwable -> callback.accept(false));
        compositeDisposable.add(disposable);
    }

    /**
     * With rubBitmap null, getSrcBitmap falls back to the handwriting-removed crop or the
     * corrected bitmap; the current preview is not redrawn.
     */
    public void clearRubBitmap() {
        if (getScanImage() != null) {
            getScanImage().rubBitmap = null;
        }
    }

    /**
     * Same effect as clearRubBitmap: drops the erase bitmap and leaves the preview as it is.
     */
    public void discardRubBitmap() {
        if (getScanImage() != null) {
            getScanImage().rubBitmap = null;
        }
    }

    /**
     * Falls back to the original bitmap until a filter effect has been rendered.
     */
    public Bitmap getPreviewBitmap() {
        ScanImage image = getScanImage();
        if (image == null) {
            return null;
        }
        return image.filterFffectBitmap != null ? image.filterFffectBitmap : image.oriBitmap;
    }

    public Bitmap getAdjustedBitmap() {
        if (getScanImage() == null) {
            return null;
        }
        return getScanImage().adjustBitmap;
    }

    public MutableLiveData<Bitmap> getBitmapLiveData() {
        return bitmapLiveData;
    }

    public Point[] getCropPoints() {
        return getScanImage() == null ? null : getScanImage().cropPoints;
    }

    /**
     * Writes a remote filter result into the image unless the task is cancelled. The same bitmap
     * becomes the filter, remote filter and effect bitmap, the erase bitmap is dropped so it
     * cannot cover the new filter, and adjustments are reapplied. The callers report success even
     * when the cancel check skips this.
     */
    public final void saveRemoteFilterInfo(String taskId, FilterInfo filterInfo, Bitmap bitmap, ScanImage image) {
        boolean cancelled = isCancelled(taskId);
        Logger2.e("setRemoteFilterInfo: " + cancelled);
        if (cancelled) {
            return;
        }
        image.filterBitmap = bitmap;
        image.remoteFilterBitmap = image.filterBitmap;
        image.filterFffectBitmap = image.remoteFilterBitmap;
        image.filterId = filterInfo.id;
        image.remoteFilterId = filterInfo.remoteId;
        image.isVipFilter = filterInfo.isVip;
        image.rubBitmap = null;
        image.adjustBitmap = applyAllFilters(image);
        updateDisplayBitmap(image.adjustBitmap);
    }

    public boolean isAutoRecognize() {
        return getScanImage() != null && getScanImage().isVipAutoRecognize;
    }

    /**
     * An erase bitmap always wins when present; otherwise the handwriting-removed crop is used in
     * that mode when it exists, and the corrected bitmap is used in all other cases.
     */
    public final Bitmap getSrcBitmap() {
        ScanImage image = getScanImage();
        if (image == null) {
            return null;
        }
        if (image.rubBitmap != null &&
                image.removeHandwritingCorrectBitmap != null &&
                isRemoveHandwritingMode()) {
            Logger2.e("getSrcBitmap: 擦除图");
            return image.rubBitmap;
        } else if (image.removeHandwritingCorrectBitmap != null && isRemoveHandwritingMode()) {
            Logger2.e("");
            return image.removeHandwritingCorrectBitmap;
        } else if (image.rubBitmap != null) {
            Logger2.e("getSrcBitmap: 擦除图");
            return image.rubBitmap;
        }
        Logger2.e("getSrcBitmap: 矫正图");
        return image.correctBitmap;
    }

    /**
     * Only an explicit TRUE counts, so a missing id or a flag set to false both read as not
     * cancelled.
     */
    public boolean isCancelled(String taskId) {
        return Boolean.TRUE.equals(cancelFlags.get(taskId));
    }

    public void setCancelFlag(String taskId, boolean isOn) {
        cancelFlags.put(taskId, isOn);
    }

    public void setFilterRequesting(boolean filterRequesting) {
        this.filterRequesting = filterRequesting;
    }

    /**
     * Hands the id to taskManager.j; cancelled flags in cancelFlags are not touched.
     */
    public void cancelTask(String taskId) {
        taskManager.j(taskId);
    }

    public boolean isFilterRequesting() {
        return filterRequesting;
    }

    public void postNetworkError(NetworkErrorScene scene) {
        networkErrorLiveData.setValue(scene);
    }

    public MutableLiveData<NetworkErrorScene> getNetworkErrorLiveData() {
        return networkErrorLiveData;
    }

    /**
     * Calls back with null when there is no handwriting origin. A cache hit calls back at once on
     * the calling thread; otherwise the crop is corrected on io and delivered on the main thread,
     * and only a non-null result is cached.
     */
    public final void cropHandwriting(Consumer<Bitmap> callback) {
        ScanImage image = getScanImage();
        if (image == null || image.removeHandwritingOriginBitmap == null) {
            callback.accept(null);
            return;
        }
        String region = image.removeHandwritingOriginBitmap + "_" + Arrays.toString(image.cropPoints);
        Logger2.e("cropRemoveHandwritingBitmap: key==" + region);
        if (cropBitmapCache.containsKey(region)) {
            Logger2.e("cropRemoveHandwritingBitmap: 获取缓存");
            callback.accept(this.cropBitmapCache.get(region));
        } else {
            cropBitmap(image.removeHandwritingOriginBitmap, image.cropPoints, croppedBitmap -> {
                if (croppedBitmap != null) {
                    cropBitmapCache.put(region, croppedBitmap);
                }
                callback.accept(croppedBitmap);
            });
        }
    }

    /**
     * handleLocalFilter clears remoteFilterId and saveRemoteFilterInfo sets it, so this reflects
     * the kind of filter applied last.
     */
    public boolean hasRemoteFilter() {
        ScanImage image = getScanImage();
        return image != null && !TextUtils.isEmpty(image.remoteFilterId);
    }

    /**
     * Runs the local GPU filter on the calling thread over getSrcBitmap, reapplies adjustments,
     * shows the result and calls back with the corrected path for the current mode.
     */
    public final void renderFilterAndReturnPath(ScanImage image, Consumer<String> callback) {
        image.gpuFilter = FilterFactory.createFilter(image.filterId);
        image.filterBitmap = BitmapOps.applyFilterForEdit(getSrcBitmap(),
                image.gpuFilter,
                image.brightness,
                image.contrast,
                image.lineDraftStrength,
                image.filterId);
        image.filterFffectBitmap = image.filterBitmap;
        image.adjustBitmap = applyAllFilters(image);
        updateDisplayBitmap(image.adjustBitmap);
        callback.accept(isRemoveHandwritingMode() ? image.removeHandwritingCorrectPath : image.correctPath);
    }

    /**
     * With a remote filter the callback gets image.correctPath whatever the filter result, so a
     * failed request still returns a path; otherwise it renders locally at once.
     */
    public final void applyFilterAsync(String taskId, ScanImage image, Consumer<String> callback) {
        if (hasRemoteFilter()) {
            FilterInfo filterInfo = getFilterInfo();
            Consumer<Boolean> resultCallback = new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) {
                    Logger2.e("handleCropBitmap: result==" + result);
                    callback.accept(image.correctPath);
                }
            };
            handleRemoteFilter(taskId, filterInfo, image, resultCallback);
        } else {
            renderFilterAndReturnPath(image, callback);
        }
    }

    // 在去除手写模式下重新裁剪并处理滤镜，回调矫正图路径
    public final void cropHandwritingAndRender(String taskId, ScanImage image, Consumer<String> callback) {
        // The handwriting path is cleared before encoding, so it stays null if encoding fails; in
        // the remote branch the callback gets the freshly saved path after the filter finishes.
        cropHandwriting(croppedBitmap -> {
            image.removeHandwritingBitmap = croppedBitmap;
            image.removeHandwritingCorrectBitmap = croppedBitmap;
            image.removeHandwritingCorrectPath = null;
            encodeBitmapToPath(croppedBitmap, path -> {
                image.removeHandwritingCorrectPath = path;
                if (hasRemoteFilter()) {
                    handleRemoveHandwritingRemoteFilter(taskId, image,
                            result -> callback.accept(image.removeHandwritingCorrectPath));
                    return;
                }
                renderFilterAndReturnPath(image, callback);
            });
        });
    }

    public final void applyRemoveHandwritingFilter(ScanImage image, Consumer<Boolean> callback) {
        // 去除手写本地处理完成后设置成vip订单
        image.isVipRemoveHandwriting = true;
        // filterId 0 uses the crop as it is, a remote filter uses removeHandwritingBitmap, which
        // the remote path has already filtered, and a local filter reruns the current gpuFilter on
        // the crop. The callback always gets true.
        if (image.filterId == 0) {
            Logger2.e("setRemoveHandwritingFilterBitmap: 去除手写原图");
            image.filterBitmap = image.removeHandwritingCorrectBitmap;
        } else if (hasRemoteFilter()) {
            Logger2.e("setRemoveHandwritingFilterBitmap: 去除手写远程滤镜效果图");
            image.filterBitmap = image.removeHandwritingBitmap;
        } else {
            Logger2.e("setRemoveHandwritingFilterBitmap: 去除手写本地滤镜效果图");
            image.filterBitmap = BitmapOps.applyFilterForEdit(image.removeHandwritingBitmap,
                    image.gpuFilter,
                    image.brightness,
                    image.contrast,
                    image.lineDraftStrength,
                    image.filterId);
        }
        image.filterFffectBitmap = image.filterBitmap;
        image.adjustBitmap = applyAllFilters(image);
        updateDisplayBitmap(image.adjustBitmap);
        callback.accept(true);
    }

    /**
     * Turns the handwriting origin by the rotation delta without storing it and crops it with the
     * given points. The rotated copy is not cached, and with no scan image it returns without
     * calling back.
     */
    public void cropHandwritingRotated(Point[] points, ScanEnhanceParams scanEnhanceParams, Consumer<Bitmap> callback) {
        ScanImage image = getScanImage();
        if (getScanImage() == null) {
            return;
        }
        int rotateDegrees = computeRotateDelta(scanEnhanceParams);
        Logger2.e(String.format(Locale.ROOT, "cropRemoveHandwritingBitmap: " + "rotateDegrees：%s", rotateDegrees));
        Bitmap bitmap = image.removeHandwritingOriginBitmap;
        if (rotateDegrees != 0 && bitmap != null) {
            bitmap = ImageUtils2.rotate(bitmap, rotateDegrees, false);
        }
        cropBitmap(bitmap, points, callback);
    }

    /**
     * Re-crops only when both a handwriting crop and its origin exist, and updates
     * removeHandwritingBitmap only, leaving the corrected handwriting bitmap and path as they are.
     */
    public void refreshRemoveHandwritingBitmap() {
        if (getScanImage() != null && getScanImage().removeHandwritingBitmap != null
                && getScanImage().removeHandwritingOriginBitmap != null) {
            ScanImage image = getScanImage();
            cropHandwriting(croppedBitmap -> image.removeHandwritingBitmap = croppedBitmap);
        }
    }

    /**
     * Outside handwriting mode it calls back at once with correctPath. In that mode it reuses a
     * saved path or crops, saves as JPEG and stores the new path, which may be null if the crop or
     * save fails.
     */
    public final void resolveEnhanceCorrectPath(Consumer<String> callback) {
        ScanImage image = getScanImage();
        if (image == null) {
            callback.accept(null);
            return;
        }
        if (isRemoveHandwritingMode()) {
            if (!TextUtils.isEmpty(image.removeHandwritingCorrectPath)) {
                callback.accept(image.removeHandwritingCorrectPath);
                Logger2.e("getEnhanceCorrectPath: 已存在去除手写模式的矫正图路径");
            } else {
                cropHandwriting(croppedBitmap -> {
                    encodeBitmapToPath(croppedBitmap, path -> {
                        Logger2.e("getEnhanceCorrectPath: 去除手写模式的矫正图==" + path);
                        image.removeHandwritingCorrectPath = path;
                        callback.accept(path);
                    });
                });
            }
        } else {
            Logger2.e("getEnhanceCorrectPath: 非去除手写模式的矫正图");
            callback.accept(image.correctPath);
        }
    }

    /**
     * Every render path ends here: sharpen, brightness, contrast and saturation are applied to the
     * filter bitmap, or to the original while no filter bitmap exists, so the sliders always stack
     * on top of the chosen filter.
     */
    private Bitmap applyAllFilters(Image image) {
        Bitmap input = image.filterBitmap != null ? image.filterBitmap : image.oriBitmap;
        return BitmapOps.applyAdjustments(input,
                image.sharpen,
                image.brightness,
                image.contrast,
                image.saturation);
    }

    /**
     * Corrects perspective on io and delivers on the main thread; a failure or null result reaches
     * the callback as null.
     */
    public void cropBitmap(Bitmap bitmap, Point[] points, Consumer<Bitmap> callback) {
        compositeDisposable.add(Single.fromCallable(() -> ImageProcessor.getInstance().correctPerspective(bitmap, points))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback::accept, throwable -> callback.accept(null)));
    }

    /**
     * Runs on the calling thread and calls back true before returning. Clearing remoteFilterId
     * makes hasRemoteFilter false from now on, and dropping the erase bitmap means the filter
     * applies to the crop and not to an earlier erase.
     */
    public final void handleLocalFilter(FilterInfo filterInfo, ScanImage image, Consumer<Boolean> callback) {
        Logger2.e("handleLocalFilter: ");
        image.filterId = filterInfo.id;
        image.remoteFilterId = null; // 不设置ID
        image.gpuFilter = FilterFactory.createFilter(image.filterId);
        image.isVipFilter = filterInfo.isVip;
        image.filterBitmap = BitmapOps.applyFilterForEdit(
                getSrcBitmap(),
                image.gpuFilter,
                image.brightness,
                image.contrast,
                image.lineDraftStrength,
                image.filterId);
        image.filterFffectBitmap = image.filterBitmap;
        image.rubBitmap = null;
        image.adjustBitmap = applyAllFilters(image);
        updateDisplayBitmap(image.adjustBitmap);
        callback.accept(true);
    }

    /**
     * Resolves the path for the current mode, fetches or reuses the enhanced bitmap, then checks
     * remoteFilterBitmapCache under buildEnhanceKey. A cache entry wins over the fresh bitmap; a
     * fresh non-null bitmap is cached and applied; a null bitmap reports false. If enhanceImage
     * returns without calling back, this callback and the filterRequesting reset do not run.
     */
    public final void handleRemoteFilter(String taskId, FilterInfo filterInfo, ScanImage image, Consumer<Boolean> callback) {
        Logger2.e("handleRemoteFilter: ");
        filterRequesting = true;
        resolveEnhanceCorrectPath(enhanceOriginPath -> {
            enhanceImage(taskId, enhanceOriginPath, filterInfo.remoteId, bitmap -> {
                image.enhanceOriginPath = enhanceOriginPath;
                String enhanceKey = buildEnhanceKey(enhanceOriginPath, filterInfo, image);
                Logger2.e("handleRemoteFilter: key==" + enhanceKey);
                // 有缓存
                if (remoteFilterBitmapCache.containsKey(enhanceKey)) {
                    // Both hit and fresh branches report true even if saveRemoteFilterInfo skipped
                    // the write because the task was cancelled.
                    Logger2.e("handleRemoteFilter: 有缓存==");
                    saveRemoteFilterInfo(taskId, filterInfo, remoteFilterBitmapCache.get(enhanceKey), image);
                    callback.accept(true);
                    filterRequesting = false;
                } else {
                    filterRequesting = false;
                    if (bitmap != null) {
                        Logger2.e("handleRemoteFilter: 无缓存，裁剪==");
                        remoteFilterBitmapCache.put(enhanceKey, bitmap);
                        saveRemoteFilterInfo(taskId, filterInfo, bitmap, image);
                        callback.accept(true);
                    } else {
                        callback.accept(false);
                    }
                }
            });
        });
    }

    /**
     * Not normalised: stored 270 and new 0 give -270, which is passed on to rotate as it is; with
     * no scan image the delta is 0.
     */
    public final int computeRotateDelta(ScanEnhanceParams scanEnhanceParams) {
        ScanImage image = getScanImage();
        if (getScanImage() == null) {
            return 0;
        }
        int lastRotateDegrees = image.rotateDegrees;
        int newRotateDegrees = scanEnhanceParams.rotateDegrees;
        Logger2.e(String.format(Locale.ROOT, "generateCropBitmap: " + "lastRotateDegrees：%s", lastRotateDegrees));
        Logger2.e(String.format(Locale.ROOT, "generateCropBitmap: " + "newRotateDegrees：" + newRotateDegrees));
        return newRotateDegrees - lastRotateDegrees;
    }

    /**
     * Decodes on io and calls back with null when the string does not decode, when there is no
     * scan image or on any error. Rotation is applied only when asked for and rotateDegrees is
     * above 0, and the result is then scaled by scaleBitmap.
     */
    public final void decodeBase64Async(String base64String, int cropWidth, int cropHeight, boolean needRotate, Consumer<Bitmap> callback) {
        Logger2.e(String.format(Locale.ROOT,
                "handleBase64ToBitmap: 目标宽高：targetWidth * targetHeight==%s * %s", cropWidth, cropHeight));
        Logger2.e(String.format(Locale.ROOT, "handleBase64ToBitmap: isRotate==%s", needRotate));
        Disposable disposable = SchedulerHelper.applySchedulers(Single.fromCallable(() -> {
                    Bitmap originalbaseBitmap = BitmapUtils.decodeBase64Bitmap(base64String);
                    if (originalbaseBitmap == null) {
                        return null;
                    }
                    if (getScanImage() == null) {
                        return null;
                    }
                    Logger2.e(String.format(Locale.ROOT, "handleBase64ToBitmap: 原图：" +
                            "width * height==%s * %s", originalbaseBitmap.getWidth(), originalbaseBitmap.getHeight()));
                    if (needRotate && getScanImage().rotateDegrees > 0) {
                        Bitmap rotateBaseBitmap = ImageUtils2.rotate(originalbaseBitmap, getScanImage().rotateDegrees, false);
                        Logger2.e(String.format(Locale.ROOT, "handleBase64ToBitmap: 旋转后：" +
                                "width * height==%s * %s", rotateBaseBitmap.getWidth(), rotateBaseBitmap.getHeight()));
                        // The unrotated decode is freed once the rotated copy exists, so only one
                        // full-size bitmap is kept.
                        originalbaseBitmap.recycle();
                        return scaleBitmap(rotateBaseBitmap, cropWidth, cropHeight);
                    } else {
                        return scaleBitmap(originalbaseBitmap, cropWidth, cropHeight);
                    }
                }).subscribeOn(Schedulers.io()), callback)
                .subscribe(callback::accept, throwable -> callback.accept(null));
        compositeDisposable.add(disposable);
    }

    /**
     * For example path p, remote id 7, one point (1, 2), plain mode gives "p_7_[Point(1,
     * 2)]_false", so changing the crop or the mode misses the cache.
     */
    public final String buildEnhanceKey(String enhanceOriginPath, FilterInfo filterInfo, ScanImage image) {
        return enhanceOriginPath + "_" + filterInfo.remoteId + "_" + Arrays.toString(image.cropPoints) + "_" +
                isRemoveHandwritingMode();
    }

    /**
     * Size of the bitmap the filter runs on in the current mode; (0, 0) when that bitmap is
     * missing, which makes scaleBitmap skip scaling.
     */
    public final Size getCropSize() {
        ScanImage image = getScanImage();
        if (image == null) {
            return new Size(0, 0);
        }
        if (isRemoveHandwritingMode()) {
            return image.removeHandwritingBitmap == null ? new Size(0, 0) : new Size(image.removeHandwritingBitmap.getWidth(),
                    image.removeHandwritingBitmap.getHeight());
        }

        return image.correctBitmap == null ? new Size(0, 0) : new Size(image.correctBitmap.getWidth(),
                image.correctBitmap.getHeight());
    }

    /**
     * A cancelled task returns without calling back. A cache hit reuses the filtered bitmap with
     * no request. Otherwise the remote filter runs; on success its filterBitmap becomes the
     * handwriting bitmap, is stored in this cache and in remoteFilterBitmapCache under the
     * handwriting path key, and is rendered through applyRemoveHandwritingFilter.
     */
    public final void handleRemoveHandwritingRemoteFilter(String taskId, ScanImage image, Consumer<Boolean> callback) {
        String key = image.remoteFilterId + "_" + isRemoveHandwritingMode() + "_" + image.correctPath +
                Arrays.toString(image.cropPoints);
        Logger2.e("handleRemoveHandwritingRemoteFilter: key==%s", key);
        Logger2.e("handleRemoveHandwritingRemoteFilter: %s", isCancelled(taskId));
        if (isCancelled(taskId)) {
            return;
        }
        if (removeHandwritingRemoteCache.containsKey(key)) {
            Logger2.e("handleRemoveHandwritingRemoteFilter: 去除手写的远程滤镜有缓存");
            image.isVipRemoveHandwriting = true;
            image.removeHandwritingBitmap = removeHandwritingRemoteCache.get(key);
            applyRemoveHandwritingFilter(image, callback);
        } else {
            handleRemoteFilter(taskId, getFilterInfo(), image, result -> {
                Logger2.e("handleRemoveHandwritingRemoteFilter: result==%s", result);
                if (result) {
                    image.isVipRemoveHandwriting = true;
                    // 缓存
                    image.removeHandwritingBitmap = image.filterBitmap;
                    removeHandwritingRemoteCache.put(key, image.removeHandwritingBitmap);
                    // 缓存预览
                    String enhanceKey = buildEnhanceKey(image.removeHandwritingCorrectPath, getFilterInfo(),
                            image);
                    Logger2.e("handleRemoveHandwritingRemoteFilter: enhanceKey==%s", enhanceKey);
                    remoteFilterBitmapCache.put(enhanceKey, image.removeHandwritingBitmap);
                    applyRemoveHandwritingFilter(image, callback);
                } else {
                    callback.accept(false);
                }
            });
        }
    }

    /**
     * Returns the source when a target size is not positive or when the source fits both limits;
     * otherwise it scales to exactly the target, ignoring aspect ratio. For example 2000x1500 with
     * target 1000x800 becomes 1000x800, and so does 1200x600, whose height is stretched from 600.
     */
    public Bitmap scaleBitmap(@NonNull Bitmap source, int targetWidth, int targetHeight) {
        // 无效尺寸则直接返回原图
        if (targetWidth <= 0 || targetHeight <= 0) {
            return source;
        }
        int currentWidth = source.getWidth();
        int currentHeight = source.getHeight();
        // 当前尺寸不大于目标尺寸时返回原图
        if (currentWidth <= targetWidth && currentHeight <= targetHeight) {
            return source;
        }
        return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
    }

    /**
     * Below Android 11 the file is copied into documents storage, otherwise into cache storage,
     * and the copy is parsed into a Document. A failed copy returns null, which the Single in
     * convertToDocumentFile turns into a null callback.
     */
    private static Document loadDocument(String filePath) throws Exception {
        String copyFilePath;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            copyFilePath = DocumentStorage.copyToDocuments(filePath);
        } else {
            copyFilePath = DocumentStorage.copyToCache(filePath);
        }
        Logger2.e("copyDocument:path==%s", copyFilePath);
        if (copyFilePath != null) {
            return DocFiles.buildDocument(new File(copyFilePath));
        }
        return null;
    }

    /**
     * Empties all caches and cancel flags and calls taskManager.f; cached bitmaps are only
     * dereferenced here, not recycled.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        imagePathCache.clear();
        enhancedBitmapCache.clear();
        remoteFilterBitmapCache.clear();
        this.removeHandwritingRemoteCache.clear();
        cropBitmapCache.clear();
        taskManager.f();
        this.cancelFlags.clear();
    }
}
