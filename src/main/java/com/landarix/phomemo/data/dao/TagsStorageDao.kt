/*
 * Room DAO for TagsStorage rows, read per model type with the newest first; insertAll returns one
 * row id per input item, in input order.
 */
package com.landarix.phomemo.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.landarix.phomemo.ui.label.history.model.TagsStorage

@Dao
interface TagsStorageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tagsStorage: TagsStorage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: MutableList<TagsStorage>): MutableList<Long>

    @Delete
    fun delete(tagsStorage: TagsStorage)

    /**
     * Returns at most 1000 rows of the given model, ordered by last_use_time descending.
     */
    @Query("select * FROM tags_storage where model = :type order by last_use_time desc limit 0, 1000")
    fun selectByType(type: Int): MutableList<TagsStorage>

    @Update
    fun update(tagsStorage: TagsStorage)
}
