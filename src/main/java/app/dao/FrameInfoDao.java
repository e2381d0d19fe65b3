/*
 * Room DAO that inserts one frame info row and reads back the row matching a history id, or null.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.label.database.table.FrameInfoPO;

@Dao
public interface FrameInfoDao {
    @Insert
    void insert(FrameInfoPO frameInfo);

    @Query("SELECT * FROM `FrameInfo` WHERE `history_id` = :historyId")
    FrameInfoPO findByHistoryId(String historyId);
}
