package com.landarix.image.ai.common.model.entity;

import com.landarix.login.model.entity.CreditAccount;

/**
 * What one AI request would spend: the credits of one result, how many results, and the account to draw them from.
 */
public class CreditsParams {

    private final int quantity;
    private final double credits;
    private final CreditAccount creditAccount;

    public CreditsParams(int quantity, double credits, CreditAccount creditAccount) {
        this.quantity = quantity;
        this.credits = credits;
        this.creditAccount = creditAccount;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getCredits() {
        return credits;
    }

    public CreditAccount getCreditAccount() {
        return creditAccount;
    }

    @Override
    public String toString() {
        return "CreditsParams{quantity=" + quantity + ", credits=" + credits + ", creditAccount=" + creditAccount + '}';
    }
}
