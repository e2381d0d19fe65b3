/*
 * Casts each received object to Throwable and hands it to TypefaceRepository.onGroupsError; a
 * non-Throwable input throws ClassCastException.
 */
package app.rx.errors;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 错误处理消费者实现
 * 处理字体组请求中的错误
 */
public final class GroupsErrorConsumer implements Consumer<Object> {

    /**
     * 接收并处理错误
     *
     * @param error 错误对象
     */
    @Override
    public final void accept(Object error) {
        TypefaceRepository.onGroupsError((Throwable) error);
    }
}
