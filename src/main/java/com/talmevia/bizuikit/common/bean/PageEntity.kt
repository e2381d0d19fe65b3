package com.talmevia.bizuikit.common.bean

import androidx.annotation.Keep

// T 是具体的item 实体类型 注意一定不能被混淆 proguard
@Keep
class PageEntity<T : ComponentItemDetail>(
    val code: Int = 0,
    val msg: String = "",
    val data: PageBean<T>? = null
)
