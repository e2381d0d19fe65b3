/*
 * Predicate that accepts a typeface only when it is non-null, for filtering null entries out of
 * typeface collections or streams.
 */
package com.landarix.note.vm;

import com.landarix.note.model.entity.NoteTypeface;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullTypefaceFilter implements Predicate<NoteTypeface> {

    public NonNullTypefaceFilter() {
    }

    /**
     * Takes an int that it discards and behaves like the no-argument constructor.
     */
    public NonNullTypefaceFilter(int ignored) {
    }

    @Override
    public final boolean test(NoteTypeface it) {
        return Objects.nonNull(it);
    }

}
