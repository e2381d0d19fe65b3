/*
 * Accepts only NoteElement values that are StickerElement instances.
 */
package com.landarix.note.vm;

import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.StickerElement;

import java.util.function.Predicate;

public final class StickerElementPredicate implements Predicate<NoteElement> {
    public StickerElementPredicate() {
    }

    public StickerElementPredicate(int unused) {
    }

    @Override
    public boolean test(NoteElement t) {
        // instanceof yields false for null, so a null element is rejected rather than throwing.
        return t instanceof StickerElement;
    }
}
