/*
 * Room DAO for web_icon tiles; insertWebIcon returns the row id, which is a generated id when
 * icon.id is 0.
 */
package com.landarix.phomemo.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.landarix.phomemo.data.entity.WebIconModel

@Dao
interface WebIconDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWebIcon(icon: WebIconModel): Long

    @Delete
    fun deleteWebIcon(icon: WebIconModel)

    /**
     * Returns up to 1000 tiles with no ORDER BY, so their order is not fixed.
     */
    @Query("select * FROM web_icon limit 0, 1000")
    fun selectWebIcon(): MutableList<WebIconModel>

    @Update
    fun updateWebIcon(icon: WebIconModel)
}
