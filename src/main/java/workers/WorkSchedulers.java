// Stand-in under an alias name for io.reactivex.rxjava3.schedulers.Schedulers (IO = io()).
package workers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class WorkSchedulers {
    public static final Scheduler IO = Schedulers.io();

    private WorkSchedulers() {
    }
}
