package callbacks;

import Yp.P_2;

import androidx.core.util.d_2;

import java.util.Objects;

public final class SchedulerHelper {
    /**
     * Throws NullPointerException on a null callback, after h1 has been applied.
     */
    public static <T> P_2<T> applySchedulers(P_2<T> single, d_2 callback) {
        P_2<T> scheduled = single.h1(Wp.b_2.e());
        Objects.requireNonNull(callback);
        return scheduled;
    }
}
