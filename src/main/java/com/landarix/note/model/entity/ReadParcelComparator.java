/*
 * Raw Comparator that casts both arguments to NoteElement and delegates to
 * Note.compareByUpdateTimeForRead; Note.readFromParcel sorts with it.
 */
package com.landarix.note.model.entity;

import com.landarix.note.model.entity.element.NoteElement;

import java.util.Comparator;

public final class ReadParcelComparator implements Comparator {
    public ReadParcelComparator() {
    }

    @Override
    public final int compare(Object left, Object right) {
        // 元素排序
        return Note.compareByUpdateTimeForRead((NoteElement) left, (NoteElement) right); // 按照时间从小到大
    }

    /**
     * The int argument is ignored.
     */
    public ReadParcelComparator(int i) {
    }
}
