package com.landarix.phomemo.data.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key; the Boolean flags are stored as 0 or 1.
 */
@Entity(tableName = "web_icon")
data class WebIconModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var imgUrl: String = "",
    // 显示的文字
    var message: String = "",
    // 跳转的地址
    var url: String = "",
    // 是否是默认的 不可编辑
    var isDefault: Boolean = false,
    /// 是否是添加
    var isAdd: Boolean = false,
    //是否有图片
    var hasImg: Boolean = false

) {
    /** A fixed site tile of the web print screen, under the names its site list uses (icon, name, common = default). */
    @Ignore
    constructor(icon: String, name: String, url: String, isCommon: Boolean) :
        this(imgUrl = icon, message = name, url = url, isDefault = isCommon)
}
