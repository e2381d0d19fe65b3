/*
 * Runs the voice-to-image flow: uploads a recorded audio file, downloads the returned image into
 * the cache with retries, and publishes the local path, a loading flag and a status code through
 * LiveData. Control goes from generateImageFromAudio through onGenerateSuccess and startDownload
 * to downloadImage and downloadImageFile. Failures go to onGenerateFailed, or to loadDefaultImage
 * when only the download failed. The fields imageUrl, imagePath, isSafety and the two timestamps
 * are shared along that path and read by trackVoiceResult and requestSaveImage. Every subscription
 * is added to the inherited compositeDisposable, so clearing it cancels any upload, download or
 * write still running.
 */
package com.landarix.image.sticker.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.ai.common.model.entity.AudioGeneratedImageEntity;
import com.landarix.image.ai.common.model.entity.CreditsParams;
import com.landarix.image.ai.common.model.entity.StyleCredits;
import com.landarix.image.sticker.helper.RecordAction;
import com.landarix.imgpanel.enums.CreditsFucType;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.sensors.model.VoiceResultEvent;

import app.printer2.PrinterUtils;

import dralator.DralaTorService;
import dralator.ImageGenerateRepo;

import app.config4.AppResources;

import app.credits.CreditsChecker;

import app.image.ImageLoader;
import app.image.VoiceRecorder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import collection.ListConverter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import rt.Logger;

/**
 * Takes compositeDisposable, refreshAccount, deductCreditsWithCallback, getAccountLiveData and
 * getRemainingCredits from BaseCreditsViewModel, since none of them is declared here.
 */
public class VoiceToImageViewModel extends BaseCreditsViewModel {

    public static final String TAG = "StickerVoiceViewModel";

    public final ImageGenerateRepo voiceRepository = new ImageGenerateRepo();
    public final MutableLiveData<String> imageUrlData = new MutableLiveData<>();
    public final DralaTorService historyRepository = new DralaTorService();
    /**
     * Starts at 0. This class sets 3 after a successful download, 4 when the server rejects the
     * upload or the download fails, and 5 when the upload errors, returns null or gives no image
     * URL.
     */
    public final MutableLiveData<Integer> statusData = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>(false);
    public final MutableLiveData<List<String>> suggestionsData = new MutableLiveData<>();
    /**
     * Local file path of the last downloaded image or of the fallback image. requestSaveImage
     * reads it.
     */
    public String imagePath;
    /**
     * Remote URL from the last entity. An empty string means none, and startDownload passes it on
     * to downloadImage.
     */
    public String imageUrl;
    /**
     * Replaced by loadStyleCredits and read by getDefaultCredits. It stays an empty list until a
     * response with data arrives.
     */
    public List<StyleCredits> styleCredits = new ArrayList<>();
    /**
     * Copied from the entity's getIsDefault. When true, no credits are deducted. It is also
     * reported in VoiceResultEvent and reset to false by loadDefaultImage.
     */
    public boolean isSafety;// 图片是否安全
    /**
     * Millisecond timestamps whose difference trackVoiceResult reports as the request duration.
     */
    public long requestStartTime;
    public long requestEndTime;
    /**
     * True only after a download that produced a non-empty path. A failed download or clearResult
     * sets it back to false.
     */
    public boolean hasImage = false;

    public VoiceToImageViewModel(@NonNull SavedStateHandle handle) {
        super(handle);
        isSafety = false;
        imageUrl = "";
    }

    /**
     * 生成语音生成图片
     */
    public void generateImageFromAudio(Context context, File audioFile, int type) {
        // Marks the start of the request so that trackVoiceResult can compute the duration later.
        requestStartTime = System.currentTimeMillis();
        Disposable disposable = voiceRepository.uploadImage(audioFile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Logger.t(TAG).a("获取语言生成图片 " + ":图片生成结果====%s", result);
                    // Only code 2000 with non-null data counts as success. Any other response goes
                    // to onGenerateFailed with the result (status 4), and a thrown error passes
                    // null (status 5).
                    if (result != null && result.code == 2000 && result.data != null) {
                        onGenerateSuccess(context, result.data, type);
                    } else {
                        onGenerateFailed(result);
                    }
                }, throwable -> {
                    onGenerateFailed(null);
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Stops the request timer before the download, so the duration reported on success covers the
     * upload only.
     */
    public final void onGenerateSuccess(Context context, Object data, int type) {

        requestEndTime = System.currentTimeMillis();


        // If data is some other type, imageUrl and isSafety keep their previous values, and
        // imageUrl is "" only when it was never set or clearResult ran.
        if (data instanceof AudioGeneratedImageEntity) {
            AudioGeneratedImageEntity generatedImage = (AudioGeneratedImageEntity) data;
            imageUrl = generatedImage.getImageUrl();
            isSafety = generatedImage.getIsDefault();
        }
        // An empty URL is treated like a null response, so onGenerateFailed(null) sets status 5.
        if (!TextUtils.isEmpty(imageUrl)) {
            startDownload(context, type);
        } else {
            onGenerateFailed(null);
        }
    }


    public boolean isSafety() {
        return isSafety;
    }

    /**
     * A null result gives status 5 and a server result gives status 4. The recording is discarded
     * in both cases.
     */
    private void onGenerateFailed(QuinResult<?> result) {
        requestEndTime = System.currentTimeMillis();
        trackVoiceResult(false, "生成失败", false);
        if (null == result) {
            setStatus(5);
        } else {
            setStatus(4);
        }
        VoiceRecorder.getInstance().discard();
    }


    public final void loadDefaultImage(Context context, int type) {

        Disposable disposable = Single.create(emitter -> {
                    // Type 4 decodes VOICE_IMAGE_FAIL and every other type decodes
                    // VOICE_IMAGE_FAIL_SMALL. The work runs on the io scheduler.
                    Bitmap origin = BitmapFactory.decodeResource(context.getResources(), type == 4 ? AppResources.ModuleKeys.VOICE_IMAGE_FAIL : AppResources.ModuleKeys.VOICE_IMAGE_FAIL_SMALL);
                    if (origin != null) {
                        // The cache file name is fixed for each size, so each call overwrites the
                        // earlier copy.
                        File defaultFile = new File(context.getCacheDir(), type == 4 ? "vts_img_fail.png" : "vts_img_fail_small.png");
                        try (FileOutputStream outputStream = new FileOutputStream(defaultFile)) {
                            origin.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.flush();
                            emitter.onSuccess(defaultFile.getAbsolutePath());
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                        // The bitmap is recycled after the write attempt, because the catch block
                        // reports the error without leaving the lambda.
                        origin.recycle();
                    } else {
                        emitter.onError(new IOException("无法加载默认图片"));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // Sets the local path and the LiveData to the fallback file, so the fallback
                    // image is shown and can be saved like a downloaded one.
                    imagePath = (String) path;
                    imageUrlData.setValue((String) path);
                    isSafety = false;
                }, e -> {
                    Logger.t(TAG).f(e, "加载默认图片失败");
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Emits the cached file's absolute path. After the retries, any remaining error is turned into
     * "" by onErrorReturn, so callers see an empty path instead of an error.
     */
    private Single<Object> downloadImageFile(Context context, String url) {
        return Single.create(emitter -> {
                    ImageLoader.downloadToCache(context, url, file -> {
                        if (file != null) {
                            emitter.onSuccess(file.getAbsolutePath());
                        } else {
                            emitter.onError(new IOException("图片下载failed"));
                        }
                    });
                }).retryWhen(errors -> errors.zipWith(Flowable.range(1, 3), (throwable, attempt) -> {
                    // Each error is zipped with attempt numbers 1 to 3. An IOException passes its
                    // number on to retryDelayTimer, and any other error is rethrown and ends the
                    // retries.
                    if (attempt <= 3 && throwable instanceof IOException) {
                        Logger.t(TAG).a("重试 #%d for URL: %s", attempt, url);
                        return attempt;
                    }
                    throw ExceptionHelper.wrapOrThrow(throwable);
                }).flatMap(VoiceToImageViewModel::retryDelayTimer)).onErrorReturn(throwable -> "").subscribeOn(Schedulers.io());
    }

    /**
     * 开始下载图片
     */
    public void startDownload(Context context, int type) {
        // Called on the main thread from onGenerateSuccess, because LiveData.setValue requires the
        // main thread.
        loadingData.setValue(true);
        downloadImage(context, imageUrl, path -> {
            loadingData.setValue(false);
            // An empty or null path means the download failed, including when all retries ran out
            // and downloadImageFile returned "".
            if (!TextUtils.isEmpty(path)) {
                imagePath = (String) path;
                hasImage = true;
                imageUrlData.setValue((String) path);
                saveHistoryRecord((String) path, type);
                // Credits are deducted only after a successful download and only when the entity's
                // default flag is false.
                if (!isSafety) deductCredits();
                trackVoiceResult(true, "", true);
                setStatus(3);
                VoiceRecorder.getInstance().discard();
            } else {
                hasImage = false;
                trackVoiceResult(true, "图片下载失败", false);
                // Shows the fallback image. Status 4 is set right away, while imageUrlData updates
                // later, once loadDefaultImage's background write completes.
                loadDefaultImage(context, type);
                setStatus(4);
                VoiceRecorder.getInstance().discard();
            }
        });
    }

    /** The wait before retry number attempt: 2, 4, 8 seconds, at most 10. */
    public static Flowable<Long> retryDelayTimer(Integer attempt) {
        return Flowable.timer(Math.min((long) Math.pow(2, attempt), 10), TimeUnit.SECONDS);
    }

    /**
     * Applies the same test as the inline retry lambda: it returns the attempt for an IOException
     * while attempt is at most 3, and otherwise throws through ExceptionHelper.wrapOrThrow.
     */
    public static Integer handleRetryError(String url, Throwable throwable, Integer attempt) throws Throwable {

        if (attempt <= 3 && throwable instanceof IOException) {
            Logger.t(TAG).a("重试 #%d for URL: %s", attempt, url);
            return attempt;
        }
        throw ExceptionHelper.wrapOrThrow(throwable);
    }

    /**
     * 保存历史记录
     */
    public void saveHistoryRecord(String imagePath, int type) {
        // Runs on the io scheduler. An empty path inserts nothing, and the subscription stays in
        // compositeDisposable until it is cleared.
        Disposable disposable = Single.create(emitter -> {
                    if (!TextUtils.isEmpty(imagePath)) {
                        AiITIRecord record = new AiITIRecord();
                        record.setPath(imagePath);
                        record.setType(type);
                        historyRepository.insertRecord(record);
                    }

                }).subscribeOn(Schedulers.io())
                .subscribe();
        compositeDisposable.add(disposable);
    }

    public MutableLiveData<Integer> getStatusData() {
        return statusData;
    }

    public Integer getStatus() {
        // Falls back to 0 if the LiveData ever holds null.
        return statusData.getValue() != null ? statusData.getValue() : 0;
    }

    public void setStatus(int status) {
        statusData.setValue(status);
    }


    public MutableLiveData<String> getImageUrlData() {
        return imageUrlData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void refreshSuggestions() {
        // Calls getTabTitles on the caller's thread, so this method must be called on the main
        // thread for setValue.
        suggestionsData.setValue(voiceRepository.getTabTitles());
    }

    public MutableLiveData<List<String>> getSuggestions() {
        return suggestionsData;
    }

    /**
     * The argument is ignored, and the account is reloaded whatever its value.
     */
    public final void onCreditsChanged(Integer chars) {
        refreshAccount();
    }


    @Override
    public double getDefaultCredits() {
        // Picks the function type with the same isSpecialOrSimulated test as deductCredits, so the
        // check and the charge use one price. For example, if findCredits returns 0, the method
        // returns 3.
        double credits = CreditsChecker.findCredits(styleCredits, PrinterUtils.isSpecialOrSimulated() ? CreditsFucType.MAGIC_VOICE : CreditsFucType.VOICE_TO_IMAGE);
        return credits == 0 ? 3 : credits;
    }

    /**
     * Checks are ordered: enough balance starts recording first. For example, with a default cost
     * of 3, a failed isEnough check, remaining credits of 5 and an expired membership, the result
     * is SHOW_EXPIRE_DIALOG. With remaining credits of 2 and a member user, the result is
     * SHOW_PACK_DIALOG, or SHOW_MEMBER_DIALOG if isRussia is true.
     */
    public RecordAction getRecordAction(boolean isMemberUser, boolean isMemberExpired, boolean isRussia) {
        // 检查积分1
        boolean balanceEnough = CreditsChecker.isEnough(new CreditsParams(1, getDefaultCredits(), getAccountLiveData().getValue()));
        if (balanceEnough) {
            return RecordAction.START_RECORD;
        }

        // 检查积分2
        boolean hasBreak = getRemainingCredits() > getDefaultCredits();
        if (hasBreak && isMemberExpired) {
            return RecordAction.SHOW_EXPIRE_DIALOG;
        }

        // 检查会员
        if (isMemberUser && !hasBreak) {
            // Reached only by members whose remaining credits do not exceed the default cost.
            // Every other case falls through to SHOW_MEMBER_DIALOG.
            return isRussia ? RecordAction.SHOW_MEMBER_DIALOG : RecordAction.SHOW_PACK_DIALOG;
        }

        return RecordAction.SHOW_MEMBER_DIALOG;
    }

    /**
     * 扣除积分
     */
    public void deductCredits() {

        CreditsFucType sourceFuncType = PrinterUtils.isSpecialOrSimulated() ? CreditsFucType.MAGIC_VOICE : CreditsFucType.VOICE_TO_IMAGE;

        double credits = getDefaultCredits();

        Logger.e("deductCredits: 语音生图积分：credits==%s", credits);
        // Charges one use at the current default cost, then reloads the account in the callback.
        deductCreditsWithCallback(1, null, credits, sourceFuncType, res -> refreshAccount());
    }

    /**
     * 下载图片
     */

    public void downloadImage(Context context, String url, Consumer<String> callback) {
        Logger.t(TAG).a("开始下载图片 " + ":图片路径====%s", url);
        // An empty URL answers null at once, on the caller's thread, without starting a
        // subscription.
        if (TextUtils.isEmpty(url)) {
            callback.accept(null);
            return;
        }

        Disposable disposable = downloadImageFile(context, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Usually the cached path, or "" once retries are exhausted. The error branch
                    // below also answers null, so both failure forms reach startDownload's empty
                    // check.
                    callback.accept((String) result);
                }, throwable -> {
                    Logger.t(TAG).f(throwable, "图片下载失败: %s", url);
                    callback.accept(null);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 保存图片
     */
    public void requestSaveImage(LifecycleOwner owner, Consumer<Boolean> callback) {
        // The decode and the gallery write happen in a Single tied to the owner's lifecycle
        // through LifecycleOwnerBinder.
        Disposable disposable = LifecycleOwnerBinder.<Boolean>bindLifecycleOwner(owner, Single.create(emitter -> {
                    if (TextUtils.isEmpty(getImagePath())) {
                        emitter.onSuccess(false);
                        return;
                    }
                    Bitmap bitmap = com.landarix.yxslib.util.ImageUtils2.decodeWithMaxTextureSize(getImagePath());
                    if (bitmap == null) {
                        emitter.onSuccess(false);
                        return;
                    }
                    // The owner is cast to Activity. A non-Activity owner throws inside the create
                    // block, and that error reaches the callback as false.
                    String path = com.landarix.basiclib.manager.ImageFileUtil.saveBitmapToGallery((Activity) owner, bitmap);
                    // The result is false when there is no image path, the file cannot be decoded,
                    // or saveBitmapToGallery returns null.
                    emitter.onSuccess(path != null);
                    bitmap.recycle();
                }), callback).subscribe(result -> callback.accept(result), throwable -> callback.accept(false));
        compositeDisposable.add(disposable);
    }

    private void onStyleCreditsLoaded(QuinResult<List<StyleCredits>> data) throws Throwable {
        // A response without data leaves the earlier list in place, and fetch errors are ignored
        // the same way.
        if (data.data != null) {
            styleCredits = data.data;
        }
    }

    private static void ignoreError(Throwable throwable) throws Throwable {

    }

    public void loadStyleCredits() {
        Disposable disposable = voiceRepository.fetchStyleCredits()
                .subscribe(t -> {
                    onStyleCreditsLoaded(t);
                }, err -> ignoreError(err));

        compositeDisposable.add(disposable);
    }

    public static void logDefaultImageError(Throwable throwable) throws Throwable {
        Logger.t(TAG).f(throwable, "加载默认图片失败");
    }

    public static void ignoreErrorSilently(Throwable throwable) {

    }

    public void trackVoiceResult(boolean requestIsSuccess, String errorMsg, boolean downloadPhotoIsSuccess) {
        VoiceResultEvent event = new VoiceResultEvent();
        event.setRequestIsSuccess(requestIsSuccess);
        event.setSafety(isSafety);
        // The error reason is set only when the request or the photo download failed. On full
        // success errorMsg is not sent.
        if (!requestIsSuccess || !downloadPhotoIsSuccess) {
            event.setErrorReason(errorMsg);
        }
        // Reported in milliseconds as a string. It is meaningful only after requestEndTime has
        // been set for this request.
        event.setRequestDuration(String.valueOf(requestEndTime - requestStartTime));
        event.setDownloadPhotoIsSuccess(downloadPhotoIsSuccess);
        Logger.t(TAG).a("上报神策事件: %s", event.toString());
        VoiceResultEvent.trackEvent(event);
    }

    public void trackDownloadResult(String funcType, String resourceType, String resourceId, boolean success) {
        ArrayList<String> typesArray = ListConverter.toList(resourceType);
        ArrayList<String> idsArray = ListConverter.toList(resourceId);

        DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType(funcType);
        event.setSuccess(success);
        event.setResourceTypes(typesArray);
        event.setResourceIds(idsArray);
        DownloadResultEvent.trackEvent(event);
    }

    public void trackElementClick(String elementName, String elementTitle) {
        AppElementClickEvent event = new AppElementClickEvent();
        // The element type is always "button", and only the name and title vary.
        event.setElementType("button");
        event.setElementName(elementName);
        event.setElementTitle(elementTitle);
        AppElementClickEvent.trackEvent(event);
    }

    public void disposeAll() {
        // Uses clear rather than dispose, so subscriptions added later are still kept and run.
        compositeDisposable.clear();
    }

    /** Drops the result shown and any request or download under way; the view model stays usable. */
    public void clearResult() {
        compositeDisposable.clear();
        imagePath = null;
        imageUrl = "";
        hasImage = false;
        loadingData.setValue(false);
    }

    public void clearRecords() {
        Disposable disposable = Single.create(emitter -> {
                    historyRepository.deleteAll();
                    emitter.onSuccess(true);
                }).subscribeOn(Schedulers.io())
                .subscribe();
        compositeDisposable.add(disposable);
    }

    public void releaseResources() {
        // Calls the base class's onCleared directly, since this class does not override it.
        super.onCleared();
    }

}
