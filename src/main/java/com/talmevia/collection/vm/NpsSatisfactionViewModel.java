/*
 * Backs the NPS satisfaction flow. It builds the score items and uploads a FeedbackData after
 * converting it to a SystemInfoEntity. It also retries an upload from a JSON copy kept in shared
 * preferences. submitFeedback reports through two events: successData acts as a busy flag and
 * messageData carries the returned message. cacheFeedback marks the data with status "0" and hands
 * a converted entity to the repository's cache.
 */
package com.talmevia.collection.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import event.MutableEvent;

import com.google.gson.Gson;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import app.feedback2.FeedbackUploader;

import logreport.FeedbackData;
import logreport.StatusHolder;
import logreport.SystemInfoEntity;

public class NpsSatisfactionViewModel extends BaseViewModel {
    public final FeedbackUploader repository = new FeedbackUploader();

    public final MutableEvent<String> messageData = new MutableEvent<>();
    public final MutableEvent<Boolean> successData = new MutableEvent<>();

    public NpsSatisfactionViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Returns ten new, unselected items valued 1 through 10; i=0 gives value 1 and i=9 gives value
     * 10.
     */
    public List<StatusHolder> createItems() {
        List<StatusHolder> pagerItems = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            StatusHolder npsItem = new StatusHolder();
            npsItem.value = i + 1;
            npsItem.enabled = false;
            pagerItems.add(npsItem);
        }
        return pagerItems;
    }

    public LiveData<String> getMessageData() {
        return messageData;
    }

    public LiveData<Boolean> getSuccessData() {
        return successData;
    }

    public void submitFeedback(FeedbackData feedbackData) {
        if (feedbackData == null) {
            return;
        }
        SystemInfoEntity request = SystemInfoEntity.fromRaw(feedbackData);
        addDisposable(repository.uploadPrintFeedback(request)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> {
                    // successData is true from subscription until doFinally sets it false on
                    // success, error or disposal, so it works as a loading indicator.
                    successData.setValue(true);
                }).doFinally(() -> {
                    successData.setValue(false);
                }).subscribe(messageData::setValue, (throwable) -> {
                    // An error posts an empty message rather than the throwable's text.
                    messageData.setValue("");
                }));
    }

    public void loadCache() {
        Gson gson = new Gson();
        String json = SpUtils.getString("CollectionSP", "npsFeedbackCache", "");
        // An empty or absent stored value means nothing is pending, so no request is built or
        // sent.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        SystemInfoEntity request = gson.fromJson(json, SystemInfoEntity.class);
        addDisposable(repository.uploadPrintFeedback(request)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                }, (throwable) -> {
                }));
    }

    public void cacheFeedback(FeedbackData feedbackData) {
        if (feedbackData == null) {
            return;
        }
        // Changes the caller's object before conversion, so the caller also sees the status change
        // afterwards.
        feedbackData.status = "0";
        repository.cacheFeedback(SystemInfoEntity.fromRaw(feedbackData));
    }
}
