package app.note.convert;

import com.landarix.compat.database.table.Record;
import com.landarix.note.compat.CompatNoteRecord;

import java.util.function.Function;

/**
 * Wraps a legacy Record as a CompatNoteRecord so it fits the combined list.
 */
final class RecordToCompatNoteRecord implements Function {
    @Override
    public final Object apply(Object object) {
        Record record = (Record) object;
        return new CompatNoteRecord(record);
    }
}
