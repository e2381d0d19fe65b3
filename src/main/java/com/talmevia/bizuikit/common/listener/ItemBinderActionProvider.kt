/*
 * Declares per-item hooks for size, margin, radius, badge config, click handling, title use and
 * line count; each has a default, so implementers override only what they need.
 */
package com.talmevia.bizuikit.common.listener

import androidx.annotation.Keep
import app.badge.BadgeConfigProvider
import app.badge.ItemSelectionListener
import com.talmevia.bizuikit.component.row.bean.ItemSize

@Keep
interface ItemBinderActionProvider {

    val itemSize: ItemSize
        get() = ItemSize(0, 0)

    fun getItemTopMargin(position: Int): Int? = 0

    fun getItemRadius(): Int? = 0

    fun getCustomConfigProvider(): BadgeConfigProvider? = null

    fun getItemClickListener(): ItemSelectionListener? = null

    fun useTitle(): Boolean = false

    fun getLongestTextLineCount(position: Int): Int? = null

}
