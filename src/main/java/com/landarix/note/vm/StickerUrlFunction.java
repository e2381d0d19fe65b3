/*
 * Maps a sticker element to its stickerUrl.
 */
package com.landarix.note.vm;

import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.StickerElement;

import java.util.function.Function;

public final class StickerUrlFunction implements Function<NoteElement, String> {
    public StickerUrlFunction() {
    }

    public StickerUrlFunction(int unused) {
    }

    @Override
    public String apply(NoteElement t) {
        // Non-sticker elements throw ClassCastException, so filter first, for example with
        // StickerElementPredicate; a null element throws NullPointerException on the field read.
        return ((StickerElement) t).stickerUrl;
    }
}
