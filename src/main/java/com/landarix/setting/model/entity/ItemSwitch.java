/*
 * Mutable pair of a title and an on/off state. The state is read with isOpen and written with
 * setOpen, and toString renders both fields on one line.
 */
package com.landarix.setting.model.entity;

import androidx.annotation.NonNull;

public class ItemSwitch {
    private String title;
    private boolean isOpen;

    public ItemSwitch(String title, boolean isOpen) {
        this.title = title;
        this.isOpen = isOpen;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    @NonNull
    public String toString() {
        // Produces, for example, ItemSwitch{title='Wi-Fi', isOpen=true}.
        return "ItemSwitch{" +
                "title='" + title + '\'' +
                ", isOpen=" + isOpen +
                '}';
    }
}
