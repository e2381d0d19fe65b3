package com.landarix.payment.model.entity;

/**
 * A benefit's icon (drawable id) and name (string id), in the order the benefits list passes them.
 */
public class BenefitsItem {
    private int nameRid;

    private int iconRid;

    public BenefitsItem(int iconRid, int nameRid) {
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
