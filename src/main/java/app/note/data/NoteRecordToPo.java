/*
 * Builds a NoteRecordPO from a NoteRecord through a raw Function; input of any other type fails
 * the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.NoteRecordPO;
import com.landarix.note.model.entity.NoteRecord;

import java.util.function.Function;

public final class NoteRecordToPo implements Function {
    public NoteRecordToPo() {}

    public NoteRecordToPo(int i) {}

    @Override
    public final Object apply(Object record) {
        return new NoteRecordPO((NoteRecord) record);
    }
}
