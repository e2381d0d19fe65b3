/*
 * Room contract for NoteRecord rows scoped by user_id. It covers lookups by id and owner,
 * newest-first listings by update_time, insert and delete, and bulk changes of ownership. Several
 * queries treat a NULL or empty user_id as unowned, so those rows are visible to any user and can
 * be claimed in bulk.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.note.database.tabel.NoteRecordPO;

import java.util.List;

@Dao
public interface NoteRecordDao {
    @Query("SELECT * FROM `NoteRecord` WHERE `id` = :recordId AND `user_id` = :userId")
    NoteRecordPO findByIdAndUserId(String recordId, String userId);

    @Query("SELECT * FROM `NoteRecord` WHERE `id` = :recordId AND (`user_id` = :userId OR `user_id` IS NULL OR `user_id` = '')")
    NoteRecordPO findByIdForUserOrUnowned(String recordId, String userId);

    @Query("SELECT * FROM `NoteRecord` WHERE (`user_id` = :userId OR `user_id` IS NULL OR `user_id` = '') ORDER BY `update_time` DESC")
    List<NoteRecordPO> getRecordsForUserOrUnowned(String userId);

    @Query("SELECT * FROM `NoteRecord` WHERE `user_id` = :userId ORDER BY `update_time` DESC")
    List<NoteRecordPO> getRecordsByUser(String userId);

    @Insert
    void insert(NoteRecordPO record);

    @androidx.room.Delete
    void delete(NoteRecordPO record);

    @androidx.room.Delete
    void deleteAll(List<NoteRecordPO> records);

    /**
     * Moves every row from one owner to another, leaving rows with a NULL or empty user_id
     * untouched.
     */
    @Query("UPDATE `NoteRecord` SET `user_id` = :newUserId WHERE `user_id` = :oldUserId")
    void reassignUserId(String oldUserId, String newUserId);

    @Query("UPDATE `NoteRecord` SET `user_id` = :newUserId WHERE `user_id` IS NULL OR `user_id` = ''")
    void claimUnownedRecords(String newUserId);
}
