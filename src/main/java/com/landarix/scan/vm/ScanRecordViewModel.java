/*
 * Holds the state of the scan-record screen: the group list with an all-groups entry in front, the
 * chosen group id, the loaded records and the set of selected records. loadGroups must run before
 * getSelectedGroupName. refreshRecords fills records for selectedGroupId before
 * toggleRecordSelection or the batch actions use positions. The batch actions send selectedRecords
 * to RecordRepository, then update the in-memory list and report the affected positions. Each
 * async call is bound to the given LifecycleOwner and reports errors to its listener as false or
 * null.
 */
package com.landarix.scan.vm;

import res.R;

import domain.GroupInteractor;
import domain.WrongBookImporter;
import domain.RecordRepository;

import app.support.ResourceUtils;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.scan.model.entity.Group;
import com.landarix.scan.model.entity.Record;

import app.rx.lifecycle.LifecycleObservables;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class ScanRecordViewModel extends BaseViewModel {
    public final WrongBookImporter groupRequest = new WrongBookImporter();
    public final GroupInteractor loadRequest = new GroupInteractor();
    public final RecordRepository recordRequest = new RecordRepository();
    public List<Group> groups;
    public String selectedGroupId;
    public List<Record> records;
    public final Set<Record> selectedRecords = new HashSet<>();

    public ScanRecordViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so with no group chosen this returns the name of
     * the all-groups entry. It returns null when no id matches, and groups must already be loaded.
     */
    public String getSelectedGroupName() {
        return groups.stream()
                .filter(g -> TextUtils.equals(g.id, selectedGroupId))
                .map(ScanRecordViewModel::groupNameOf)
                .findFirst()
                .orElse(null);
    }

    private static String groupNameOf(Group g) { return g.name; }

    public List<Group> getGroups() { return groups; }

    public List<Record> getRecords() { return records; }

    public Set<Record> getSelectedRecords() { return selectedRecords; }

    /**
     * Reports the result of loadRequest.hasAnyGroup, or false if that call fails.
     */
    public void checkRecordsExist(LifecycleOwner lifecycleOwner, Consumer<Boolean> listener) {
        loadRequest.hasAnyGroup()
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(listener::accept, t -> { listener.accept(false); });
    }

    public void loadGroups(LifecycleOwner lifecycleOwner, Consumer<Boolean> listener) {
        groupRequest.importAsync()
                .andThen(loadRequest.loadGroups())
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(data -> {
                    groups = data;
                    // The all-groups entry has a null id and sits at position 0; the list from
                    // loadGroups must be mutable for this insert to work.
                    Group group = new Group(ResourceUtils.getContext().getString(R.string.all_groups));
                    group.id = null;
                    groups.add(0, group);
                    // forget the selected group if it no longer exists
                    if (selectedGroupId != null) {
                        Group selected = groups.stream()
                                .filter(g -> TextUtils.equals(g.id, selectedGroupId))
                                .findFirst()
                                .orElse(null);
                        if (selected == null) {
                            selectedGroupId = null;
                        }
                    }
                    listener.accept(true);
                }, t -> { listener.accept(false); });
    }

    /**
     * New groups are appended after the loaded ones, so the all-groups entry stays first.
     */
    public void addGroup(Group group) {
        groups.add(group);
    }

    public void setSelectedGroupId(String groupId) {
        selectedGroupId = groupId;
    }

    public void refreshRecords(LifecycleOwner lifecycleOwner, Runnable onDone) {
        recordRequest.loadRecords(selectedGroupId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(data -> {
                    // The selection is cleared only on success, because it refers to the previous
                    // records list. On failure the old records stay, or an empty list is created,
                    // and onDone still runs.
                    selectedRecords.clear();
                    records = data;
                    onDone.run();
                }, t -> { if (records == null) records = new ArrayList<>(); onDone.run(); });
    }

    public void clearSelection() {
        selectedRecords.clear();
    }

    public void toggleRecordSelection(int position) {
        Record item = records.get(position);
        if (!selectedRecords.contains(item)) {
            selectedRecords.add(item);
        } else {
            selectedRecords.remove(item);
        }
    }

    /**
     * The store is updated first. Only on completion are the selected records' groupId fields
     * changed in memory and their positions in records reported, in set order. A failure leaves
     * the selection and records unchanged and gives null.
     */
    public void assignGroupAsync(LifecycleOwner lifecycleOwner, String groupId, Consumer<List<Integer>> listener) {
        recordRequest.assignGroup(selectedRecords, groupId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(() -> {
                    List<Integer> indices = new ArrayList<>();
                    selectedRecords.forEach(item -> {
                        item.groupId = groupId;
                        indices.add(records.indexOf(item));
                    });
                    selectedRecords.clear();
                    listener.accept(indices);
                }, t -> { listener.accept(null); });
    }

    public void deleteSelectedRecords(LifecycleOwner lifecycleOwner, Consumer<List<Integer>> listener) {
        recordRequest.deleteRecords(selectedRecords)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(() -> {
                    // Positions are collected before removeAll so indexOf still finds each record;
                    // the listener gets them in HashSet order, not sorted.
                    List<Integer> indices = selectedRecords.stream()
                            .map(records::indexOf)
                            .collect(Collectors.toList());
                    records.removeAll(selectedRecords);
                    selectedRecords.clear();
                    listener.accept(indices);
                }, t -> { listener.accept(null); });
    }
}
