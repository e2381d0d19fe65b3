/*
 * Holds one entry for a module list: an id, a drawable icon, and a name and description given
 * either as string resource ids or as literal strings. The string constructors zero both resource
 * ids, which is the signal to use the literal strings. isNewHint and isHot are display flags, and
 * only the six-argument constructor can set isHot.
 */
package com.landarix.image.common.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.DrawableRes;

public class ModuleItem {

    public int id;

    @DrawableRes
    public int icon;

    @StringRes
    public int name;

    @StringRes
    public int desc;

    // name和desc为0时，直接使用string
    public String nameStr;
    public String descStr;

    public boolean isNewHint;

    public boolean isHot;

    /**
     * Resource-id form: both literal strings are null, and isHot stays false.
     */
    public ModuleItem(int id, int icon, int name, int desc, boolean isNewHint) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.desc = desc;
        this.isNewHint = isNewHint;

        nameStr = null;
        descStr = null;
    }


    /**
     * The desc parameter is a String here and is stored in descStr; isHot stays false.
     */
    public ModuleItem(int id, int icon, String nameStr, String desc, boolean isNewHint) {
        this.id = id;
        this.icon = icon;
        this.name = 0;
        this.desc = 0;
        this.isNewHint = isNewHint;

        this.nameStr = nameStr;
        this.descStr = desc;
    }

    public ModuleItem(int id, int icon, String nameStr, String desc, boolean isNewHint, boolean isHot) {
        this.id = id;
        this.icon = icon;
        this.name = 0;
        this.desc = 0;
        this.isNewHint = isNewHint;

        this.nameStr = nameStr;
        this.descStr = desc;
        this.isHot = isHot;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the resource ids only, so for items built from strings it shows name=0 and
        // desc=0.
        return "ModuleItem{" +
                "icon=" + icon +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", isNewHint=" + isNewHint +
                '}';
    }
}
