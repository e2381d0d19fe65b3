/*
 * Records one page copy in a print run: its run-wide index, the page it prints, the rendered
 * bitmap and a state moved through GENERATING, QUEUED, PRINTING and COMPLETED by the mark methods.
 * Every item starts in GENERATING even when a bitmap is passed in, and nothing here enforces the
 * order of transitions; callers advance the state.
 */
package com.landarix.document.manager;

import android.graphics.Bitmap;

public class PrintJobItem {
    public enum PrintJobState {
        // 生成位图
        GENERATING,
        // 等待打印
        QUEUED,
        // 打印中
        PRINTING,
        // 打印完成
        COMPLETED,
    }

    /**
     * 索引（全局唯一），用于调试
     */
    public final int index;

    /**
     * 要打印的页索引（根据选择的页索引而定）
     */
    public final int pageIndex;

    /**
     * 该条目的状态
     */
    public PrintJobState state;

    /**
     * 索引位图，若到了 QUEUED 状态，会有位图
     */
    public Bitmap bitmap;

    /**
     * 条目标签
     */
    public String label = "";

    public PrintJobItem(int index, int pageIndex, Bitmap bitmap) {
        this.index = index;
        this.pageIndex = pageIndex;
        this.bitmap = bitmap;
        this.state = PrintJobState.GENERATING;
    }

    public void markGenerating() {
        state = PrintJobState.GENERATING;
    }

    public void markQueued() {
        state = PrintJobState.QUEUED;
    }

    public void markPrinting() {
        state = PrintJobState.PRINTING;
    }

    public void markCompleted() {
        state = PrintJobState.COMPLETED;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public PrintJobState getState() {
        return state;
    }

    /**
     * Setting a bitmap leaves the state unchanged; moving to QUEUED takes a separate markQueued
     * call.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Bitmap and label are left out, so the text shows only index, page and state.
     */
    @Override
    public String toString() {
        return "PrintJobItem{" +
                "index=" + index +
                ", pageIndex=" + pageIndex +
                ", state=" + state +
                '}';
    }
}
