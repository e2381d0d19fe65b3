/*
 * Sends a user's feedback through WelnoTiaApi and reduces the response to a single success flag
 * for the caller. The request is subscribed on the io scheduler, and its outcome is delivered on
 * the Android main thread. The subscription is handed to addDisposable from BaseViewModel.
 */
package com.landarix.image.ai.draw.vm;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.welnotia.WelnoTiaApi;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

import android.annotation.SuppressLint;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class WelnoTiaFeedbackViewModel extends BaseViewModel {

    public final WelnoTiaApi repository;

    public WelnoTiaFeedbackViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        repository = new WelnoTiaApi();
    }

    /**
     * The callback is not null-checked, so it must be non-null. It receives exactly one value per
     * call, whether the request succeeds, fails or throws.
     */
    @SuppressLint("CheckResult")
    public void submitFeedback(String opinion, String optionId, Consumer<Boolean> callback) {
        addDisposable(
                repository.submitFeedback(0, opinion, optionId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // Only a non-null response whose code is 2000 counts as
                                    // success. Any other code, such as 500, reports false.
                                    if (result != null && result.code == 2000) {
                                        callback.accept(true);
                                    } else {
                                        callback.accept(false);
                                    }
                                },
                                e -> {
                                    // Network or parsing errors are folded into the same false
                                    // result, so the error itself is not passed to the caller.
                                    callback.accept(false);
                                }
                        )
        );
    }
}
