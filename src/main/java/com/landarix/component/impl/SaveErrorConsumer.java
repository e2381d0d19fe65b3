/*
 * Error callback of saveBeanToFileAsync that only logs, so a failed write leaves the cached page
 * and stored values as they were.
 */
package com.landarix.component.impl;

import logging.Logger2;
import io.reactivex.rxjava3.functions.Consumer;

// 异步保存缓存数据失败，记录日志
public final class SaveErrorConsumer implements Consumer {
    public SaveErrorConsumer() {}

    @Override
    public final void accept(Object throwable) throws Throwable {
        Logger2.error((Throwable) throwable, "保存组件数据到文件失败");
    }

    public SaveErrorConsumer(int i) {}
}
