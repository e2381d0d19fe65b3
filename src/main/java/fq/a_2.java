// Stand-in under a shrinker-renamed name for io.reactivex.rxjava3.plugins.RxJavaPlugins (Z = onIoScheduler).
package fq;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler Z(Scheduler defaultScheduler) {
        return RxJavaPlugins.onIoScheduler(defaultScheduler);
    }
}
