/*
 * Wraps a per-model record lookup in a Callable so that TattooRecordManager.queryRecordsSingle can
 * run it on the RxJava io scheduler.
 */
package tattoo.record;

import java.util.concurrent.Callable;

public final class RecordsQueryCallable implements Callable {
    public final TattooRecordManager manager;
    public final String model;

    public RecordsQueryCallable(TattooRecordManager manager, String model) {
        this.manager = manager;
        this.model = model;

    }

    @Override
    public final Object call() {
        return manager.dao.getRecordsForModel(model);
    }
}
