/*
 * Room DAO for HisLabelModel history rows, which are read back per model type with the newest
 * last_use_time first.
 */
package com.landarix.phomemo.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.landarix.phomemo.ui.label.history.model.HisLabelModel

@Dao
interface LabelModelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: HisLabelModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(subject: List<HisLabelModel>)

    @Delete
    fun delete(icon: HisLabelModel)


    @Delete
    fun delete(icon: List<HisLabelModel>)

    /**
     * Returns at most 1000 rows whose model equals type, most recently used first; older rows stay
     * stored but are not returned.
     */
    @Query("select * FROM his_label_model where model = :type order by last_use_time desc limit 0, 1000")
    fun selectByType(type: Int): MutableList<HisLabelModel>

    @Update
    fun update(icon: HisLabelModel)
}
