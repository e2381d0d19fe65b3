/*
 * Carries three string ids and one boolean flag, exchangeStatus, with plain getters and setters
 * and no checks on any value.
 */
package com.landarix.payment.model.entity;

import androidx.annotation.NonNull;

public class PrizeExchangeBody {
    private String basisId;
    /**
     * A primitive boolean, so unlike the string ids it is false until set and can never be null.
     * Its getter uses the isX form rather than getX.
     */
    private boolean exchangeStatus;
    private String prizeId;
    private String userId;

    public String getBasisId() {
        return basisId;
    }

    public boolean isExchangeStatus() {
        return exchangeStatus;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBasisId(String basisId) {
        this.basisId = basisId;
    }

    public void setExchangeStatus(boolean exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @NonNull
    @Override
    public String toString() {
        return "PrizeExchangeBody{" +
                "basisId='" + basisId + '\'' +
                ", userId='" + userId + '\'' +
                ", prizeId='" + prizeId + '\'' +
                ", exchangeStatus=" + exchangeStatus +
                '}';
    }
}
