/*
 * Casts each received object to Throwable and passes it to TypefaceRepository.onStatusError; any
 * non-Throwable input fails with ClassCastException.
 */
package app.rx.errors;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 错误处理消费者实现
 * 处理字体状态检查请求中的错误
 */
public final class StatusErrorConsumer implements Consumer<Object> {

    /**
     * 接收请求发出的错误
     *
     * @param throwable 发生的异常
     */
    @Override
    public final void accept(Object throwable) {
        TypefaceRepository.onStatusError((Throwable) throwable);
    }
}
