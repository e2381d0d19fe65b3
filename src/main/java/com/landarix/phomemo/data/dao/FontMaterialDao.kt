package com.landarix.phomemo.data.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.landarix.phomemo.api.responder.FontMaterial

@Dao
interface FontMaterialDao {
    /**
     * REPLACE removes any row with the same primary key and inserts this one, so a repeated insert
     * overwrites instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFontMaterial(item: FontMaterial)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(subject: List<FontMaterial>)

    @Delete
    fun delectFontMaterial(data: FontMaterial)

    @Delete
    fun delectFontMaterialList(list: List<FontMaterial>)

    /**
     * Every row, with no order or limit; an empty table gives an empty list.
     */
    @Query("select * FROM font_material")
    fun selectFontMaterial(): MutableList<FontMaterial>

    @Update
    fun updateFontMaterial(data: FontMaterial)
}
