/*
 * Closeable whose close does nothing. The static get ignores its arguments and returns the one
 * shared INSTANCE, and the constructors also ignore theirs.
 */
package app.resources2;

import java.io.Closeable;

import androidx.annotation.Nullable;

public final class EmptyCloseable implements Closeable {
    public static final EmptyCloseable INSTANCE = new EmptyCloseable();

    public EmptyCloseable() {
    }

    public EmptyCloseable(boolean flag, @Nullable Options options) {
    }

    public static EmptyCloseable get(boolean flag, @Nullable Params params) {
        return INSTANCE;
    }

    @Override
    public final void close() {
    }
}
