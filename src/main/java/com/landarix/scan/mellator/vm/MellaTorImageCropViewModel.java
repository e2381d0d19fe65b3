/*
 * Backs an image crop and text recognition screen. The image at the path set through setImagePath
 * is loaded and optionally rotated. Crop corners are detected and the crop is
 * perspective-corrected through the shared ImageProcessor singleton, which is loaded in the
 * constructor and released in onCleared. A chosen image is sent through SmartOcrRepository, and
 * the outcome is reduced to a code and text pair. Background jobs are tracked in disposables,
 * where jobs given a request id can be stopped by cancelTask, and the chosen language is held in
 * LiveData with its id persisted for the next instance.
 */
package com.landarix.scan.mellator.vm;

import prefs.ParamsUtil;

import app.util.rx.LifecycleOwnerBinder;

import app.scan.smartocr.SmartOcrLanguageProvider;
import app.scan.smartocr.SmartOcrRepository;

import io.reactivex.rxjava3.core.Single;

import consumers.ActionInfo;
import consumers.DepartmentCache;
import consumers.DetectPointsErrorConsumer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;
import app.printer2.PrintImageUtils;
import app.login.LoginUserStore;
import app.feedback2.IgnoreErrorConsumer;
import callbacks.ResultConsumer;
import app.scan.ImageProcessor;
import tasks.DisposableManager;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.widget.CustomCropImageView;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.scan.mellator.model.entity.JudgmentResult;
import com.landarix.scan.mellator.model.entity.SmartOcrLanguage;
import com.landarix.sensors.model.AiOcrResultEvent;
import com.landarix.sensors.model.ImageEnhanceResultEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

public class MellaTorImageCropViewModel extends BaseViewModel {
    public String imagePath;
    public final MutableLiveData<SmartOcrLanguage> selectedLanguage = new MutableLiveData<>();
    public final SmartOcrRepository requestManager = new SmartOcrRepository();
    public final DisposableManager disposables = new DisposableManager();
    /**
     * Cancellation marks keyed by request id and read through isCancelled. They are separate from
     * the disposables and are emptied in onCleared.
     */
    public final Map<String, Boolean> cancelFlags = new HashMap<>();
    public final List<SmartOcrLanguage> languages = new SmartOcrLanguageProvider(0).getSmartOcrLanguages();

    public MellaTorImageCropViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // Field initializers run before this body, so languages is already filled when
        // findSelectedLanguageIndex searches it.
        this.selectedLanguage.setValue(languages.get(findSelectedLanguageIndex()));
        // the corner model's path, which detectCorners needs; released with the view model
        ImageProcessor.getInstance().loadSessionPath();
    }

    public void rotateImage(LifecycleOwner lco, int rotateDegree, Consumer<Bitmap> callback) {
        // Loading and rotating run inside Single.fromCallable, and failures go to a
        // DepartmentCache built on the same callback. In RxJava 3, fromCallable turns a null
        // return into an error, so an empty path or an unloadable image takes the error path. The
        // job has no request id, so only onCleared disposes it.
        disposables.add(LifecycleOwnerBinder.bindLifecycleOwner(lco,
                Single.fromCallable(() -> loadRotatedImage(rotateDegree)),
                callback
        ).subscribe(callback::accept, new DepartmentCache(callback)));
    }

    public static Bitmap loadRotatedImageUnchecked(MellaTorImageCropViewModel model, int rotateDegree) {
        try {
            return model.loadRotatedImage(rotateDegree);
        } catch (Throwable thrown) {
            // Writing throw lets the compiler treat this branch as ending, while rethrow sends the
            // original throwable on unwrapped.
            throw rethrow(thrown);
        }
    }

    public final Bitmap loadRotatedImage(int rotateDegree) throws Exception {
        // Without a path there is nothing to load, so null is returned before any decoding.
        if (TextUtils.isEmpty(this.imagePath)) {
            return null;
        }
        Bitmap bitmap = PrintImageUtils.loadForPrint(this.imagePath);
        if (bitmap == null) {
            return null;
        }
        if (rotateDegree != 0) {
            Matrix matrix = new Matrix();
            // The angle is negated, so a rotateDegree of 90 becomes postRotate(-90), and the new
            // bitmap's bounds swap: 400x300 becomes 300x400. The final true makes createBitmap
            // filter while transforming.
            matrix.postRotate(-rotateDegree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * These callback-and-throwable helpers ignore the throwable and report the failure to the
     * callback as a null value.
     */
    public static void acceptNullOnError(Consumer callback, Throwable err) {
        callback.accept(null);
    }

    public static void deliverNullOnError(Consumer callback, Throwable err) {
        callback.accept(null);
    }

    public static void passNullOnError(Consumer callback, Throwable err) {
        callback.accept(null);
    }

    public static void deliverNullOnFailure(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    /**
     * No-op handlers: passed to subscribe, they drop the throwable or result.
     */
    public static void ignoreError(Throwable err) throws Throwable {}

    public static void ignoreResult(QuinResult result) throws Throwable {}

    public static void onResultIgnored(QuinResult result) {}

    public static void onErrorIgnored(Throwable err) {}

    public void requestJudgment(LifecycleOwner lco, int requestType){
        // userId stays null when no user is logged in, and the report is still sent with it.
        String userId = null;
        if (LoginUserStore.loadLoginUser() != null) {
            userId = LoginUserStore.loadLoginUser().getUserId();
        }
        // This job is tracked in the base class's compositeDisposable, not in the id-keyed
        // disposables, so cancelTask cannot stop it.
        compositeDisposable.add(requestManager.reportResult(requestType,userId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lco))
                .subscribe(new ResultConsumer(0), new IgnoreErrorConsumer(0)));
    }

    public void recognizeText(LifecycleOwner lco, String requestId,String imagePath, Consumer<Pair<Integer, String>> callback) {
        // Uses the imagePath argument, not the field. The subscription is stored under requestId,
        // so cancelTask with the same id disposes it.
        this.disposables.add(requestManager.judgeImageForUser(imagePath)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lco))
                .subscribe(
                        result -> deliverJudgmentResult(callback, (QuinResult) result),
                        error -> deliverErrorResult(callback, error)
                ), requestId);
    }

    public static void deliverJudgmentResultUnchecked(Consumer callback, QuinResult result) {
        try {
            deliverJudgmentResult(callback, result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void deliverJudgmentResult(Consumer callback, QuinResult result) throws Throwable {
        // A null response and a request error both yield (5010, null), so callers cannot tell them
        // apart. A response with no data yields its own code with null text. Non-null data must be
        // a JudgmentResult, or the cast throws ClassCastException.
        if (result != null) {
            String ocrResult = null;
            if (result.data != null) {
                ocrResult = ((JudgmentResult) result.data).getOcrResult();
            }
            callback.accept(new Pair<>(result.code, ocrResult));
        } else {
            callback.accept(new Pair<>(5010, null));
        }
    }

    public static void deliverErrorResultUnchecked(Consumer callback, Throwable error) {
        try {
            deliverErrorResult(callback, error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void deliverErrorResult(Consumer callback, Throwable error) throws Throwable {
        callback.accept(new Pair<>(5010, null));
    }

    public void cancelTask(String requestId) {
        // Only affects work added with this id, which means recognizeText and cropImage.
        // rotateImage, detectCropPoints and requestJudgment are not keyed.
        disposables.cancel(requestId);
    }

    public void cropImage(LifecycleOwner lco, String requestId, CustomCropImageView civ, Consumer<Bitmap> callback) {
        // Keyed by requestId so cancelTask can drop the crop. The view's bitmap and crop points
        // are read when the callable runs, not when cropImage is called.
        disposables.add(LifecycleOwnerBinder.bindLifecycleOwner(
                        lco,
                        Single.fromCallable(() -> cropImageStatic(civ)),
                        callback
                )
                .subscribe(callback::accept, new ActionInfo(callback)), requestId);
    }

    public void detectCropPoints(LifecycleOwner lco, Bitmap srcBitmap, Consumer<Point[]> callback) {
        disposables.add(LifecycleOwnerBinder.bindLifecycleOwner(
                lco,
                Single.fromCallable(() -> detectCropPointsStatic(srcBitmap)),
                callback
        ).subscribe(callback::accept, new DetectPointsErrorConsumer(callback)));
    }

    public static Bitmap cropImageUnchecked(CustomCropImageView civ) {
        try {
            return cropImageStatic(civ);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Bitmap cropImageStatic(CustomCropImageView civ) throws Exception {
        Bitmap srcBitmap = civ.getBitmap();
        Point[] points = civ.getCropPoints();
        return ImageProcessor.getInstance().correctPerspective(srcBitmap, points);
    }

    private static void acceptNullOnErrorChecked(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public static Point[] detectCropPointsUnchecked(Bitmap srcBitmap) {
        try {
            return detectCropPointsStatic(srcBitmap);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Point[] detectCropPointsStatic(Bitmap srcBitmap) throws Exception {
        // A null or recycled bitmap yields null without calling ImageProcessor, because a recycled
        // bitmap's pixels can no longer be read.
        return srcBitmap != null && !srcBitmap.isRecycled()
                ? ImageProcessor.getInstance().detectCorners(srcBitmap)
                : null;
    }

    public static void acceptNullOnErrorDefault(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public void setCancelled(String id,boolean cancelled){
        // Overwrites any earlier flag for the same id, and entries stay until onCleared.
        cancelFlags.put(id,cancelled);
    }

    public boolean isCancelled(String id){
        // An absent id gives null, which Boolean.TRUE.equals treats like false without unboxing
        // it.
        return Boolean.TRUE.equals(cancelFlags.get(id));
    }

    public void selectLanguage(int index) {
        // The index must be inside languages, or get throws IndexOutOfBoundsException. The id is
        // written through ParamsUtil under the key name that findSelectedLanguageIndex reads
        // through SpUtils.
        SmartOcrLanguage lang = languages.get(index);
        this.selectedLanguage.setValue(lang);
        ParamsUtil.putInt("ocrSelectLanguageId", lang.id);
    }

    public void trackImageEnhanceResult(boolean success, String failReason) {
        ImageEnhanceResultEvent event = new ImageEnhanceResultEvent();
        event.setSuccess(success);
        event.setFailReason(failReason);
        ImageEnhanceResultEvent.trackEvent(event);
    }

    public SmartOcrLanguage getSelectedLanguage() {
        return this.selectedLanguage.getValue();
    }

    public MutableLiveData<SmartOcrLanguage> getSelectedLanguageLiveData() {
        return this.selectedLanguage;
    }

    public List<SmartOcrLanguage> getLanguages() {
        return this.languages;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final int findSelectedLanguageIndex() {
        // The id defaults to 0 when nothing was saved. The stream takes the first index with a
        // matching id, and if none matches, for example a stored id no longer in the list, index 0
        // is used.
        int langId = SpUtils.getInt("MellaTor", "ocrSelectLanguageId", 0).intValue();
        return IntStream.range(0, this.languages.size())
                .filter(i -> this.languages.get(i).id == langId)
                .findFirst()
                .orElse(0);
    }

    public static boolean checkLanguageIdAt(MellaTorImageCropViewModel model, int languageId, int index) {
        return model.isLanguageIdAt(languageId, index);
    }

    public final boolean isLanguageIdAt(int languageId, int index) {
        // Throws IndexOutOfBoundsException for an index outside the list; checkLanguageIdAt only
        // forwards here.
        return languages.get(index).id == languageId;
    }

    public void trackAiOcrResult(boolean success, String failReason) {
        AiOcrResultEvent event = new AiOcrResultEvent();
        event.setSuccess(success);
        event.setFailReason(failReason);
        AiOcrResultEvent.trackEvent(event);
    }

    public String formatErrorCode(Integer code) {
        // Null in gives null out. The three listed codes map to short forms, for example 40001
        // gives "401", and any other code, such as 5010, is printed as is.
        if (code == null) {
            return null;
        }
        switch (code) {
            case 40000:
                return "400";
            case 40001:
                return "401";
            case 40004:
                return "404";
            default:
                return String.valueOf(code);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Pending jobs are disposed before the image processor is released, and the cancellation
        // flags are dropped with them.
        this.disposables.dispose();
        this.cancelFlags.clear();
        ImageProcessor.getInstance().release();
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as is, whether checked
        // or not.
        throw (T) thrown;
    }
}
