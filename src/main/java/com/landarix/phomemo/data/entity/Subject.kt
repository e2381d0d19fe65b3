/*
 * Room entity for a named subject. isSelected stays out of the table and, lying outside the
 * constructor, out of equals and copy.
 */
package com.landarix.phomemo.data.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * desc:科目
 */

@Entity(tableName = "subject")
data class Subject(
    @PrimaryKey(autoGenerate = true)
    var id: Long=0,//科目Id
    var name: String//科目名称
) {
    @Ignore
    var isSelected: Boolean = false//是否选中
}
