// Stand-in under a shrinker-renamed or alias name for io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.
package rxbind;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class AppSchedulers {
    private AppSchedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
