/*
 * Declares reads of Record rows, either all of them by descending id or one by id. It also
 * declares reads of each sticker kind (Image, Text, Emoji, QrCode, Table) that belongs to one
 * record, and single or batch Record deletes.
 */
package app.dao2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.landarix.compat.database.table.Record;
import com.landarix.compat.database.table.Sticker;

import java.util.List;

@Dao
public interface RecordStickerDao {
    @Query("SELECT * FROM Record ORDER BY id DESC")
    List<Record> getAllRecords();

    @Query("SELECT * FROM Record WHERE id == :id")
    Record getRecordById(long id);

    /**
     * Each sticker query filters on recordId, the id of the owning Record.
     */
    @Query("SELECT * FROM Image WHERE recordId == :recordId")
    List<Sticker.Image> getImages(long recordId);

    @Query("SELECT * FROM Text WHERE recordId == :recordId")
    List<Sticker.Text> getTexts(long recordId);

    @Query("SELECT * FROM Emoji WHERE recordId == :recordId")
    List<Sticker.Emoji> getEmojis(long recordId);

    @Query("SELECT * FROM QrCode WHERE recordId == :recordId")
    List<Sticker.QrCode> getQrCodes(long recordId);

    @Query("SELECT * FROM `Tables` WHERE recordId == :recordId")
    List<Sticker.Table> getTables(long recordId);

    @Delete
    void deleteRecord(Record record);

    @Delete
    void deleteRecords(List<Record> Records);
}
