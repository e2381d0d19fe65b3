// Stand-in under a shrinker-renamed or alias name for io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.
package Wp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class b_2 {
    private b_2() {
    }

    public static Scheduler e() {
        return AndroidSchedulers.mainThread();
    }
}
