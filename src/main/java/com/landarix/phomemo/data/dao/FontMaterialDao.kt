/*
 * Room DAO for font_material rows. REPLACE inserts overwrite any row with the same primary key,
 * while delete and update match rows by that key.
 */
package com.landarix.phomemo.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.landarix.phomemo.api.responder.FontMaterial

@Dao
interface FontMaterialDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFontMaterial(item: FontMaterial)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(subject: List<FontMaterial>)

    @Delete
    fun delectFontMaterial(data: FontMaterial)

    @Delete
    fun delectFontMaterialList(list: List<FontMaterial>)

    /**
     * Returns all rows with no ORDER BY, so callers must not rely on their order.
     */
    @Query("select * FROM font_material")
    fun selectFontMaterial(): MutableList<FontMaterial>

    @Update
    fun updateFontMaterial(data: FontMaterial)
}
