/*
 * Declares the Room operations for text elements: a bulk insert of TextElementPO rows and a query
 * for all text rows with a given history id.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.label.database.table.TextElementPO;

import java.util.List;

@Dao
public interface TextElementDao {

    @Insert
    void insertAll(List<TextElementPO> texts);

    @Query("SELECT * FROM `TextElement` WHERE `history_id` = :historyId")
    List<TextElementPO> findByHistoryId(String historyId);

}
