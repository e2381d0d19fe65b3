// Stand-in under a shrinker-renamed or alias name for io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.
package Wp;

import io.reactivex.rxjava3.core.Scheduler;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler e() {
        return io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
    }
}
