/*
 * Keeps a rating value in saved-state LiveData and sends it with the printer model to
 * SettingsRepository. The screen observes getScoreLiveData and writes through saveScore.
 * submitScore passes the server's text reply to the callback, or null on error.
 */
package com.landarix.help.vm;

import app.help.SettingsRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;

import app.rx.lifecycle.LifecycleObservables;

import java.util.Optional;

import printer.sdk.PrinterPreferences;

public class ScoreViewModel extends BaseViewModel {
    public static final String SAVE_SCORE_KEY = "save_score";

    public final MutableLiveData<Integer> score;
    public final SettingsRepository repository;

    public ScoreViewModel(SavedStateHandle savedState) {
        super(savedState);
        repository = new SettingsRepository();
        // Backed by the saved state under SAVE_SCORE_KEY, so a set value survives recreation; it
        // is empty until first set.
        score = savedState.getLiveData(SAVE_SCORE_KEY);
    }

    public int getScore() {
        // An unset score reads as 0, so submitting before any rating sends 0.
        return Optional.ofNullable(score.getValue()).orElse(0);
    }

    public LiveData<Integer> getScoreLiveData() {
        return score;
    }

    public void saveScore(int value) {
        // LiveData.setValue has to be called on the main thread.
        score.setValue(value);
    }

    public void submitScore(LifecycleOwner owner, Consumer<String> callback) {
        // The model name goes out unmapped, unlike in the manual, FAQ and tutorial loaders.
        String model = PrinterPreferences.getCurrentModel();
        repository
                .fetchText(getScore(), model)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        callback::accept,
                        error -> onLoadError(callback, error));
    }

    private static void onLoadError(Consumer<String> callback, Throwable ignored){
        callback.accept(null);
    }

}
