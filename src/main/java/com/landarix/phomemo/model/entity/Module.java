/*
 * Describes one module entry: a label given either as a string resource id or as a literal name,
 * an icon resource, an optional lottieRid raw resource, a route path and a click event id. Four
 * constructors cover these variants. Each one sets every final field, leaving lottieRid at 0 when
 * none is passed.
 */
package com.landarix.phomemo.model.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

public final class Module {
    @StringRes
    public final int nameRid;

    /**
     * Only the String constructor sets this; the others leave it null. That constructor in turn
     * leaves nameRid at 0.
     */
    public String name; // 直接展示 name

    @DrawableRes
    public final int iconRid;

    @RawRes
    public final int lottieRid;

    public final String routePath;

    /**
     * No constructor sets this, so it starts false and changes only by direct assignment
     * afterwards.
     */
    public boolean isNewHint;

    public boolean isHot;

    public final String clickEventId;

    //普通模块
    public Module(int nameRid, int iconRid, String routePath, String clickEventId) {
        this.nameRid = nameRid;
        this.iconRid = iconRid;
        this.routePath = routePath;
        this.clickEventId = clickEventId;
        isHot = false;
        this.lottieRid = 0;
    }

    // 直接展示 name
    public Module(String name, int iconRid, String routePath, String clickEventId) {
        // isHot is not assigned here, so it keeps Java's default of false, matching the explicit
        // false in the other constructors.
        this.nameRid = 0;
        this.name = name;
        this.iconRid = iconRid;
        this.routePath = routePath;
        this.clickEventId = clickEventId;
        this.lottieRid = 0;
    }

    //动画模块
    public Module(int nameRid, int iconRid, int lottieRid, String routePath, String clickEventId) {
        this.nameRid = nameRid;
        this.iconRid = iconRid;
        this.routePath = routePath;
        this.clickEventId = clickEventId;
        isHot = false;
        this.lottieRid = lottieRid;
    }

    //热点模块
    public Module(int nameRid, int iconRid, String routePath, String clickEventId, boolean hot) {
        this.nameRid = nameRid;
        this.iconRid = iconRid;
        this.routePath = routePath;
        this.clickEventId = clickEventId;
        isHot = hot;
        this.lottieRid = 0;
    }
}
