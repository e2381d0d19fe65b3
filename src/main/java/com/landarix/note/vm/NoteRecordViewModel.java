/*
 * Holds note records split into draft and history lists, plus the selection state that a record
 * list screen observes. type chooses which of the two lists getCurrentRecords and the selection
 * methods act on, and setRecordType also writes a matching tag into extras. Selection lives in one
 * mutable HashSet wrapped by selectedRecords; methods change that set in place and then set it on
 * the LiveData again to notify observers. Deleting goes through the repository first and, once
 * that completes, removes the records locally and publishes their former positions through
 * selectedIndexes.
 */
package com.landarix.note.vm;

import app.note.convert.NoteRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.note.model.entity.NoteRecord;

import livedata.EventLiveData;

import app.rx.lifecycle.LifecycleObservables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class NoteRecordViewModel extends BaseViewModel {

    public final NoteRepository repository = new NoteRepository();
    public final List<NoteRecord> draftRecords = new ArrayList<>();
    public final List<NoteRecord> historyRecords = new ArrayList<>();
    public final MutableLiveData<Boolean> selectAll = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Set<NoteRecord>> selectedRecords = new MutableLiveData<>(new HashSet<>());
    /**
     * Event carrying, in ascending order, the positions that deleted records held in the current
     * list before removal.
     */
    public final EventLiveData<List<Integer>> selectedIndexes = new EventLiveData<>();
    public final Map<String, String> extras = new HashMap<>();

    public NoteRecord.Type type = NoteRecord.Type.DRAFT;

    public NoteRecordViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void loadRecords(LifecycleOwner lifecycleOwner, Consumer<Boolean> callback) {
        repository.loadRecords()
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(res -> {
                    // Both lists are cleared before refilling, so each load replaces the previous
                    // contents; records of any other type are dropped.
                    draftRecords.clear();
                    historyRecords.clear();
                    if (res != null && !res.isEmpty()) {
                        for (NoteRecord record : res) {
                            if (record.type == NoteRecord.Type.DRAFT) {
                                draftRecords.add(record);
                            } else if (record.type == NoteRecord.Type.HISTORY) {
                                historyRecords.add(record);
                            }
                        }
                    }
                    // Success is reported even when the repository returns null or an empty list;
                    // on error the lists are left as they were and false is sent.
                    callback.accept(true);
                }, throwable -> notifyFalse(callback, throwable));
    }

    public void setRecordType(NoteRecord.Type type) {
        this.type = type;
        // Any type other than DRAFT is tagged as history, matching how getRecordsByType picks the
        // list.
        this.extras.put("noteDraft", type == NoteRecord.Type.DRAFT ? "draft" : "history");
    }

    public void selectAllRecords() {
        List<NoteRecord> records = getCurrentRecords();
        Set<NoteRecord> selected = getSelectedSet();
        // Compares counts only: with 3 records and 3 already selected, nothing changes and nothing
        // is published.
        if (selected.size() >= records.size()) {
            return;
        }
        selected.addAll(records);
        selectedRecords.setValue(selected);
    }

    public void toggleSelectAll() {
        // The selection is emptied before the flag flips, so entering or leaving select-all mode
        // starts with no records selected.
        clearSelection();
        selectAll.setValue(!isAllSelected());
    }

    public boolean isAllSelected() {
        // Objects.equals treats a null value as not selected.
        return Objects.equals(selectAll.getValue(), true);
    }

    public void toggleSelection(int position) {
        List<NoteRecord> records = getCurrentRecords();
        Set<NoteRecord> selected = getSelectedSet();
        // position must be a valid index into the current list, or List.get throws.
        NoteRecord record = records.get(position);
        if (!selected.contains(record)) {
            selected.add(record);
        } else {
            selected.remove(record);
        }
        selectedRecords.setValue(selected);
    }

    public void clearSelection() {
        Set<NoteRecord> selected = getSelectedSet();
        // Skips notifying observers when there is nothing to clear.
        if (selected.size() > 0) {
            selected.clear();
            selectedRecords.setValue(selected);
        }
    }

    public void deleteSelected(LifecycleOwner lifecycleOwner, Consumer<Boolean> callback) {
        final Set<NoteRecord> set = getSelectedSet();
        // The repository gets a list copy of the selection, while the set itself is kept for the
        // local removal after completion.
        repository.deleteRecordsAsync(new ArrayList<>(set))
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(() -> removeSelectedRecords(set, callback),
                        throwable -> notifyFalse(callback, throwable));
    }

    private void removeSelectedRecords(final Set<NoteRecord> set, Consumer<Boolean> callback) {
        final List<Integer> indexes = new ArrayList<>();
        final List<NoteRecord> records = getCurrentRecords();
        // Indexes are gathered before removeAll because positions shift afterwards. Example:
        // records a, b, c with a and c selected yield 0 and 2.
        for (int i = 0; i < records.size(); i++) {
            final NoteRecord record = records.get(i);
            if (set.contains(record)) {
                indexes.add(i);
            }
        }
        records.removeAll(set);
        // When the last record is gone, toggleSelectAll both clears the selection and flips the
        // select-all flag; otherwise only the selection is cleared.
        if (records.isEmpty()) {
            toggleSelectAll();
        } else {
            clearSelection();
        }
        selectedIndexes.setValue(indexes);
        callback.accept(true);
    }

    private static void notifyFalse(Consumer<Boolean> callback, Throwable throwable) {
        callback.accept(false);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public List<NoteRecord> getCurrentRecords() {
        return getRecordsByType(type);
    }

    public List<NoteRecord> getRecordsByType(NoteRecord.Type type) {
        if (type == NoteRecord.Type.DRAFT) {
            return draftRecords;
        } else {
            return historyRecords;
        }
    }

    public Set<NoteRecord> getSelectedSet() {
        // Starts as the empty HashSet given to selectedRecords; callers mutate this same instance.
        return selectedRecords.getValue();
    }

    public LiveData<Set<NoteRecord>> getSelectedRecordsLive() {
        return selectedRecords;
    }

    public LiveData<Boolean> getSelectAllLive() {
        return selectAll;
    }

    public NoteRecord.Type getType() {
        return type;
    }

    public String getUserId() {
        return repository.getUserId();
    }

    public LiveData<List<Integer>> getSelectedIndexes() {
        return selectedIndexes;
    }
}
