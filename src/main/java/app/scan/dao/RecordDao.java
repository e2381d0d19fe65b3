/*
 * Declares Room data access for the `Record` table: single inserts, batch deletes and updates,
 * reading every row, and reading the records whose group_id column matches a given group id.
 */
package app.scan.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.landarix.scan.database.table.RecordPO;

import java.util.List;

@Dao
public interface RecordDao {
    @Insert
    void insert(RecordPO record);
    @Delete
    void deleteAll(List<RecordPO> record);
    @Update
    void updateAll(List<RecordPO> records);
    @Query("SELECT * FROM `Record`")
    List<RecordPO> getAll();
    @Query("SELECT * FROM `Record` WHERE `group_id` = :groupId")
    List<RecordPO> findByGroupId(String groupId);
}
