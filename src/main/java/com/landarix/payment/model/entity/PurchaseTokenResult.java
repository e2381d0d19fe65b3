/*
 * Pairs a purchase token with a user id as two mutable strings, both null until their setters run.
 */
package com.landarix.payment.model.entity;

import androidx.annotation.NonNull;

public class PurchaseTokenResult {
    private String purchaseToken;

    private String userId;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getUserId(){
        return userId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    @Override
    @NonNull
    public String toString() {
        // Quotes both values, so an unset field prints as 'null' inside quotes.
        return "PurchaseTokenResult{" +
                "purchaseToken='" + purchaseToken + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
