/*
 * Fetches the printer manual for the current model from ManualRepository and keeps it in the saved
 * state, so a recreated screen gets it back without a new request. loadManual answers true at once
 * when a manual is already held. Otherwise it fetches the manual, stores it and reports true, or
 * reports false on error.
 */
package com.landarix.help.vm;

import app.help.ManualRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.help.model.entity.Manual;

import app.rx.lifecycle.LifecycleObservables;

import printer.sdk.PrinterPreferences;

public class ManualViewModel extends BaseViewModel {
    public static final String MANUAL_KEY = "manual";

    public final ManualRepository repository;

    public Manual manual;

    public ManualViewModel(SavedStateHandle savedState) {
        super(savedState);

        repository = new ManualRepository();
        // Null on first creation; restored here when an earlier success stored it.
        this.manual = savedState.get(MANUAL_KEY);
    }

    public Manual getManual() {
        return manual;
    }

    public void loadManual(LifecycleOwner owner, Consumer<Boolean> callback) {
        // A held manual is reused even if the current printer model has changed since it was
        // fetched.
        if (manual != null) {
            callback.accept(true);
            return;
        }

        String model = PrinterPreferences.getCurrentModel();
        if (model.equals("sandymaro")){
            model = "M02 Pro";
        }
        repository
                .fetchManual(model)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        result -> onSuccess(callback, result),
                        error -> onError(callback, error));
    }

    private void onSuccess(Consumer<Boolean> callback, Manual result) {
        manual = result;
        // Stored under MANUAL_KEY so the constructor can restore it after recreation.
        savedStateHandle.set(MANUAL_KEY, result);
        callback.accept(true);
    }

    private static void onError(Consumer<Boolean> callback, Throwable error) {
        callback.accept(false);
    }

}
