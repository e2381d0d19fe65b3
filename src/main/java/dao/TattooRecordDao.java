/*
 * Room data access for the TattooRecord table, with lookups by id or by printer model and user,
 * inserts, deletes, and updates to a record's data and owner. The model queries come in pairs: a
 * strict form that matches user_id exactly, and an "OrUnowned" form that also takes rows with no
 * owner.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.image.tattoo.model.datasource.table.TattooRecordPO;

import java.util.List;

// Records with a NULL or empty user_id are treated as not yet owned by any user.
@Dao
public interface TattooRecordDao {

    /**
     * Room returns null when no row has this id.
     */
    @Query("SELECT * FROM `TattooRecord` WHERE `id` = :recordId")
    TattooRecordPO findRecordById(String recordId);

    @Delete
    void deleteRecord(TattooRecordPO entity);

    /**
     * Unowned rows are left out, and a null userId matches nothing because `user_id = NULL` is
     * never true in SQL.
     */
    @Query("SELECT * FROM `TattooRecord`  WHERE `printer_model` = :model AND `user_id` = :userId")
    List<TattooRecordPO> findByModelAndUser(String model, String userId);

    @Insert
    void insertRecord(TattooRecordPO entity);

    /**
     * EXISTS gives 1 or 0, which Room maps to a boolean.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM `TattooRecord`  WHERE `printer_model` = :model AND `user_id` = :userId LIMIT 1)")
    boolean existsByModelAndUser(String model, String userId);

    @Query("SELECT COUNT(*) FROM `TattooRecord`")
    int getRecordCount();

    @Query("SELECT * FROM `TattooRecord` WHERE `printer_model` = :model AND (`user_id` = :userId OR `user_id` IS NULL OR `user_id` = '')")
    List<TattooRecordPO> findByModelForUserOrUnowned(String model, String userId);

    @Query("UPDATE `TattooRecord` SET `record_data` = :recordData WHERE `id` = :recordId")
    void updateRecordData(String recordId, String recordData);

    @Query("UPDATE `TattooRecord` SET `record_data` = :recordData, `user_id` = :userId WHERE `id` = :recordId")
    void updateRecordDataAndUser(String recordId, String recordData, String userId);

    /**
     * This claims every unowned row, whatever its printer model.
     */
    @Query("UPDATE `TattooRecord` SET `user_id` = :newUserId WHERE `user_id` IS NULL OR `user_id` = ''")
    void assignUserIdToUnowned(String newUserId);

    /**
     * A null oldUserId updates no rows, for the same SQL NULL reason.
     */
    @Query("UPDATE `TattooRecord` SET `user_id` = :newUserId WHERE `user_id` = :oldUserId")
    void reassignUserId(String oldUserId, String newUserId);

    @Query("SELECT EXISTS (SELECT 1 FROM `TattooRecord` WHERE `printer_model` = :model AND (`user_id` = :userId OR `user_id` IS NULL OR `user_id` = '') LIMIT 1)")
    boolean existsByModelForUserOrUnowned(String model, String userId);

    @Delete
    void deleteRecords(List<TattooRecordPO> paramList);
}
