/*
 * Room data-access contract for ImageElement rows: inserts a batch of entities and lists every row
 * whose record_id equals the given value.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.note.database.tabel.ImageElementPO;

import java.util.List;

@Dao
public interface ImageElementDao {
    @Insert
    void insert(List<ImageElementPO> list);

    @Query("SELECT * FROM `ImageElement` WHERE `record_id` = :recordId")
    List<ImageElementPO> findByRecordId(String recordId);
}
