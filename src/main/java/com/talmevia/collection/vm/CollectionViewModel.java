/*
 * Sends satisfaction and device data through a FeedbackUploader, adding each Rx subscription to
 * compositeDisposable from the base class. Every subscription ignores both its result and its
 * error, so callers get no signal of success or failure.
 */
package com.talmevia.collection.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

import app.feedback2.FeedbackUploader;

import io.reactivex.rxjava3.schedulers.Schedulers;

import logreport.DeviceInfo;
import logreport.FeedbackData;
import logreport.TechnicalSupportSatisfactionEntity;

public class CollectionViewModel extends BaseViewModel {
    public final FeedbackUploader repository = new FeedbackUploader();

    public CollectionViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void loadList(TechnicalSupportSatisfactionEntity feedbackData) {
        compositeDisposable.add(repository.uploadSelfService(feedbackData)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {},
                        throwable -> {}));
    }

    public void saveAnswer(String appName, int counts, String typeEnum) {
        FeedbackUploader.trackSatisfaction(appName, counts, typeEnum);
    }

    /**
     * Unlike loadList and save, this sets no scheduler, so the upload runs on whatever thread the
     * returned source uses, or on the calling thread.
     */
    public void submit(DeviceInfo data) {
        compositeDisposable.add(
                repository.uploadDeviceEvent(data)
                        .subscribe(() -> {},
                                throwable -> {}));
    }

    public int queryCount(String appName) {
        return repository.mapCodeToType(appName);
    }

    public void save(FeedbackData data) {
        // Only subscribeOn is set, so results are not moved to the main thread; with empty
        // callbacks this has no visible effect.
        compositeDisposable.add(repository.uploadSatisfaction(data)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {},
                        throwable -> {}));
    }
}
