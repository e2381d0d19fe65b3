package com.landarix.payment.model.entity;

/**
 * Pairs two int values, nameRid and iconRid, stored as given with no checks.
 */
public class BenefitsItem {
    private int nameRid;

    private int iconRid;

    public BenefitsItem(int nameRid, int iconRid) {
        this.nameRid = nameRid;
        this.iconRid = iconRid;
    }

    public int getIconRid() {
        return iconRid;
    }

    public int getNameRid() {
        return nameRid;
    }

    public void setIconRid(int iconRid) {
        this.iconRid = iconRid;
    }

    public void setNameRid(int nameRid) {
        this.nameRid = nameRid;
    }
}
