package com.talmevia.bizuikit.component.row.bean

import androidx.annotation.Keep

/**
 * flexBox的配置参数
 */
@Keep
data class QYFlexRowConfig(
    //itemView左右两岸的外边距
    val outMarginDp: Int = 16,
    //itemView间距
    val innerMarginDp: Int = 12
)
