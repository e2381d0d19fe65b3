/*
 * Raw comparator that orders note elements by update time through
 * NoteRepository.compareUpdateTime; loadNote sorts element lists with it.
 */
package app.note.convert;

import com.landarix.note.model.entity.element.NoteElement;

import java.util.Comparator;

final class NoteElementTimeComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return NoteRepository.compareUpdateTime((NoteElement) left, (NoteElement) right);
    }
}
