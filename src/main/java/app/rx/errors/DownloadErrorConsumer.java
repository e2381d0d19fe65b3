/*
 * Casts each received object to Throwable and passes it to TypefaceRepository.onDownloadError; any
 * non-Throwable input fails with ClassCastException.
 */
package app.rx.errors;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 错误处理消费者实现
 * 负责处理字体下载请求中的错误
 */
public final class DownloadErrorConsumer implements Consumer<Object> {

    /**
     * 接收异常并处理错误
     *
     * @param throwable 发生的异常对象
     */
    @Override
    public final void accept(Object throwable) {
        TypefaceRepository.onDownloadError((Throwable) throwable);
    }
}
