package com.talmevia.bizuikit.common.bean

import androidx.annotation.Keep

// T 是具体的item 实体类型 注意一定不能被混淆 proguard
@Keep
data class ComponentMap<T: ComponentItemDetail>(
    val affixs: MutableList<ComponentBean<T>>? = null,
    val banners: MutableList<ComponentBean<T>>? = null,
    val jingangs: MutableList<ComponentBean<T>>? = null,
    val langId: Long? = null,
    val searchs: MutableList<ComponentBean<T>>? = null,
    val subscribes: MutableList<ComponentBean<T>>? = null,
    val tabs: MutableList<ComponentBean<T>>? = null,
    val titleOrImages: MutableList<ComponentBean<T>>? = null,
    val titleOrTexts: MutableList<ComponentBean<T>>? = null,
    val waterfalls: MutableList<ComponentBean<T>>? = null,
)
