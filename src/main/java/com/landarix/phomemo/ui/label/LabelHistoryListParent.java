/*
 * Contract for a label list host: one call turns the list's manage mode on or off, the other
 * leaves it.
 */
package com.landarix.phomemo.ui.label;

public interface LabelHistoryListParent {
    /**
     * 设置标记列表是否处于管理模式
     *
     * @param manageEnable
     */
    void setManageEnable(boolean manageEnable);

    /**
     * 退出标记列表的管理模式
     */
    void quitManageMode();
}
