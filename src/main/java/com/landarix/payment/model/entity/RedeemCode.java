/*
 * Carries a redeem code's product id, sku and discount code as mutable strings, plus a numeric
 * view of the product id.
 */
package com.landarix.payment.model.entity;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

/**
 * @Description
 * 兑换码对象
 */
public class RedeemCode {
    /**
     * The serialized names equal the field names, so Gson reads the same keys it would use by
     * default; discountCode maps by its field name.
     */
    @SerializedName("productId")
    private String productId;
    @SerializedName("sku")
    private String sku;
    private String discountCode;

    public String getDiscountCode() {
        return discountCode;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Parses productId on every call; null, blank, non-numeric or out-of-range text gives -1, e.g.
     * "15" gives 15 and "x1" gives -1.
     */
    public long getProductIdAsLong() {
        try {
            return Long.parseLong(productId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getSku() {
        return sku;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    @NonNull
    public String toString() {
        return "RedeemCode{" +
                "productId='" + productId + '\'' +
                ", sku='" + sku + '\'' +
                ", disCountCode='" + discountCode + '\'' +
                '}';
    }
}
