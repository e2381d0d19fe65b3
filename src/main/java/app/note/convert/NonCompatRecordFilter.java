/*
 * Raw stream predicate that keeps records that are not CompatNoteRecord instances, so
 * deleteRecordsAsync can remove native records from the local store and disk.
 */
package app.note.convert;

import com.landarix.note.compat.CompatNoteRecord;
import com.landarix.note.model.entity.NoteRecord;

import java.util.function.Predicate;

final class NonCompatRecordFilter implements Predicate {
    @Override
    public final boolean test(Object object) {
        NoteRecord noteRecord = (NoteRecord) object;
        return (noteRecord instanceof CompatNoteRecord) == false;
    }
}
