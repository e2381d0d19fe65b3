/*
 * Raw stream mapping that turns a note record into a legacy Record carrying only its numeric id.
 */
package app.note.convert;

import com.landarix.note.model.entity.NoteRecord;

import java.util.function.Function;

final class NoteRecordToRecord implements Function {
    @Override
    public final Object apply(Object object) {
        NoteRecord noteRecord = (NoteRecord) object;
        return NoteRepository.toRecord(noteRecord);
    }
}
