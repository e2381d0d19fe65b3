/*
 * Room DAO that stores a batch of barcode element rows and reads back every row whose history_id
 * equals a given value.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.label.database.table.BarcodeElementPO;

import java.util.List;

@Dao
public interface BarcodeElementDao {
    @Insert
    void insert(List<BarcodeElementPO> barcodeElements);

    @Query("SELECT * FROM `BarcodeElement` WHERE `history_id` = :historyId")
    List<BarcodeElementPO> findByHistoryId(String historyId);
}
