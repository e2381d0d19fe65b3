/*
 * Room DAO for history records scoped by user, where a null or empty user_id marks a record as
 * unowned. The ForUser queries return unowned records together with the user's own, while the
 * other lookups require an exact owner. The two updates either give unowned records to a user or
 * move records from one user to another.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Delete;

import com.landarix.label.database.table.HistoryPO;
import com.landarix.label.model.entity.History;

import java.util.List;

@Dao
public interface HistoryDao {
    @Delete
    void insert(List<HistoryPO> history);

    @Insert
    void insert(HistoryPO history);

    /**
     * Results come newest first by create_time, with unowned rows mixed in.
     */
    @Query("SELECT * FROM `History` WHERE `printer_type` = :printerType AND (`user_id` = :userId OR `user_id` IS NULL OR `user_id` = '') ORDER BY `create_time` DESC")
    List<HistoryPO> findByPrinterTypeForUser(History.PrinterType printerType, String userId);
    /**
     * Requires an exact owner match: unowned rows are left out, and a null userId matches nothing.
     */
    @Query("SELECT * FROM `History` WHERE `printer_type` = :printerType AND `user_id` = :userId ORDER BY `create_time` DESC")
    List<HistoryPO> findByPrinterTypeAndUser(History.PrinterType printerType, String userId);

    @Query("SELECT * FROM `History` WHERE `id` = :historyId AND `user_id` = :userId")
    HistoryPO findByIdAndUser(String historyId, String userId);

    @Query("SELECT * FROM `History` WHERE `id` = :historyId AND (`user_id` = :userId OR `user_id` IS NULL OR `user_id` = '')")
    HistoryPO findByIdForUserOrUnassigned(String historyId, String userId);

    /**
     * Treats both NULL and '' as unowned, the same test the ForUser queries use.
     */
    @Query("UPDATE `History` SET `user_id` = :newUserId WHERE `user_id` IS NULL OR `user_id` = ''")
    void assignUnownedHistory(String newUserId);

    @Query("UPDATE `History` SET `user_id` = :newUserId WHERE `user_id` = :oldUserId")
    void reassignUser(String oldUserId, String newUserId);
}
