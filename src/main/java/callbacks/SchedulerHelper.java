/*
 * Moves a Single's downstream work onto the Android main thread. A null callback fails with a
 * NullPointerException before the Single is returned.
 */
package callbacks;

import io.reactivex.rxjava3.core.Single;

import androidx.core.util.Consumer;

import java.util.Objects;

public final class SchedulerHelper {
    public static <T> Single<T> applySchedulers(Single<T> single, Consumer callback) {
        Single<T> scheduled = single.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Objects.requireNonNull(callback);
        return scheduled;
    }
}
