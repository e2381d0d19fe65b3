/*
 * Pairs an int type with a credits amount held as a boxed Double. Type defaults to 0, while
 * credits stays null until set, so unboxing it before it is set throws.
 */
package com.landarix.image.ai.common.model.entity;

import androidx.annotation.NonNull;

public class StyleCredits {

    private int type;
    private Double credits;

    public Double getCredits() {
        return credits;
    }

    public int getType() {
        return type;
    }

    public void setCredits(Double credits) {
        this.credits = credits;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public @NonNull String toString() {
        return "StyleCredits{" +
                "type=" + type +
                ", credits=" + credits +
                '}';
    }
}
