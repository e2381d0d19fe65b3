/*
 * Keeps the ordered list of page copies for a print run and moves them through their states.
 * populate fills the list, setBitmapForPage queues every copy of a page once its bitmap exists,
 * takeNextForPrinting hands out one item at a time, and completePrinting closes it. Items print in
 * list order: a queued item still waits while any earlier item is generating.
 */
package com.landarix.document.manager;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.IntStream;

/**
 * 这个类管理待打印的条目
 */
public class PrintJobManager {
    public final ArrayList<PrintJobItem> items = new ArrayList<>();

    public void clear() {
        items.clear();
    }

    // region 维护条目状态

    public synchronized void markFirstPendingCompleted() {
        // Scans from the front, so with states [COMPLETED, PRINTING, QUEUED] the PRINTING item is
        // the one marked and later items are untouched.
        for (PrintJobItem item : items) {
            // 若未完成，标记最前一条为完成
            if (item.getState() != PrintJobItem.PrintJobState.COMPLETED) {
                item.markCompleted();
                return;
            }
        }
    }

    /**
     * With no PRINTING item it falls back to the first unfinished one, so a completion still
     * advances the queue; an empty or all-completed list is left as is.
     */
    public void completePrinting() {
        // 查找正在打印中的条目，标记为已完成
        PrintJobItem printingItem = getPrintingItem();
        if (printingItem != null) {
            printingItem.markCompleted();
        } else {
            // 若没有正在打印的条目，标记第一个未完成的条目为已完成
            markFirstPendingCompleted();
        }
    }

    public synchronized PrintJobItem takeNextForPrinting() {
        // 0. 若已经有在打印的，返回 null
        if (hasPrinting()) return null;
        // 1. 获取到下一个队列中且包含位图的条目 next，标记为打印中
        PrintJobItem next = getNextQueued();
        // A QUEUED item whose bitmap is null is not handed out; the method then returns null.
        if (next != null && next.getBitmap() != null) {
            next.markPrinting();
            return next;
        }
        // 2. 若不存在，则返回 null
        return null;
    }

    // endregion

    // region 读取条目

    public List<PrintJobItem> getItems() {
        return new ArrayList<>(items);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean hasPrinting() {
        return getPrintingItem() != null;
    }

    public PrintJobItem getPrintingItem() {
        for (PrintJobItem item : items) {
            if (item.getState() == PrintJobItem.PrintJobState.PRINTING) {
                return item;
            }
        }
        return null;
    }

    public boolean hasQueued() {
        return getNextQueued() != null;
    }

    public PrintJobItem getNextQueued() {
        // 任意前置待打印条目未生成完位图，返回 null
        for (int i = 0; i < items.size(); i++) {
            PrintJobItem curr = items.get(i);
            // Only the first QUEUED item is considered: if any earlier item is still GENERATING it
            // returns null without looking at later QUEUED items. Example: [GENERATING, QUEUED]
            // gives null, [COMPLETED, QUEUED] gives the item at 1.
            if (curr.getState() == PrintJobItem.PrintJobState.QUEUED) {
                final int currIndex = i;
                boolean hasPrevGenerating = IntStream.range(0, currIndex)
                        .anyMatch(index -> items.get(index).getState() == PrintJobItem.PrintJobState.GENERATING);
                if (!hasPrevGenerating) {
                    return curr;
                }
                return null;
            }
        }
        return null;
    }

    public int countReady() {
        return (int) items.stream()
                .map(PrintJobItem::getState)
                .filter(state -> state == PrintJobItem.PrintJobState.COMPLETED)
                .count();
    }

    /** Whether a state counts as printed (countReady's filter; app.printjob.PrintJobStatePredicate). */
    public static boolean isCompleted(PrintJobItem.PrintJobState state) {
        return state == PrintJobItem.PrintJobState.COMPLETED;
    }

    // endregion

    // region 修改条目内容

    public void setBitmapForPage(int pageIndex, Bitmap bitmap) {
        // All copies of the page get the same Bitmap object and move to QUEUED together, whatever
        // state they had.
        items.stream()
                // 打印页索引相同的待打印项
                .filter(item -> item.getPageIndex() == pageIndex)
                // 赋值位图
                .forEach(item -> {
                    item.setBitmap(bitmap);
                    item.markQueued();
                });
    }

    /**
     * Each copy repeats the whole selection in ascending page order: pages {2, 5} with copies 2
     * append pageIndex 2, 5, 2, 5 with index 0 to 3. index restarts at 0 on each call, and copies
     * 0 adds nothing.
     */
    public void populate(TreeSet<Integer> selectedIndexes, int copies) {
        int index = 0;
        for (int i = 0; i < copies; i++) {
            for (Integer pageIndex : selectedIndexes) {
                items.add(new PrintJobItem(index, pageIndex, null));
                index++;
            }
        }
    }

    // endregion

}
