/*
 * Declares the Room operations for image elements: a bulk insert and a lookup of every image row
 * tied to one history id.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.label.database.table.ImageElementPO;

import java.util.List;

@Dao
public interface ImageElementDao {

    @Insert
    void insertAll(List<ImageElementPO> images);

    @Query("SELECT * FROM `ImageElement` WHERE `history_id` = :historyId")
    List<ImageElementPO> findByHistoryId(String historyId);

}
