/*
 * Converts between Record entities and RecordPO rows around the record DAO of the ScanDatabase
 * singleton, fetched once per instance. Reads map each row through RecordPoToRecord, while deletes
 * map entities through RecordToRecordPo and reach the DAO as one batch. Group membership lives in
 * RecordPO.groupId, which the group-aware methods overwrite on each converted row.
 */
package scan.dao;

import app.scan.dao.RecordDao;

import com.landarix.scan.database.ScanDatabase;
import com.landarix.scan.database.table.RecordPO;
import com.landarix.scan.model.entity.Record;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class RecordStore {
    public final RecordDao recordDao = ScanDatabase.getInstance().recordDao();

    /**
     * The whole collection becomes one list and one deleteAll call; an empty collection still
     * makes the call.
     */
    public void deleteRecords(Collection<Record> items) {
        List<RecordPO> arr =
                (List<RecordPO>) items.stream().map(new RecordToRecordPo()).collect(Collectors.toList());
        recordDao.deleteAll(arr);
    }

    public List<Record> getAllRecords() {
        return (List<Record>) recordDao.getAll().stream().map(new RecordPoToRecord()).collect(Collectors.toList());
    }

    /**
     * Filtering by group happens in the DAO query; only the matching rows are converted.
     */
    public List<Record> getRecordsByGroup(String groupId) {
        List<RecordPO> pos = recordDao.findByGroupId(groupId);
        return (List<Record>) pos.stream().map(new RecordPoToRecord()).collect(Collectors.toList());
    }

    public void insertRecord(Record record) {
        recordDao.insert(new RecordPO(record));
    }

    /**
     * Builds the row from the entity, then overwrites its groupId, so whatever group the
     * constructor copied is replaced.
     */
    public static RecordPO toRecordPoWithGroup(String groupId, Record entity) {
        RecordPO record = new RecordPO(entity);
        record.groupId = groupId;
        return record;
    }

    public void insertRecordsForGroup(Collection<Record> items, String groupId) {
        List<RecordPO> list =
                items.stream()
                        .map(it -> {
                            RecordPO record = new RecordPO(it);
                            record.groupId = groupId;
                            return record;
                        })
                        .collect(Collectors.toList());
        recordDao.updateAll(list);
    }
}
