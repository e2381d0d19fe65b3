/*
 * Holds one grid page's items, column count, intersect flag, longest-text map and image size in
 * dp. getImageSize always returns SMALL_IMAGE_SIZE.
 */
package com.talmevia.bizuikit.component.grid.adapter

import androidx.annotation.Keep

@Keep
data class FlexGridModel(
    val items: List<Any>,
    val column: Int,
    val intersect: Boolean,
    val longestTextsBySeq: Map<Int?, Int?>,
    val imageWidth: Int,
    val imageHeight: Int
) {

    fun getImageSize(): Float {
        return SMALL_IMAGE_SIZE
    }

    companion object {
        const val SMALL_IMAGE_SIZE = 40f
        const val BIG_IMAGE_SIZE = 56f
    }
}
