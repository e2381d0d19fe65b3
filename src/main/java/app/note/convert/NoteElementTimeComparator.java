package app.note.convert;

import com.landarix.note.model.entity.element.NoteElement;

import java.util.Comparator;

/**
 * Orders note elements by ascending updateTime, using NoteRepository.compareUpdateTime for the
 * rule.
 */
final class NoteElementTimeComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        NoteElement noteElement = (NoteElement) object;
        NoteElement noteElement2 = (NoteElement) object2;
        return NoteRepository.compareUpdateTime(noteElement, noteElement2);
    }
}
