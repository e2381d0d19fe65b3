/*
 * Room entity for a named wrong book that belongs to a subject by id, with an optional creation
 * date and image path.
 */
package com.landarix.phomemo.data.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class WrongBook(
    @PrimaryKey(autoGenerate = true) var id : Long = 0,
    var name: String,
    var createDate: String?,
    var imagePath: String?,
    var subjectId: Long
){
    @Ignore
    var isSelected: Boolean = false
}
