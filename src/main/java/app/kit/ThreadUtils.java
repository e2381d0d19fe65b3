package app.kit;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Posts {@code runnable} to run on its target {@code looper}
     * or runs immediately on the current thread if {@code looper} is null.
     */
    public static void runOnLooper(Looper looper, Runnable runnable) {
        if (looper != null) {
            new Handler(looper).post(runnable);
        } else {
            runnable.run();
        }
    }
}
