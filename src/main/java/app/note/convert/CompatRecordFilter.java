/*
 * Raw stream predicate that keeps only CompatNoteRecord instances, which deleteRecordsAsync uses
 * to pick out the legacy records it removes.
 */
package app.note.convert;

import com.landarix.note.compat.CompatNoteRecord;
import com.landarix.note.model.entity.NoteRecord;

import java.util.function.Predicate;

final class CompatRecordFilter implements Predicate {
    @Override
    public final boolean test(Object object) {
        NoteRecord noteRecord = (NoteRecord) object;
        return (noteRecord instanceof CompatNoteRecord);
    }
}
