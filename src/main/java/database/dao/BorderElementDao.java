/*
 * Room data-access contract for BorderElement rows: batch insert of entities and retrieval of
 * every row that shares one record_id.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.note.database.tabel.BorderElementPO;

import java.util.List;

@Dao
public interface BorderElementDao {
    @Insert
    void insert(List<BorderElementPO> list);

    @Query("SELECT * FROM `BorderElement` WHERE `record_id` = :recordId")
    List<BorderElementPO> findByRecordId(String recordId);
}
