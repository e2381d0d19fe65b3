/*
 * Backs the crop and recognition screen. It restores the selected OCR language and refreshes the
 * free count. It runs each image step as a background Single bound to a LifecycleOwner: loading
 * and rotating the image, detecting corners, correcting perspective, saving a JPEG and sending the
 * image for judgement. Each step hands its result, or null on failure, to a callback. Tasks given
 * a cancel tag can be stopped with cancelTask, while cancelFlags only records per-tag flags for
 * the caller to check. The constructor loads the corner model's path, and onCleared releases it
 * together with the tasks and flags.
 */
package com.landarix.scan.widesmartscan.vm;

import app.util.rx.LifecycleOwnerBinder;

import app.scan.smartocr.SmartOcrLanguageProvider;
import app.scan.smartocr.SmartOcrRepository;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.scan.mellator.model.entity.JudgmentResult;
import com.landarix.scan.mellator.model.entity.SmartOcrLanguage;
import com.landarix.sensors.model.AiOcrResultEvent;
import com.landarix.sensors.model.ImageEnhanceResultEvent;

import app.printer2.PrintImageUtils;

import app.rx.lifecycle.LifecycleObservables;

import tasks.DisposableManager;

import app.scan.ImageProcessor;

import com.landarix.basiclib.manager.ImageFileUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import prefs.ParamsUtil;

import app.login.LoginUserStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

public class WideMellaTorImageCropViewModel extends BaseViewModel {

    public final MutableLiveData<SmartOcrLanguage> selectedLanguageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> freeCountLiveData = new MutableLiveData<>();
    public final SmartOcrRepository ocrRepository = new SmartOcrRepository();
    /**
     * Holds the image tasks, some under a cancel tag, so that a single tagged task can be
     * cancelled; it is cleared in onCleared.
     */
    public final DisposableManager taskManager = new DisposableManager();

    public String imagePath;

    /**
     * A tag with no entry counts as not cancelled, because isCancelled compares against
     * Boolean.TRUE.
     */
    public final Map<String, Boolean> cancelFlags = new HashMap<>();
    /**
     * Fixed at construction; list positions are what selectLanguage receives and what
     * getSavedLanguageIndex returns.
     */
    public final List<SmartOcrLanguage> languages;

    public WideMellaTorImageCropViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // Must be assigned before getSavedLanguageIndex runs on the next line, since that method
        // reads it.
        languages = new SmartOcrLanguageProvider(0).getSmartOcrLanguages();
        //恢复保存的语言
        selectedLanguageLiveData.setValue(languages.get(getSavedLanguageIndex()));
        // the corner model's path, which detectCorners needs; released with the view model
        ImageProcessor.getInstance().loadSessionPath();
    }

    /**
     * Returns the position of the first language whose id equals the saved id, or 0 when none
     * matches; for example, a saved id missing from the list selects the first language.
     */
    private int getSavedLanguageIndex() {
        int languageId = SpUtils.getInt("MellaTor", "wideOcrSelectLanguageId", 0).intValue();
        return IntStream.range(0, languages.size())
                .filter(index -> languages.get(index).id == languageId)
                .findFirst()
                .orElse(0);
    }

    /**
     * Same rules as the free count in WideMellaTorHomeViewModel: only code 2000 sets a count and
     * reports true.
     */
    public void refreshFreeCount(Consumer<Boolean> result) {
        // The callback runs on the main thread, after freeCountLiveData has been set.
        Disposable subscribe = ocrRepository.fetchCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quinResult -> {
                            if (quinResult.code == 2000) {
                                freeCountLiveData.setValue((Integer) quinResult.data);
                            } else {
                                freeCountLiveData.setValue(null);
                            }
                            result.accept(quinResult.code == 2000);
                        }
                        , throwable -> {
                            freeCountLiveData.setValue(null);
                            result.accept(false);
                        });
        compositeDisposable.add(subscribe);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Loads the image at imagePath and rotates it by the negative of rotateDegree, so 90 becomes a
     * -90 turn. In RxJava 3 a null returned from fromCallable is signalled as an error, so an
     * empty path or a failed load reaches the callback through the error handler as null.
     */
    public void rotateImageAsync(LifecycleOwner lifecycleOwner, final int rotateDegree,
                                 Consumer<Bitmap> callback) {
        Disposable disposable = LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner,
                Single.fromCallable(() -> {
                            if (TextUtils.isEmpty(imagePath)) {
                                return null;
                            }
                            Bitmap bitmap = PrintImageUtils.loadForPrint(imagePath);
                            if (bitmap == null) {
                                return null;
                            }
                            if (rotateDegree != 0) {
                                Matrix matrix = new Matrix();
                                matrix.postRotate(-rotateDegree);
                                // Builds a new bitmap through the matrix with filtering on; for a
                                // 90 or 270 degree turn its width and height come out swapped.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                        bitmap.getWidth(), bitmap.getHeight(),
                                        matrix, true);
                            }
                            return bitmap;
                        }
                ), callback)
                .subscribe(callback::accept,
                        throwable -> callback.accept(null));
        // Added without a tag, so cancelTask cannot target this task.
        taskManager.add(disposable);
    }

    public void setCancelled(String cancelTag, boolean cancelled) {
        cancelFlags.put(cancelTag, cancelled);
    }

    public boolean isCancelled(String cancelTag) {
        return Boolean.TRUE.equals(cancelFlags.get(cancelTag));
    }

    public void cancelTask(String cancelTag) {
        taskManager.cancel(cancelTag);
    }

    /**
     * Position must be a valid index into languages; the chosen id is stored under
     * "wideOcrSelectLanguageId".
     */
    public void selectLanguage(int position) {
        SmartOcrLanguage language = languages.get(position);
        selectedLanguageLiveData.setValue(language);
        ParamsUtil.putInt("wideOcrSelectLanguageId", language.id);
    }

    public void setFreeCount(int freeCount) {
        freeCountLiveData.setValue(freeCount);
    }

    /**
     * Runs corner detection on the given bitmap; a null or recycled bitmap yields a null result,
     * which again reaches the callback as null.
     */
    public void detectPointsAsync(LifecycleOwner lifecycleOwner,
                                  Bitmap srcBitmap,
                                  Consumer<Point[]> callback) {
        Disposable disposable = LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> {
                    if (srcBitmap == null || srcBitmap.isRecycled()) {
                        return null;
                    }
                    return ImageProcessor.getInstance().detectCorners(srcBitmap);
                }), callback)
                .subscribe(callback::accept,
                        throwable -> callback.accept(null));
        taskManager.add(disposable);
    }

    /**
     * Corrects perspective using the given corners. It is registered under cancelTag, so
     * cancelTask(cancelTag) can dispose it before the callback runs.
     */
    public void cropImageAsync(LifecycleOwner lifecycleOwner,
                               String cancelTag,
                               Bitmap srcBitmap,
                               Point[] corners,
                               Consumer<Bitmap> callback) {
        Disposable disposable = LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() ->
                                ImageProcessor.getInstance().correctPerspective(srcBitmap, corners)),
                callback)
                .subscribe(callback::accept,
                        throwable -> callback.accept(null));
        taskManager.add(disposable, cancelTag);
    }

    /**
     * Saves as a JPEG named after the current time in milliseconds, and only if no file exists at
     * that path yet; otherwise the result is null. Because it goes into compositeDisposable,
     * cancelTask cannot stop it.
     */
    public void saveBitmapAsync(LifecycleOwner lifecycleOwner, Bitmap bitmap, Consumer<String> callback) {
        Disposable disposable = LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> {
                    if (bitmap == null || bitmap.isRecycled()) {
                        return null;
                    }
                    String imageName = "smart_" + System.currentTimeMillis();
                    // This local imagePath hides the field of the same name; the field is not
                    // changed.
                    String imagePath = ImageFileUtil.toImagePath(imageName);
                    if (!FileChecker.fileExists(imagePath)) {
                        imagePath = ImageFileUtil
                                .saveBitmapAs(imageName, bitmap, Bitmap.CompressFormat.JPEG);
                        return imagePath;
                    }
                    return null;
                }), callback)
                .subscribe(callback::accept,
                        throwable -> callback.accept(null));
        compositeDisposable.add(disposable);
    }

    public void submitSilently() {
        // The success is reported as the narrow scan's check does (type 1, the user's id or none).
        String userId = LoginUserStore.loadLoginUser() == null ? null : LoginUserStore.loadLoginUser().getUserId();
        // The report's result and any error are both ignored.
        compositeDisposable.add(ocrRepository.reportResult(1, userId).subscribe(result -> {
        }, throwable -> {
        }));
    }

    /**
     * Sends the image for judgement and passes a pair of the result code and the OCR text, the
     * text being null when there is no data. A null result or any error gives code 5010 with null
     * text. The request ends when the owner is destroyed and can be cancelled by cancelTag.
     */
    public void recognizeFile(LifecycleOwner lifecycleOwner, String cancelTag, String imagePath,
                              Consumer<Pair<Integer, String>> result) {
        Disposable subscribe = ocrRepository.judgeImage(imagePath)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(given -> {
                            QuinResult quinResult = (QuinResult) given;
                            if (quinResult != null) {
                                Object data = quinResult.data;
                                String resultInfo = null;
                                if (data != null) {
                                    resultInfo = ((JudgmentResult) data).getOcrResult();
                                }
                                result.accept(new Pair<>(quinResult.code, resultInfo));
                            } else {
                                result.accept(new Pair<>(5010, null));
                            }
                        }
                        , throwable -> result.accept(new Pair<>(5010, null)));
        taskManager.add(subscribe, cancelTag);
    }

    /**
     * Gives the same code-and-text pair as recognizeFile, with the path and tag parameters in the
     * other order.
     */
    public void recognizeImage(LifecycleOwner lifecycleOwner, final String imagePath, String cancelTag, Consumer<Pair<Integer, String>> result) {
        Disposable subscribe = ocrRepository.judgeImage(imagePath)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(given -> {
                            QuinResult quinResult = (QuinResult) given;
                            if (quinResult != null) {
                                Object data = quinResult.data;
                                String resultInfo = null;
                                if (data != null) {
                                    resultInfo = ((JudgmentResult) data).getOcrResult();
                                }
                                result.accept(new Pair<>(quinResult.code, resultInfo));
                            } else {
                                result.accept(new Pair<>(5010, null));
                            }
                        }
                        , throwable -> result.accept(new Pair<>(5010, null)));
        taskManager.add(subscribe, cancelTag);
    }

    public void trackAiOcrResult(final boolean isSuccess, final String failReason) {
        AiOcrResultEvent trackEvent = new AiOcrResultEvent();
        trackEvent.setSuccess(isSuccess);
        trackEvent.setFailReason(failReason);
        AiOcrResultEvent.trackEvent(trackEvent);
    }

    public void trackImageEnhanceResult(final boolean isSuccess, final String failReason) {
        ImageEnhanceResultEvent advanceModeResultEvent = new ImageEnhanceResultEvent();
        advanceModeResultEvent.setSuccess(isSuccess);
        advanceModeResultEvent.setFailReason(failReason);
        ImageEnhanceResultEvent.trackEvent(advanceModeResultEvent);
    }

    /**
     * Turns 40000, 40001 and 40004 into "400", "401" and "404"; any other code becomes its own
     * decimal text, such as 5010 becoming "5010", and null stays null.
     */
    public String mapErrorCode(Integer errorCode) {
        if (errorCode == null) {
            return null;
        }
        switch (errorCode) {
            case 40000:
                return "400";
            case 40001:
                return "401";
            case 40004:
                return "404";
            default:
                return String.valueOf(errorCode);
        }
    }

    public SmartOcrLanguage getSelectedLanguage() {
        return selectedLanguageLiveData.getValue();
    }

    public MutableLiveData<SmartOcrLanguage> getSelectedLanguageLiveData() {
        return selectedLanguageLiveData;
    }

    public Integer getFreeCount() {
        return freeCountLiveData.getValue();
    }

    public MutableLiveData<Integer> getFreeCountLiveData() {
        return freeCountLiveData;
    }

    public List<SmartOcrLanguage> getLanguages() {
        return languages;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        taskManager.clear();
        cancelFlags.clear();
        // Releases what the constructor loaded for corner detection, after the tasks that might
        // use it have been cleared.
        ImageProcessor.getInstance().release();
    }
}
