/*
 * Declares the Room operations for text elements: a batch insert and a lookup of every row stored
 * under one record id.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.landarix.note.database.tabel.TextElementPO;

import java.util.List;

@Dao
public interface TextElementDao {

    @Insert
    void insert(List<TextElementPO> textElements);

    @Query("SELECT * FROM `TextElement` WHERE `record_id` = :recordId")
    List<TextElementPO> getByRecordId(String recordId);

}
