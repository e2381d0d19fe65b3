/*
 * Completion callback for saveBeanToFileAsync; it only logs that the data was written and changes
 * no state.
 */
package com.landarix.component.impl;

import io.reactivex.rxjava3.functions.Action;

import logging.Logger2;

public final class SaveSuccessAction implements Action {
    public SaveSuccessAction() {}

    @Override
    public final void run() throws Throwable {
        Logger2.info("组件数据保存成功");
    }

    public SaveSuccessAction(int i) {}
}
