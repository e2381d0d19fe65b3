package dralator;

import com.landarix.image.ai.common.model.entity.AiITIRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The stored AI results an AI record list shows (its record types, newest first) and its delete mode:
 * records are picked, or all checked, and deleted through DralaTorService off the main thread. The
 * list is told of each change.
 */
public final class RecordSelection {
    public final DralaTorService recordService = new DralaTorService();
    public final List<AiITIRecord> records = new ArrayList<>();
    public final Set<String> selectedIds = new HashSet<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Runnable onChanged;
    private final int[] types;

    public RecordSelection(Runnable onChanged, int... types) {
        this.onChanged = onChanged;
        this.types = types;
    }

    private List<AiITIRecord> query() {
        List<AiITIRecord> list = new ArrayList<>();
        for (int type : types) list.addAll(recordService.getRecords(type));
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public void load() {
        disposables.add(Single.fromCallable(this::query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> show(new ArrayList<>())));
    }

    private void show(List<AiITIRecord> list) {
        records.clear();
        records.addAll(list);
        selectedIds.clear();
        onChanged.run();
    }

    /** The shown records' pictures, in their order (what the preview pages through). */
    public ArrayList<String> paths() {
        ArrayList<String> paths = new ArrayList<>();
        for (AiITIRecord record : records) paths.add(record.getPath());
        return paths;
    }

    public boolean isPicked(AiITIRecord record) {
        return selectedIds.contains(record.getId());
    }

    public void toggle(AiITIRecord record) {
        if (!selectedIds.remove(record.getId())) selectedIds.add(record.getId());
    }

    public void clearPicks() {
        selectedIds.clear();
    }

    /** Checks every record, or none when all are checked already. */
    public void checkAll() {
        if (selectedIds.size() == records.size()) {
            selectedIds.clear();
        } else {
            for (AiITIRecord record : records) selectedIds.add(record.getId());
        }
        onChanged.run();
    }

    /** Deletes the picked records; afterwards the delete mode is closed (closeMode) and the list read again. */
    public void deleteSelected(Runnable closeMode) {
        if (selectedIds.isEmpty()) return;
        List<String> ids = new ArrayList<>(selectedIds);
        disposables.add(Single.fromCallable(() -> {
                    recordService.deleteRecords(ids);
                    return query();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    closeMode.run();
                    show(list);
                }, e -> load()));
    }

    public void dispose() {
        disposables.clear();
    }
}
