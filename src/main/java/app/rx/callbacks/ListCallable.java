/*
 * Returns the list captured at construction on every call, the same reference each time, doing no
 * work at call time.
 */
package app.rx.callbacks;

import java.util.List;
import java.util.concurrent.Callable;

// Callable paired with Callable<List>
public final class ListCallable implements Callable {
    public final List list;
    public ListCallable(List list) {
        this.list = list;
    }
    @Override
    public final Object call() {
        return list;
    }
}
