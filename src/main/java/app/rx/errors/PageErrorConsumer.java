/*
 * Casts each received object to Throwable and hands it to TypefaceRepository.onPageError; a
 * non-Throwable input throws ClassCastException.
 */
package app.rx.errors;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 错误处理消费者实现
 * 用于处理字体分页请求中的错误
 */
public final class PageErrorConsumer implements Consumer<Object> {

    /**
     * 接收并处理异常
     *
     * @param throwable 异常对象
     */
    @Override
    public final void accept(Object throwable) {
        TypefaceRepository.onPageError((Throwable) throwable);
    }
}
