/*
 * Runs the AI cutout flow for one picked image and exposes its progress and two save actions as
 * LiveData. cutoutImage compresses the image from a path and stores the compressed copy in
 * sourceImage. It then has the processor cut it out and posts a MattingOutcome to cutoutState.
 * getCurrentBitmap reads that outcome, falling back to the stored source. Its bitmap is what
 * downloadImage writes to a file and saveToAlbum writes to the gallery, each reporting through its
 * own LiveData. Cutout failures and gallery save results are also recorded as tracking events.
 */
package com.landarix.image.ai.matting.vm;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

import cutout2.AiCutoutProcessor;

import matting.result.CompressResult;
import matting.result.MattingFailure;
import matting.result.MattingOutcome;
import matting.result.MattingState;

import matting.bean.CompressedImage;
import matting.bean.MattingBitmap;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import livedata.MutableEvent;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.sensors.model.TattooIntelliJMattingFailedEvent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class IntelliJMattingViewModel extends BaseViewModel {

    /**
     * Does both compression and cutout; the constructors either create it or take a supplied one.
     */
    @NotNull
    public final AiCutoutProcessor repository;

    @NotNull
    public final MutableLiveData<MattingOutcome> cutoutState = new MutableLiveData<>();

    @NotNull
    public final MutableEvent<CompressedImage> sourceImage = new MutableEvent<>();

    @NotNull
    public final MutableLiveData<MattingState> downloadState = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<MattingFailure> saveState = new MutableLiveData<>();


    public IntelliJMattingViewModel(SavedStateHandle savedStateHandle){
        super(savedStateHandle);
        this.repository = new AiCutoutProcessor();
    }

    public IntelliJMattingViewModel(SavedStateHandle savedStateHandle, @NotNull AiCutoutProcessor cutout){
        super(savedStateHandle);
        this.repository = cutout;
    }


    private void trackDownloadResult(boolean isSuccess){
        DownloadResultEvent downloadResultEvent = new DownloadResultEvent();
        // Fixed function label sent with every download result event.
        downloadResultEvent.setFuncType("\u667a\u80fd\u7eb9\u8eab\u62a0\u56fe");
        downloadResultEvent.setSuccess(isSuccess);
        DownloadResultEvent.trackEvent(downloadResultEvent);
    }

    @NotNull
    public MutableEvent<CompressedImage> getSourceState(){
        return sourceImage;
    }

    @Nullable
    public Bitmap getCurrentBitmap(){
        // Prefers the cutout result. Before a cutout succeeds, or after one fails, it returns the
        // compressed source, and it returns null if neither is set.
        Bitmap bitmap = null;
        MattingOutcome uiState = cutoutState.getValue();
        if (uiState instanceof MattingOutcome.SuccessOutcome) {
            MattingBitmap result_ = ((MattingOutcome.SuccessOutcome) uiState).result;
            bitmap = result_.matted.bitmap;
        }else {
            CompressedImage cachedImage = sourceImage.getValue();
            if(cachedImage != null){
                bitmap = cachedImage.bitmap;
            }
        }
        return bitmap;
    }

    @NotNull
    public LiveData<MattingState> getDownloadState() {
        return downloadState;
    }

    @NotNull
    public LiveData<MattingOutcome> getCutoutState(){
        return cutoutState;
    }

    @NotNull
    public LiveData<MattingFailure> getSaveState() {
        return saveState;
    }

    public void downloadImage(){
        // The bitmap is chosen when the Single is subscribed, on the io scheduler, so it reflects
        // the state at that moment.
        Single.<String>create((downLodCallBack)->{
            Bitmap bitmap = getCurrentBitmap();
            if (bitmap != null){
                String imgPath = ImageFileUtil.saveBitmapWithGeneratedName(bitmap);
                downLodCallBack.onSuccess(imgPath);
            }else {
                downLodCallBack.onError(new Exception("Failed to load Unknown Image"));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                        // Posted first, so observers are reset before a path or an error arrives.
                        saveState.postValue(new MattingFailure.EmptyFailure());
                    }

                    @Override
                    public void onSuccess(@NonNull String fileAbsolutePath) {
                        saveState.postValue(new MattingFailure.FilePathResult(fileAbsolutePath));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        saveState.postValue(new MattingFailure.ThrowableFailure(e));
                    }
                });
    }

    public void saveToAlbum(@NotNull Context context){
        Single.<Bitmap>create((callBack)->{
                    // A missing bitmap goes straight to onError. Otherwise the map step turns a
                    // non-null gallery result into true.
                    if (getCurrentBitmap() != null){
                        callBack.onSuccess(getCurrentBitmap());
                    }else {
                        callBack.onError(new Exception("Failed to load Unknown Image"));
                    }
                }).map((bitmap) -> ImageFileUtil.saveBitmapToGallery(context, bitmap) != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                        downloadState.postValue(new MattingState.IdleState());
                    }

                    @Override
                    public void onSuccess(@NonNull Boolean aBoolean) {
                        // A false result, meaning saveBitmapToGallery returned null, gets the same
                        // StartState as an error, and both are tracked as failures.
                        downloadState.postValue(aBoolean? new MattingState.DoneState():new MattingState.StartState());
                        trackDownloadResult(aBoolean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        downloadState.postValue(new MattingState.StartState());
                        trackDownloadResult(false);
                    }
                });
    }

    public final CompressedImage storeSourceImage(CompressedImage ba) throws Throwable{
        // Used as a map step: it records the compressed image and returns it unchanged, so the
        // chain can go on to the cutout.
        sourceImage.send(ba);
        return ba;
    }

    public final SingleSource<CompressResult> resizeMatte(int previewWidth, int previewHeight, CompressedImage bitmapArtifact) throws Throwable{
        // Runs the cutout on the compressed image at the preview size; the flatMap in cutoutImage
        // subscribes to the returned source.
        return repository.cutoutFromBean(bitmapArtifact, previewWidth, previewHeight);
    }

    public final void trackFailure(){
        TattooIntelliJMattingFailedEvent loadFailedEvent = new TattooIntelliJMattingFailedEvent();
        loadFailedEvent.trackEvent();
    }

    public void cutoutImage(@Nullable String sourcePath, int previewWidth, int previewHeight){

            // In RxJava only the subscribeOn nearest the source decides where the chain starts, so
            // compression and storeSourceImage run on the io scheduler. observeOn(io) delivers
            // results on io too, which is why the observer uses postValue.
            repository.compressFromPath(sourcePath, previewWidth, previewHeight)
                    .subscribeOn(Schedulers.io())
                    .map(this::storeSourceImage)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(image -> resizeMatte(previewWidth, previewHeight, image))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleObserver<CompressResult>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    compositeDisposable.add(d);
                    // CancelledOutcome is posted as the starting state and replaces any earlier
                    // outcome, so getCurrentBitmap falls back to the source while the cutout runs.
                    cutoutState.postValue(new MattingOutcome.CancelledOutcome());
                }

                @Override
                public void onSuccess(@NonNull CompressResult aiCutoutUIState) {
                    // Only a CompressedPair counts as success, and its output width and height are
                    // copied into the MattingBitmap. Any other result is posted as an error with
                    // code 1024 and the stored source image.
                    if(aiCutoutUIState instanceof CompressResult.CompressedPair) {
                        CompressResult.CompressedPair pair = (CompressResult.CompressedPair) aiCutoutUIState;
                        MattingOutcome.SuccessOutcome ais = new MattingOutcome.SuccessOutcome(new MattingBitmap(pair.beforeCompress, pair.afterCompress,
                                pair.afterCompress.width, pair.afterCompress.height));
                        cutoutState.postValue(ais);
                    }else {
                        cutoutState.postValue(new MattingOutcome.ErrorOutcome(1024, new Exception(), sourceImage.getValue()));
                        trackFailure();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Exceptions from compression or cutout use code 2048. Both error paths record
                    // a failure event.
                    cutoutState.postValue(new MattingOutcome.ErrorOutcome(2048, e, sourceImage.getValue()));
                    trackFailure();
                }
            });
    }




}
