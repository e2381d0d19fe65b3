/*
 * Converts a stored NoteRecordPO into a NoteRecord through a raw Function; input of any other type
 * fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.NoteRecordPO;
import com.landarix.note.model.entity.NoteRecord;

import java.util.function.Function;

public final class NoteRecordFromPo implements Function {
    public NoteRecordFromPo() {}

    public NoteRecordFromPo(int i) {}

    @Override
    public final Object apply(Object po) {
        return new NoteRecord((NoteRecordPO) po);
    }
}
