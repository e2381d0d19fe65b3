/*
 * Room entity for one saved design, marked DRAFT or HISTORY by type, that owns sticker rows
 * through their recordId. id has no default, so pass 0 to have Room generate one.
 */
package com.landarix.phomemo.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.TimeUtils

@Entity(tableName = "record")
data class Record(
    @PrimaryKey(autoGenerate = true)
    var id: Long,

    //最后更新时间
    var updateTime: String = TimeUtils.getNowString(),
    //记录类型：DRAFT 或 HISTORY
    var type: Int = HISTORY,

    var previewPath:String = "",

) {
    companion object {
        const val DRAFT = 0
        const val HISTORY = 1
    }

}
