package com.talmevia.bizuikit.component.row.bean

import androidx.annotation.Keep

/**
 * @param imageWidth image的宽度
 */
@Keep
data class ItemSize(
    val width: Int,
    val height: Int,
    val imageWidth: Int = width,
    val imageHeight: Int = height
)
