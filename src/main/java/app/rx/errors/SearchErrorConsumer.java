/*
 * Casts each received object to Throwable and passes it to TypefaceRepository.onSearchError; any
 * non-Throwable input fails with ClassCastException.
 */
package app.rx.errors;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 错误处理消费者实现
 * 用于处理字体搜索请求中的错误
 */
public final class SearchErrorConsumer implements Consumer<Object> {

    /**
     * 接收并处理错误
     *
     * @param throwable 捕获的异常对象
     */
    @Override
    public final void accept(Object throwable) {
        TypefaceRepository.onSearchError((Throwable) throwable);
    }
}
