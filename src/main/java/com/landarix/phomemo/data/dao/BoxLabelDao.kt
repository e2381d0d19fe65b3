/*
 * Declares the persistence operations for HisLabelModel records: bulk and single insert, update,
 * single and list delete, and six queries that each return the history or the draft labels of one
 * printer model.
 */
package com.landarix.phomemo.data.dao

import androidx.room.Update
import com.landarix.phomemo.ui.label.history.model.HisLabelModel

interface BoxLabelDao {

    /**
     * Bulk variant of insertHisLabelModel; it takes a whole list in one call.
     */
    fun insertAll(subject: List<HisLabelModel>)

    //插入历史数据
    fun insertHisLabelModel(item: HisLabelModel)

    //更新历史数据
    @Update
    fun updateHisLabelModel(icon: HisLabelModel)

    //删除历史数据
    fun delectHisLabelModel(icon: HisLabelModel)

    //删除历史数据
    fun delectHisLabelModelList(icon: List<HisLabelModel>)


    // P1000 标签历史
    fun selectP1000HisLabelModel(): List<HisLabelModel>

    // P1000 标签草稿
    fun selectP1000DrafLabelModel(): List<HisLabelModel>

    // M02Pro 标签历史
    fun selectM02ProHisLabelModel(): List<HisLabelModel>

    // M02Pro 标签草稿
    fun selectM02ProDrafLabelModel(): List<HisLabelModel>

    // M02S标签历史
    fun selectM02SHisLabelModel(): List<HisLabelModel>

    // M02S标签草稿
    fun selectM02SDrafLabelModel(): List<HisLabelModel>

}
