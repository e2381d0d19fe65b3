/*
 * Runs one tattoo extraction and keeps its outcome for the UI. The code flow is: call setCropPath,
 * then loadTattooRecords sends that image to the repository. On success it downloads the first
 * returned image URL to a local cache file, with retries. The local path goes into generatePath
 * and resultPath, and a history record is saved on an io thread. Any failure becomes a FailState
 * value. loadStyleCredits fills styleCredits, which getDefaultCredits reads as the price for
 * deductCredits, so it should finish before credits are deducted.
 */
package com.landarix.image.ai.iti.vm;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.Flowable;

import image.iti.ErrorForwarder2;
import image.iti.ErrorForwarder3;
import image.iti.ErrorForwarder6;
import image.iti.TattooExtractFunction;

import app.image.ImageLoader;
import app.credits.CreditsChecker;
import app.login.CreditHelper;
import app.rx.lifecycle.LifecycleObservables;
import app.util.rx.LifecycleOwnerBinder;
import app.feedback2.IgnoreErrorConsumer;

import dralator.DralaTorService;
import dralator.ImageGenerateRepo;

import callbacks.SchedulerHelper;


import org.reactivestreams.Publisher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.ai.common.enums.PageState;
import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.ai.common.model.entity.StyleCredits;
import com.landarix.image.ai.common.model.entity.TattooExtract;
import com.landarix.imgpanel.enums.CreditsFucType;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.yxslib.util.ImageUtils2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TattooExtractViewModel extends BaseCreditsViewModel {
    public final MutableLiveData<PageState> pageState = new MutableLiveData<>();
    public ProductEntity product;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ImageGenerateRepo tattooRepository = new ImageGenerateRepo();
    public final String logTag = "TattooExtractViewModel=";
    /**
     * Input for loadTattooRecords; must be set through setCropPath before that call.
     */
    public String cropPath;
    public final MutableLiveData<FailState> failState = new MutableLiveData<>();
    /**
     * Updated with setValue from the main-thread callback of the download, so observers see the
     * same local path that goes into generatePath.
     */
    public final MutableLiveData<String> resultPath = new MutableLiveData<>();
    /**
     * Local cache path of the extracted image; stays null until a download succeeds and is what
     * checkSaveBitmap decodes and saves.
     */
    public String generatePath;
    /**
     * Empty until loadStyleCredits gets non-null data; until then getDefaultCredits may fall back
     * to its default price.
     */
    public List<StyleCredits> styleCredits = new ArrayList<>();
    public final DralaTorService recordRepository = new DralaTorService();


    public TattooExtractViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public MutableLiveData<PageState> getPageState() {
        return pageState;
    }

    public ProductEntity getProduct() {
        return product;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public void setGeneratePath(String mGeneratePath) {
        generatePath = mGeneratePath;
    }

    public void setFailState(FailState state) {
        failState.setValue(state);
    }

    public void setPageState(PageState pageState) {
        this.pageState.setValue(pageState);
    }

    public void setProduct(ProductEntity selectProduct) {
        product = selectProduct;
    }

    public void release() {
        disposables.dispose();
    }

    /**
     * The callback gets true whenever the base class invokes the result lambda, whatever code it
     * passes; the price comes from getDefaultCredits.
     */
    public void deductCredits(Consumer<Boolean> callback) {
        deductCreditsWithCallback(1, null, getDefaultCredits(), CreditsFucType.TATTOO_EXTRACTION,
                code -> callback.accept(true));
    }


    /**
     * Reports false without touching the gallery when generatePath is empty or the file cannot be
     * decoded, and also when the subscription errors; otherwise true only if the gallery save
     * returns a non-null result. The owner is cast to Activity for the save.
     */
    public void checkSaveBitmap(LifecycleOwner activity, Consumer<Boolean> callback) {
        Disposable disposable = LifecycleOwnerBinder.<Boolean>bindLifecycleOwner(activity, Single.create(emitter -> {
            if (TextUtils.isEmpty(getGeneratePath())) {
                emitter.onSuccess(false);
                return;
            }

            Bitmap bitmap = ImageUtils2.decodeWithMaxTextureSize(getGeneratePath());
            if (bitmap == null) {
                emitter.onSuccess(false);
                return;
            }

            emitter.onSuccess(ImageFileUtil.saveBitmapToGallery((Activity) activity, bitmap) != null);
        }), callback).subscribe(callback::accept, e -> callback.accept(false));
        compositeDisposable.add(disposable);
    }


    /**
     * The extraction runs on an io thread and is observed on the main thread, so
     * resultPath.setValue below runs on the main thread.
     */
    public void loadTattooRecords(Context context) {
        Single<QuinResult<List<TattooExtract>>> cropSingle = tattooRepository.extractTattoo(getCropPath())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        io.reactivex.rxjava3.functions.Consumer<QuinResult<List<TattooExtract>>> onSuccess = result -> {
            rt.b_2.t(logTag).a("获取纹身提取结果 :图片生成结果====%s", result);
            // Success needs a non-null result with code 2000 and at least one item; only the first
            // item is used, any others are ignored.
            if (result == null || result.code != 2000 || result.data == null || result.data.isEmpty()) {
                handleFailure(result);
                return;
            }
            downloadTattooImage(context, result.data.get(0).getImageUrl(), key -> {
                // An empty key means the download failed; handleFailure gets the code-2000 result,
                // which matches neither special code, so it posts FAIL.
                if (!TextUtils.isEmpty(key)) {
                    generatePath = key;
                    resultPath.setValue(key);
                    saveRecordAsync(key);
                } else {
                    handleFailure(result);
                }
            });

        };

        // Network or repository errors carry no result, so they always end as FAIL.
        Disposable disposable = cropSingle.subscribe(onSuccess, e -> handleFailure(null));
        compositeDisposable.add(disposable);
    }

    private void downloadTattooImage(Context context, String url, Consumer<String> callback) {
        rt.b_2.t(logTag).a("开始下载图片 :图片路径====%s", url);
        // An empty URL skips the download and reports null, which the caller treats as a failure.
        if (TextUtils.isEmpty(url)) {
            callback.accept(null);
            return;
        }

        Single<Object> snapshotSingle = buildDownloadFlow(context, url)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        // The download flow never ends in error because it ends with an empty string, so a failed
        // download reaches the callback as "" and not through the error consumer.
        Disposable d = snapshotSingle.subscribe(value -> callback.accept((String) value), new ErrorForwarder3(callback));
        compositeDisposable.add(d);
    }

    /**
     * A null cache file is turned into an IOException, so it can be retried. Each error is paired
     * with the next number from 1 to 3, so there are at most three retries after the first
     * attempt. When shouldRetry rethrows or the three numbers run out, the chain fails, and
     * onErrorReturnItem turns the failure into "".
     */
    private Single<Object> buildDownloadFlow(Context context, String url) {
        return Single.create(emitter -> ImageLoader.downloadToCache(context, url, file -> {
                    if (file != null) {
                        emitter.onSuccess(file.getAbsolutePath());
                    } else {
                        emitter.onError(new IOException("图片下载failed"));
                    }
                })
        ).retryWhen(errorFlow -> errorFlow
                        .zipWith(Flowable.range(1, 3), // 1..3
                                (Throwable t, Integer retryCount) -> shouldRetry(url, t, retryCount))
                        // 通过检测才重启订阅
                        .flatMap(new TattooExtractFunction(0))
        ).onErrorReturnItem("")
                .subscribeOn(Schedulers.io());
    }

    /**
     * The counts come from the range 1..3, so the IOException check decides in practice. For
     * example, a first IOException returns 1 and the chain resubscribes. Any other Throwable is
     * rethrown through wrapOrThrow, with checked exceptions wrapped in a RuntimeException, and
     * this ends the retries.
     */
    public final Integer shouldRetry(String url, Throwable t, Integer retryCount) throws Throwable {
        // 仅对 IOException 做指数退避重试，最多重试 3 次
        if (retryCount <= 3 && t instanceof IOException) {
            rt.b_2.t(logTag).a("重试 #%d for URL: %s", retryCount, url);
            return retryCount;
        }
        // 其它异常或超出次数 —— 直接向下游传递（导致永久失败）
        throw ExceptionHelper.wrapOrThrow(t);
    }

    // 忽略异常
    public static void ignoreError(Throwable t) throws Throwable {
    }

    /**
     * Drops the error and reports null so the caller takes its own failure path.
     */
    public static void reportNullOnError(Consumer callback, Throwable t) throws Throwable {
        callback.accept(null);
    }

    /**
     * Waits 2^count seconds, capped at 10: count 1 gives 2 s, 2 gives 4 s, 3 gives 8 s, and 4 or
     * more gives 10 s.
     */
    public static Publisher retryDelay(Integer count) throws Throwable {
        long wait = (long) Math.min(Math.pow(2, count), 10);
        return Flowable.timer(wait, TimeUnit.SECONDS);
    }

    /**
     * Same as reportNullOnError: the throwable is ignored and null is passed on.
     */
    public static void acceptNullOnError(Consumer callback, Throwable throwable) throws Throwable {
        callback.accept(null);
    }

    /**
     * Same null-on-error behaviour, for callers that need another method reference.
     */
    public static void passNullOnError(Consumer callback, Throwable throwable) throws Throwable {
        callback.accept(null);
    }

    /**
     * Uses postValue, so it can be called off the main thread. Code 6005 maps to EXPIRE only for
     * non-members; members with 6005 get FAIL. Code 60049 maps to VIOLATION, and every other code
     * or a null result maps to FAIL.
     */
    private void handleFailure(QuinResult<?> result) {
        if (result == null) {
            failState.postValue(FailState.FAIL);
            return;
        }
        if (result.code == 6005
                && CreditHelper.isNonMember()) {
            failState.postValue(FailState.EXPIRE);
        } else if (result.code == 60049) {
            failState.postValue(FailState.VIOLATION);
        } else {
            failState.postValue(FailState.FAIL);
        }
    }

    public void saveRecordAsync(String path) {
        // Subscribed on an io thread with no result or error handlers, so the save runs off the
        // main thread without blocking it.
        Disposable postInsert = Single.create(emitter -> insertRecord(path, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe();
        compositeDisposable.add(postInsert);
    }

    public final void insertRecord(String path, SingleEmitter emitter) throws Throwable {
        // An empty path stores nothing.
        if (!TextUtils.isEmpty(path)) {
            AiITIRecord record = new AiITIRecord();
            record.setPath(path);
            record.setType(tattooRecordType());
            recordRepository.saveItiRecord(record);
        }
    }

    private int tattooRecordType() {
        return 12400;
    }

    public void loadBitmapPath(String path, LifecycleOwner owner, Consumer<String> callback) {
        Single<String> single = Single.create(emitter -> {
            // Delivers the aspect-ratio string that BitmapUtils computes for the file, not the
            // path itself.
            String ratap = BitmapUtils.getImageAspectRatio(path);
            emitter.onSuccess(ratap);
        });
        // Bound to the owner's destruction and decoded on io; SchedulerHelper receives the
        // callback along with the single.
        Disposable d = SchedulerHelper.applySchedulers(
                single.compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                        .subscribeOn(Schedulers.io()),
                callback
        ).subscribe(callback::accept, new ErrorForwarder2(callback));
        compositeDisposable.add(d);
    }

    public void loadBeforeAfter(String beforePath, String afterPath, LifecycleOwner owner, Consumer<Pair<Bitmap, Bitmap>> callback) {
        Single<Pair<Bitmap, Bitmap>> single = Single.create(emitter -> {
            // Either decode can yield null, so the pair may hold a null on one or both sides; the
            // callback must check them.
            Bitmap bit1 = ImageUtils2.decodeWithMaxTextureSize(beforePath);
            Bitmap bit2 = ImageUtils2.decodeWithMaxTextureSize(afterPath);
            Pair<Bitmap, Bitmap> pair = new Pair<>(bit1, bit2);
            emitter.onSuccess(pair);
        });
        Disposable d = SchedulerHelper.applySchedulers(
                single.compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                        .subscribeOn(Schedulers.io()),
                callback
        ).subscribe(callback::accept, new ErrorForwarder6(callback));
        compositeDisposable.add(d);
    }

    public String getCropPath() {
        return cropPath;
    }

    public void loadStyleCredits() {
        // No scheduler is set here, so the repository's own threading applies. A null data field
        // or an error leaves the previous list unchanged.
        Disposable snapshotSingle = tattooRepository.fetchStyleCredits().subscribe(stringQuinResult -> {
            if (stringQuinResult.data != null) {
                styleCredits = stringQuinResult.data;
            }
        }, new IgnoreErrorConsumer(0));
        compositeDisposable.add(snapshotSingle);
    }

    public MutableLiveData<String> getResultPath() {
        return resultPath;
    }

    public String getGeneratePath() {
        return generatePath;
    }

    @Override
    public double getDefaultCredits() {
        // A lookup that yields 0 falls back to 3.0; for example, before loadStyleCredits fills the
        // list, a 0 result is charged as 3.0.
        double credits = CreditsChecker.getCreditsByType(styleCredits, CreditsFucType.TATTOO_EXTRACTION);
        rt.b_2.e("deductCredits: 纹身提取积分：credits==%s", credits);
        return credits == 0 ? 3.0 : credits;
    }

    public MutableLiveData<FailState> getFailState() {
        return failState;
    }
}
