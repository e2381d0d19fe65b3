/*
 * Whatever Boolean arrives, including null, hands the same list instance captured at construction
 * to the wrapped consumer, turning a result signal into a list delivery.
 */
package app.rx3;

import androidx.core.util.Consumer;

import java.util.List;

/**
 * 收到结果后把持有的列表交给回调
 */
public final class ListConsumer<T> implements Consumer<Boolean> {
    public final Consumer<List<T>> consumer;
    public final List<T> list;

    public ListConsumer(Consumer<List<T>> consumer, List<T> list) {
        this.consumer = consumer;
        this.list = list;
    }

    @Override
    public final void accept(Boolean result) {
        consumer.accept(list);
    }
}
