/*
 * Declares the Room operations for sticker elements: inserting a list of them and fetching every
 * sticker row stored for one history id.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.label.database.table.StickerElementPO;

import java.util.List;

@Dao
public interface StickerElementDao {

    @Insert
    void insertAll(List<StickerElementPO> stickers);

    @Query("SELECT * FROM `StickerElement` WHERE `history_id` = :historyId")
    List<StickerElementPO> findByHistoryId(String historyId);

}
