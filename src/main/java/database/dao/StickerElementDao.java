/*
 * Declares the Room queries for `StickerElement` rows: a batch insert, and a load of all stickers
 * for one record id.
 */
package database.dao;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Dao;

import com.landarix.note.database.tabel.StickerElementPO;

import java.util.List;

@Dao
public interface StickerElementDao {
    @Insert
    void insertStickerElements(List<StickerElementPO> stickerElements);

    @Query("SELECT * FROM `StickerElement` WHERE `record_id` = :recordId")
    List<StickerElementPO> getStickerElementsForRecord(String recordId);
}
