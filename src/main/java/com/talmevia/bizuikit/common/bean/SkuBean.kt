/*
 * Describes one purchasable SKU for display: texts with colour strings, hide flags, sort order,
 * ids and a list of per-country PriceBean entries. Every field is nullable and defaults to null.
 */
package com.talmevia.bizuikit.common.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkuBean(
    val componentId: Long? = null,
    val ctaText: String? = null,
    val ctaTextColor: String? = null,
    val ctaTitle: String? = null,
    val ctaTitleColor: String? = null,
    val description: String? = null,
    val descriptionColor: String? = null,
    val id: Long? = null,
    @SerializedName("LimitTypeTranslate")
    val limitTypeTranslate: String? = null,
    val platform: String? = null,
    val priceDtoList: List<PriceBean>? = null,
    val productId: Long? = null,
    val productName: String? = null,
    val promotionLabel: String? = null,
    val promotionLabelColor: String? = null,
    val promotionLabelHide: Boolean? = null,
    val sku: String? = null,
    val sort: Long? = null,
    val subscribeId: Long? = null,
    val timeLimitType: String? = null,
    val unitPriceText: String? = null,
    val unitPriceTextColor: String? = null,
    val unitPriceTextHide: Boolean? = null,
)
