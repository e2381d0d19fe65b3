/*
 * Declares the Room queries for `TableElement` rows: a batch insert, and a lookup of all rows for
 * one record id.
 */
package database.dao;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Dao;

import com.landarix.note.database.tabel.TableElementPO;

import java.util.List;

@Dao
public interface TableElementDao {
    @Insert
    void insertTableElements(List<TableElementPO> tableElements);

    @Query("SELECT * FROM `TableElement` WHERE `record_id` = :recordId")
    List<TableElementPO> getTableElementsForRecord(String recordId);
}
