package com.talmevia.bizuikit.common.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.talmevia.bizuikit.common.constats.PageStatus
import com.talmevia.bizuikit.common.constats.PageType
import com.talmevia.bizuikit.common.constats.TranslationStatus

// T 是具体的item 实体类型 注意一定不能被混淆 proguard
@Keep
data class PageBean<T : ComponentItemDetail>(
    val id: String,
    val pageName: String?,
    val pageNo: String?,
    val components: MutableList<ComponentMap<T>>?,
    val langIds: List<Int>,
    val sourceLangId: Int,
    @SerializedName("status")
    val status: PageStatus?,
    val theme: String?,
    @SerializedName("translateStatus")
    val translateStatus: TranslationStatus?,
    @SerializedName("type")
    val type: PageType,
    val updateTime: String?,
    val nowVersion: Int? = 0,
)
