/*
 * Loads the data for the style selection screen from WelnoTiaApi. It fetches cue word types, cue
 * words for one category, and preset styles. Each fetch is bound to a LifecycleOwner and reports a
 * Pair of a success flag and the returned list. The flag is false and the list null for any code
 * other than 2000 or any error. categoryId is state shared between setCategoryId and
 * fetchCueWords, so it must be set before cue words are fetched.
 */
package com.landarix.image.ai.draw.vm;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.welnotia.WelnoTiaApi;
import app.callbacks2.EmptyTask;
import app.feedback2.IgnoreErrorConsumer;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.ai.draw.model.entity.AICueWord;
import com.landarix.image.ai.draw.model.entity.AICueWordType;
import com.landarix.image.ai.draw.model.entity.AIPresetStyle;

import java.util.ArrayList;
import java.util.List;

import android.annotation.SuppressLint;

public class WelnoTiaSelectStyleViewModel extends BaseViewModel {
    public final String tag = "WelnoTiaSelectStyleViewModel====";
    public List<AIPresetStyle> styles = new ArrayList<>();
    public final WelnoTiaApi repository;

    /**
     * This holds the category used by fetchCueWords, and it stays null until setCategoryId is
     * called.
     */
    public String categoryId;

    public WelnoTiaSelectStyleViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        repository = new WelnoTiaApi();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The draw task for styleId is requested, and the result and errors go to EmptyTask and
     * IgnoreErrorConsumer. Nothing comes back to the caller, and unlike the fetch methods, this
     * call has no lifecycle binding.
     */
    @SuppressLint("CheckResult")
    public void loadStyle(String styleId) {
        repository.getDrawTask(styleId)
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
    }

    @SuppressLint("CheckResult")
    public void fetchCueWordTypes(LifecycleOwner owner, Consumer<Pair<Boolean, List<AICueWordType>>> callback) {
        // The call is tied to owner through LifecycleObservables, in the same way as the other
        // fetch methods.
        repository.getCueWordTypes()
                .compose(
                        LifecycleObservables.bindSingleUntilDestroy(owner)
                )
                .subscribe(
                        result -> {
                            if (result != null && result.code == 2000) {
                                // The raw Pair constructor is used, so result.data is passed
                                // through without checking that it matches List<AICueWordType>. A
                                // code-2000 response with null data still reports true.
                                callback.accept(new Pair(true, result.data));
                            } else {
                                callback.accept(new Pair(false, null));
                            }
                        },
                        e -> {
                            callback.accept(new Pair(false, null));
                        }
                );
    }

    @SuppressLint("CheckResult")
    public void fetchCueWords(LifecycleOwner owner, Consumer<Pair<Boolean, List<AICueWord>>> callback) {
        // If categoryId is null or empty, the method returns without calling the callback. Callers
        // waiting on the callback will therefore get nothing.
        if (TextUtils.isEmpty(categoryId) ) {
            return;
        }
        // The categoryId read here is the value at the time of the call. A later setCategoryId
        // does not change a request that is already running.
        repository.getCueWords(categoryId)
                .compose(
                        LifecycleObservables.bindSingleUntilDestroy(owner)
                )
                .subscribe(
                        result -> {
                            if (result != null && result.code == 2000) {
                                callback.accept(new Pair(true, result.data));
                            } else {
                                callback.accept(new Pair(false, null));
                            }
                        },
                        e -> {
                            callback.accept(new Pair(false, null));
                        }
                );
    }

    @SuppressLint("CheckResult")
    public void fetchPresetStyles(LifecycleOwner owner, Consumer<Pair<Boolean, List<AIPresetStyle>>> callback) {
        repository.getPresetStyles()
                .compose(
                        LifecycleObservables.bindSingleUntilDestroy(owner)
                )
                .subscribe(
                        result -> {
                            // As with the other fetches, code 2000 alone decides success, and the
                            // list itself is not checked.
                            if (result != null && result.code == 2000) {
                                callback.accept(new Pair(true, result.data));
                            } else {
                                callback.accept(new Pair(false, null));
                            }
                        },
                        e -> {
                            callback.accept(new Pair(false, null));
                        }
                );
    }
}
