/*
 * Closeable with an empty synchronized finalize override, so finalization runs no cleanup for it.
 */
package app.resources2;

import java.io.Closeable;

public class FinalizingCloseable implements Closeable {
    // Always fails with a NullPointerException.
    @Override
    public void close() {
        throw null;
    }

    @Override
    public synchronized void finalize() {
    }
}
