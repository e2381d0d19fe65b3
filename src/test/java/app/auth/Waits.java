package app.auth;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The tests' waits: the main looper run until what a job does in the background has come back (at most about 30 s). */
public final class Waits {

    private Waits() {
    }

    /** The value once it is there. */
    public static <T> T await(Supplier<T> value) {
        return await(value, 30);
    }

    /** The value once it is there, waiting some seconds more (work that is slow on a loaded machine, such as OCR). */
    public static <T> T await(Supplier<T> value, int seconds) {
        for (int i = 0; i < seconds * 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static void waitFor(BooleanSupplier done) {
        await(() -> done.getAsBoolean() ? Boolean.TRUE : null);
    }

    public static void waitFor(BooleanSupplier done, int seconds) {
        await(() -> done.getAsBoolean() ? Boolean.TRUE : null, seconds);
    }
}
