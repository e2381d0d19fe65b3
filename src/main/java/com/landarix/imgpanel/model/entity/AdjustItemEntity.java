package com.landarix.imgpanel.model.entity;

/** One entry of the adjust screen's tool list: its type, label and icon. */
public class AdjustItemEntity {

    public int itemId;
    public String name;
    public int iconRid;

    public AdjustItemEntity(int itemId, String name, int iconRid) {
        this.itemId = itemId;
        this.name = name;
        this.iconRid = iconRid;
    }
}
