/*
 * Adapts NoteTypeface to NotePrintViewModel.IdGetter by returning its getId() value.
 */
package com.landarix.note.vm;

import com.landarix.note.model.entity.NoteTypeface;

public final class TypefaceIdMapper implements NotePrintViewModel.IdGetter<NoteTypeface> {
    public TypefaceIdMapper() {
    }

    public TypefaceIdMapper(int unused) {
    }

    @Override
    public String getId(NoteTypeface source) {
        // A null source throws NullPointerException.
        return source.getId();
    }
}
