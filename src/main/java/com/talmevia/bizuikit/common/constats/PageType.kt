/*
 * Converts page type codes to entries, where requireByValue throws on an unknown code and
 * findByValue returns null.
 */
package com.talmevia.bizuikit.common.constats

enum class PageType(val value: Int) {
    SUBSCRIPTION(0),
    MATERIAL(1);

    companion object {
        private val valueMap = PageType.entries.associateBy { it.value }

        fun requireByValue(value: Int): PageType {
            return valueMap[value]
                ?: throw IllegalArgumentException("无效的基础页类型值: $value")
        }

        /**
         * Gives the nullable counterpart of requireByValue; for example, 5 yields null.
         */
        fun findByValue(value: Int): PageType? = valueMap[value]

        fun toValue(pageType: PageType): Int = pageType.value
    }
}
