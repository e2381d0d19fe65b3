/*
 * Carries a text-to-image result as a count plus a list of strings. The count is not checked
 * against the list size, and the list is stored by reference.
 */
package com.landarix.image.ai.draw.model.entity;

import java.util.List;

import androidx.annotation.NonNull;

public class AITextToImage {
    private int quantity;
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @NonNull
    @Override
    public String toString() {
        return "AITextToImage{" +
                "quantity=" + quantity +
                ", list=" + list +
                '}';
    }
}
