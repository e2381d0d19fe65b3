/*
 * Keeps the group list for the group settings screen and the set of groups the user has ticked.
 * loadGroups fills groups, and toggleSelection flips a group's membership by its list position.
 * removeSelectedGroups passes the selection to GroupInteractor.insertGroups. Once that call
 * completes, it drops the same groups from the local list and reports the positions they held.
 */
package com.landarix.scan.vm;

import domain.GroupInteractor;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.scan.model.entity.Group;

import app.rx.lifecycle.LifecycleObservables;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class GroupSettingViewModel extends BaseViewModel {
    public final GroupInteractor removeRequest = new GroupInteractor();
    public List<Group> groups;
    public final Set<Group> selectedGroups = new HashSet<>();

    public GroupSettingViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public List<Group> getGroups() { return groups; }

    public Set<Group> getSelectedGroups() { return selectedGroups; }

    public void loadGroups(LifecycleOwner owner, Runnable onDone) {
        removeRequest.loadGroups()
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(data -> {
                    groups = data;
                    onDone.run();
                });
    }

    /**
     * position indexes groups, so loadGroups must have finished; set membership depends on Group's
     * equals and hashCode.
     */
    public void toggleSelection(int position) {
        Group item = groups.get(position);
        if (!selectedGroups.contains(item)) {
            selectedGroups.add(item);
        } else {
            selectedGroups.remove(item);
        }
    }

    public void removeSelectedGroups(LifecycleOwner owner, Consumer<List<Integer>> listener) {
        removeRequest.insertGroups(selectedGroups)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(() -> {
                    // Positions are read before removeAll, because indexOf would give -1
                    // afterwards. They come in HashSet order, so for groups [A, B, C] with A and C
                    // selected the list may be [2, 0].
                    List<Integer> indices = selectedGroups.stream()
                            .map(groups::indexOf)
                            .collect(Collectors.toList());
                    groups.removeAll(selectedGroups);
                    selectedGroups.clear();
                    listener.accept(indices);
                }, t -> { listener.accept(null); });
    }
}
