/*
 * Stream mapper wrapping a stored RecordPO row as a Record entity for RecordStore's read methods.
 */
package scan.dao;

import com.landarix.scan.database.table.RecordPO;
import com.landarix.scan.model.entity.Record;

import java.util.function.Function;

public final class RecordPoToRecord implements Function {
    @Override
    public final Object apply(Object po) {
        return new Record((RecordPO) po);
    }
}
