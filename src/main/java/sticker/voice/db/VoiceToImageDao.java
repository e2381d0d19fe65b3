/*
 * Room DAO for the VoiceToImage table. It can insert or update one row, list one user's rows of a
 * given type newest first by time, delete rows by id or older than a timestamp for a type, and
 * move all rows from one user id to another.
 */
package sticker.voice.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.landarix.image.sticker.db.table.VoiceToImagePo;

import java.util.List;

@Dao
public interface VoiceToImageDao {
    @Query("DELETE FROM `VoiceToImage` WHERE `id` IN (:idList)")
    void deleteByIds(List<String> idList);

    @Query("SELECT * FROM `VoiceToImage` WHERE `user_id` = :userId AND `type` = :type ORDER BY `time` DESC")
    List<VoiceToImagePo> queryByUserIdAndType(String userId, int type);

    @Insert
    void insert(VoiceToImagePo voiceToImagePo);

    @Query("DELETE FROM `VoiceToImage` WHERE `time` < :timestamp AND `type` = :type")
    void deleteBeforeTime(long timestamp, int type);

    @Update
    void update(VoiceToImagePo voiceToImagePo);

    @Query("UPDATE `VoiceToImage` SET `user_id` = :newUserId WHERE `user_id` = :oldUserId")
    void updateUserId(String oldUserId, String newUserId);
}
