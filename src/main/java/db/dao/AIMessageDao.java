/*
 * Declares the Room data-access operations on the AIMessage table. Messages can be inserted one at
 * a time or as a list, updated or deleted whole by primary key, moved from one user id to another,
 * deleted by user, and read back in time order. Several queries select by SQL NULL user_id, while
 * updateNullUserId also takes in rows with an empty-string user_id.
 */
package db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.landarix.image.ai.draw.db.table.AIMessagePo;

import java.util.List;

@Dao
public interface AIMessageDao {
    @Update
    void update(AIMessagePo message);

    @Insert
    void insert(AIMessagePo message);

    @Delete
    void delete(AIMessagePo message);

    /**
     * 游客消息删除
     */
    @Query("DELETE FROM `AIMessage` WHERE `user_id` isNull")
    void deleteAll();

    /**
     * 更新用户Id
     */
    @Query("UPDATE AIMessage SET `user_id` = :newUserId WHERE `user_id` = :oldUserId")
    void updateUserId(String oldUserId, String newUserId);

    /**
     * 将游客消息的用户Id更新为 newUserId
     */
    @Query("UPDATE AIMessage SET `user_id` = :newUserId WHERE `user_id` IS NULL OR `user_id` = ''")
    void updateNullUserId(String newUserId);

    /**
     * 编辑图片
     */
    @Query("UPDATE AIMessage SET `image_list` = :imageList WHERE id = :id")
    void updateImageList(String id, String imageList);

    @Query("SELECT * FROM AIMessage WHERE id = :id LIMIT 1")
    AIMessagePo findById(String id);


    /**
     * isNull matches only SQL NULL, so a row whose user_id is an empty string is not returned
     * here, although updateNullUserId rewrites such rows.
     */
    @Query("SELECT * FROM `AIMessage` WHERE `user_id` isNull AND `biz_type` = :bizType  ORDER BY `time` ASC")
    List<AIMessagePo> findNullUserIdByBizType(int bizType);

    @Query("SELECT * FROM `AIMessage` WHERE `user_id` = :userId AND `biz_type` = :bizType ORDER BY `time` ASC")
    List<AIMessagePo> findByUserIdAndBizType(String userId, int bizType);

    /**
     * A null userId compares user_id = NULL, which is never true in SQL, so nothing is deleted;
     * NULL rows are removed by deleteAll.
     */
    @Query("DELETE FROM `AIMessage` WHERE `user_id` = :userId")
    void deleteByUserId(String userId);

    @Insert
    void insertAll(List<AIMessagePo> messageQueue);

}
