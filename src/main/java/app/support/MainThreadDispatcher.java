package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.annotation.NonNull;

public final class MainThreadDispatcher {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Copy-on-write lets a listener add or remove listeners while runAll iterates. The loop keeps
     * using the snapshot taken when it started.
     */
    public static final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    /**
     * Runs the listeners in the calling thread.
     */
    public static void flush() {
        runAll();
    }

    public static void runAll() {
        for (Runnable listener : listeners) {
            try {
                // A RuntimeException from one listener is swallowed so the remaining listeners
                // still run.
                listener.run();
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * This method will run the listeners in the main thread.
     * If it's called from the main thread, the listeners are executed synchronously.
     * Otherwise, they will be called asynchronously.
     */
    public static void runOnMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runAll();
        } else {
            mainHandler.post(new FlushTask());
        }
    }

    /**
     * Registers to get notifications of calls to `runOnMainThread()`.
     */
    public static void addListener(@NonNull Runnable runnable) {
        // Duplicates are ignored, so each listener runs at most once per flush.
        if (!listeners.contains(runnable)) {
            listeners.add(runnable);
        }
    }

    /**
     * Removes `runnable` from the list of runnables called by `runOnMainThread()`.
     */
    public static void removeListener(@NonNull Runnable runnable) {
        listeners.remove(runnable);
    }
}
