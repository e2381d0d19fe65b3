/*
 * Fetches tutorial groups for the current printer model from TutorialRepository and keeps them for
 * TutorialActivity. loadGroups sends one stored model name under another name and binds the
 * request to the owner's lifecycle. It reports true on any successful reply and false on error,
 * and the activity then reads getGroups.
 */
package com.landarix.help.vm;

import app.help.TutorialRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.help.model.entity.TutorialGroup;

import app.rx.lifecycle.LifecycleObservables;

import java.util.List;
import java.util.Optional;

import printer.sdk.PrinterPreferences;

public class TutorialViewModel extends BaseViewModel {
    public final TutorialRepository repository;

    /**
     * Not kept in saved state: null until a reply carries a list.
     */
    public List<TutorialGroup> groups;

    public TutorialViewModel(SavedStateHandle savedState) {
        super(savedState);
        repository = new TutorialRepository();
    }

    public List<TutorialGroup> getGroups() {
        return groups;
    }

    public void loadGroups(LifecycleOwner owner, Consumer<Boolean> callback) {
        String model = PrinterPreferences.getCurrentModel();
        if (model.equals("sandymaro")) {
            model = "M02 Pro";
        }
        repository
                .fetchGroups(model)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        result -> onSuccess(callback, result),
                        error -> onError(callback, error));
    }

    private void onSuccess(Consumer<Boolean> callback, Optional<List<TutorialGroup>> result) {
        // An empty Optional still reports true but leaves groups as they were, null on a first
        // load, which the activity shows as a load failure.
        result.ifPresent(this::setGroups);
        callback.accept(true);
    }

    private static void onError(Consumer<Boolean> callback, @SuppressWarnings("unused") Throwable error) {
        // The error is dropped; only the callback learns of the failure.
        callback.accept(false);
    }

    public final void setGroups(List<TutorialGroup> groups) {
        this.groups = groups;
    }

}
