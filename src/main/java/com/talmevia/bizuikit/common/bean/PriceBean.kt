/*
 * Holds one country's price for an item: country, currency and amount, each nullable and null by
 * default.
 */
package com.talmevia.bizuikit.common.bean

import androidx.annotation.Keep

@Keep
data class PriceBean(
    val countryCode: String? = null,
    val countryName: String? = null,
    val currency: String? = null,
    val detailId: Long? = null,
    val id: Long? = null,
    val price: Double? = null,
)
