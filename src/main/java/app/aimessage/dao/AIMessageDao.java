/*
 * Declares the Room queries over the AIMessage table. They cover whole-entity insert, update and
 * delete, reads of one user's messages or of messages with a null user id in ascending time order,
 * user id reassignment, deletion by user id, and lookup and image-list update by id.
 */
package app.aimessage.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.landarix.image.ai.draw.db.table.AIMessagePo;

import java.util.List;

@Dao
public interface AIMessageDao {

    @Insert
    void insertAll(List<AIMessagePo> list);

    @Insert
    void insert(AIMessagePo message);

    @Update
    void update(AIMessagePo message);

    @Delete
    void delete(AIMessagePo message);

    @Query("SELECT * FROM `AIMessage` WHERE `user_id` = :userId ORDER BY `time` ASC")
    List<AIMessagePo> getByUserId(String userId);

    @Query("SELECT * FROM `AIMessage` WHERE `user_id` isNull ORDER BY `time` ASC")
    List<AIMessagePo> getUnassigned();

    @Query("UPDATE AIMessage SET `user_id` = :newUserId WHERE `user_id` = :oldUserId")
    void updateUserId(String oldUserId, String newUserId);

    /**
     * Unlike the other null-user queries here, which test only isNull, this also matches rows
     * whose user id is an empty string.
     */
    @Query("UPDATE AIMessage SET `user_id` = :newUserId WHERE `user_id` IS NULL OR `user_id` = ''")
    void assignNullUserId(String newUserId);

    @Query("DELETE FROM `AIMessage` WHERE `user_id` = :userId")
    void deleteByUserId(String userId);

    /**
     * Deletes only the messages that have no user id.
     */
    @Query("DELETE FROM `AIMessage` WHERE `user_id` isNull")
    void deleteAll();

    /**
     * At most one row is read, and no match gives null.
     */
    @Query("SELECT * FROM AIMessage WHERE id = :id LIMIT 1")
    AIMessagePo getById(String id);

    @Query("UPDATE AIMessage SET `image_list` = :imageList WHERE id = :id")
    void updateImageList(String id, String imageList);
}
