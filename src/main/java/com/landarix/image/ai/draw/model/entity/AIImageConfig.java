/*
 * Holds one user's image-generation settings and credit balances as a mutable bean. Some getters
 * replace a null field with zero: generateQuantity, giftType and both credit balances. quantity,
 * giftQuantity and type come back as stored and may be null. toString reads the fields directly,
 * so it can show null where a getter reports zero.
 */
package com.landarix.image.ai.draw.model.entity;

import androidx.annotation.NonNull;

public class AIImageConfig {
    private String createDatetime;
    private String updateDatetime;
    private String id;
    private String userId;
    private Integer quantity;
    private Integer generateQuantity;
    private Integer giftQuantity;
    /**
     * scale is kept as free text; nothing here checks its format.
     */
    private String scale;
    private Integer type;
    private Integer giftType;                 // 赠送类型
    private Double remainingAvailableCredits; // 剩余可用积分
    /**
     * Like the credit field above, this Double stays null until set, and its getter reports null
     * as 0.0.
     */
    private Double availableCreditsForNonMember;

    public Double getAvailableCreditsForNonMember() {
        // The int 0 and the Double are promoted to double, so a null field yields 0.0 boxed as a
        // Double, while the field itself stays null.
        return availableCreditsForNonMember == null ? 0 : availableCreditsForNonMember;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public Integer getGenerateQuantity() {
        // Returns 0 for a null field, so callers can unbox the result without a check; the stored
        // value is not changed.
        return generateQuantity == null ? 0 : generateQuantity;
    }

    public Integer getGiftQuantity() {
        // Unlike getGenerateQuantity, this returns the field as it is, so it can be null.
        return giftQuantity;
    }

    public Integer getGiftType() {
        return giftType == null ? 0 : giftType;
    }

    public String getId() {
        return id;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getRemainingAvailableCredits() {
        // Uses the same defaulting as the non-member balance: null gives 0.0, and any stored value
        // is returned unchanged.
        return remainingAvailableCredits == null ? 0 : remainingAvailableCredits;
    }

    public String getScale() {
        return scale;
    }

    public Integer getType() {
        // May be null; no default is applied.
        return type;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvailableCreditsForNonMember(Double availableCreditsForNonMember) {
        this.availableCreditsForNonMember = availableCreditsForNonMember;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setGenerateQuantity(Integer generateQuantity) {
        this.generateQuantity = generateQuantity;
    }

    public void setGiftQuantity(Integer giftQuantity) {
        this.giftQuantity = giftQuantity;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setRemainingAvailableCredits(Double remainingAvailableCredits) {
        this.remainingAvailableCredits = remainingAvailableCredits;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @NonNull
    @Override
    public String toString() {
        return "AIImageConfig{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", quantity=" + quantity +
                ", generateQuantity=" + generateQuantity +
                ", giftQuantity=" + giftQuantity +
                ", scale='" + scale + '\'' +
                ", type=" + type +
                ", giftType=" + giftType +
                ", remainingAvailableCredits=" + remainingAvailableCredits +
                ", availableCreditsForNonMember=" + availableCreditsForNonMember +
                '}';
    }
}
