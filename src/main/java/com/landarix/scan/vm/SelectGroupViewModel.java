/*
 * Loads a list of Group entities and reports the outcome through a boolean callback. fetchGroups
 * subscribes to groupRequest.loadGroups, composed with LifecycleObservables.bindSingleUntilDestroy
 * for the caller's owner. It hands the list to handleGroupsLoaded or the error to
 * handleLoadFailure.
 */
package com.landarix.scan.vm;

import domain.GroupInteractor;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.scan.model.entity.Group;

import app.rx.lifecycle.LifecycleObservables;

import java.util.List;

public class SelectGroupViewModel extends BaseViewModel {
    public final GroupInteractor groupRequest = new GroupInteractor();
    /**
     * Null until a load succeeds; handleGroupsLoaded is the only code in this class that assigns
     * it.
     */
    public List<Group> groups;

    public SelectGroupViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void fetchGroups(LifecycleOwner lifecycleOwner,
                            Consumer<Boolean> fetchCallback) {
        groupRequest.loadGroups()
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(groups -> handleGroupsLoaded(this, fetchCallback, groups),
                        err -> handleLoadFailure(fetchCallback, err));
    }

    private static void handleGroupsLoaded(SelectGroupViewModel viewModel,
                                           Consumer<Boolean> fetchCallback,
                                           List<Group> groups) {
        // The list is stored before the callback fires, so a caller that receives true can read
        // getGroups at once.
        viewModel.groups = groups;
        fetchCallback.accept(true);
    }

    private static void handleLoadFailure(Consumer<Boolean> fetchCallback,
                                          Throwable error) {
        fetchCallback.accept(false);
    }
}
