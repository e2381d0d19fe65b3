/*
 * Wraps the record and sticker DAO of the old database: it reads all records, one record by id,
 * and four sticker kinds keyed by a record id, and it deletes records. Each method is one DAO
 * call, except the presence check, which first parses a string id.
 */
package app.note.data;

import app.dao2.RecordStickerDao;

import com.landarix.compat.database.OldDatabase;
import com.landarix.compat.database.table.Record;
import com.landarix.compat.database.table.Sticker;

import java.util.List;

public class LegacyRecordRepository {

    /**
     * Taken once per instance from the OldDatabase singleton; every method goes through this DAO.
     */
    public final RecordStickerDao recordDao = OldDatabase.getInstance().recordStickerDao();

    public List<Record> listAllRecords() {
        return recordDao.getAllRecords();
    }

    public List<Sticker.QrCode> listQrCodeStickers(long recordId) {
        return recordDao.getQrCodes(recordId);
    }

    public List<Sticker.Image> listImageStickers(long recordId) {
        return recordDao.getImages(recordId);
    }

    public List<Sticker.Table> listTableStickers(long recordId) {
        return recordDao.getTables(recordId);
    }

    public List<Sticker.Text> listTextStickers(long recordId) {
        return recordDao.getTexts(recordId);
    }

    public Record findRecord(long recordId) {
        return recordDao.getRecordById(recordId);
    }

    public void replaceRecords(List<Record> records) {
        // The whole list goes to deleteRecords; this method inserts nothing.
        recordDao.deleteRecords(records);
    }

    /**
     * Deletes the record row by its id (the only field the delete matches on); its stickers go with it.
     */
    public void addRecord(long recordId) {
        Record record = new Record();
        record.id = recordId;
        recordDao.deleteRecord(record);
    }

    /**
     * The id is parsed as a long first: "42" looks up record 42, while "abc" throws
     * NumberFormatException, which is caught, so the result stays false.
     */
    public boolean isRecordPresent(String recordId) {
        boolean present = false;
        try {
            present = recordDao.getRecordById(Long.parseLong(recordId)) != null;
        } catch (NumberFormatException ignored) {
            // ids that are not numbers have no legacy record
        }
        return present;
    }

}
