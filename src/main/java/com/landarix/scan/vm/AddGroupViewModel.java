/*
 * Creates a named Group and saves it through GroupInteractor.addGroup, with the request tied to
 * the caller's lifecycle; the listener receives the new Group only when the save reports true.
 */
package com.landarix.scan.vm;

import domain.GroupInteractor;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.scan.model.entity.Group;

import app.rx.lifecycle.LifecycleObservables;

public class AddGroupViewModel extends BaseViewModel {

    public final GroupInteractor groupSaver = new GroupInteractor();

    public AddGroupViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * The listener gets null both when addGroup emits false and when it fails, so the callback
     * cannot tell the two cases apart.
     */
    public void addGroup(LifecycleOwner lifecycleOwner, String name, Consumer<Group> listener) {
        Group group = new Group(name);

        groupSaver.addGroup(group)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(success -> { listener.accept(!success ? null : group); }, error -> { listener.accept(null); });
    }

}
