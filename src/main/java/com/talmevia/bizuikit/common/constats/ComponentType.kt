/*
 * Maps integer component type codes to enum entries, and one entry may own several codes.
 * fromValue scans the entries in declaration order and returns the first whose values contain the
 * code, or null if none does.
 */
package com.talmevia.bizuikit.common.constats

import androidx.annotation.Keep

@Keep
enum class ComponentType(
    val values: IntArray,
    val desc: String
) {
    BANNER(values = intArrayOf(0), desc = "Banner组件"),
    TITLE_DESC(values = intArrayOf(1), desc = "标题&描述组件"),
    SUBSCRIBE(values = intArrayOf(2), desc = "订阅组件"),
    /**
     * This entry owns codes 3 to 6, so fromValue(3) and fromValue(6) both return FLEX_ROW.
     */
    FLEX_ROW(values = intArrayOf(3, 4, 5, 6), desc = "一行 X 列组件"),
    SEARCH(values = intArrayOf(7), desc = "搜索组件"),
    KING_KONG(values = intArrayOf(8), desc = "金刚区组件"),
    FLOATING_BALL(values = intArrayOf(9), desc = "悬浮组件"),
    TAB(values = intArrayOf(10), desc = "标签组件"),
    WATERFALL(values = intArrayOf(11), desc = "瀑布流组件")
    ;
    companion object {
        fun fromValue(type: Int): ComponentType? {
            // The scan is linear and returns null for an unknown code such as 12, so callers must
            // handle the null case.
            return entries.find { type in it.values }
        }
    }

    fun isBanner(): Boolean = this == BANNER
    fun isTitleDesc(): Boolean = this == TITLE_DESC
    fun isSubscribe(): Boolean = this == SUBSCRIBE
    fun isFlexRow(): Boolean = this == FLEX_ROW
    fun isSearch(): Boolean = this == SEARCH
    fun isKingKong(): Boolean = this == KING_KONG
    fun isFloatingBall(): Boolean = this == FLOATING_BALL
    fun isTab(): Boolean = this == TAB
    fun isWaterfall(): Boolean = this == WATERFALL
}
