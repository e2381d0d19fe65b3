/*
 * Converts page status codes and names to enum entries through a cached code map, and throws for
 * unknown input.
 */
package com.talmevia.bizuikit.common.constats

import androidx.annotation.Keep

@Keep
enum class PageStatus (val value: Int) {
    DRAFT(0),
    UNLISTED(1),
    LISTED(2);

    companion object {
        private val valueMap: Map<Int, PageStatus> = entries.associateBy { it.value }

        /**
         * The name is uppercased first, so "listed" resolves to LISTED; an unknown name makes
         * valueOf throw IllegalArgumentException.
         */
        fun fromName(name: String): PageStatus = valueOf(name.uppercase())

        fun requireByValue(value: Int): PageStatus {
            return valueMap[value] ?: throw IllegalArgumentException("Invalid PageStatus value: $value")
        }

        /**
         * Same lookup as requireByValue, written as an Int extension, for example 2.getByValue().
         */
        fun Int.getByValue(): PageStatus {
            return requireByValue(this)
        }
    }
}
