/*
 * Holds a callback and a list captured at construction; on any call it ignores the argument and
 * passes that same list to the callback.
 */
package image.iti;

import androidx.core.util.Consumer;

import java.util.List;

public final class ListResultForwarder implements Consumer {
    public final Consumer callback;
    public final List list;

    public ListResultForwarder(Consumer callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(this.list);
    }
}
