/*
 * Stream mapper building a RecordPO row from a Record; RecordStore.deleteRecords uses it for batch
 * deletes.
 */
package scan.dao;

import com.landarix.scan.database.table.RecordPO;
import com.landarix.scan.model.entity.Record;

import java.util.function.Function;

public final class RecordToRecordPo implements Function {
    @Override
    public final Object apply(Object record) {
        return new RecordPO((Record) record);
    }
}
