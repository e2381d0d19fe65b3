/*
 * Describes one entry of a function grid by its string and drawable resource ids, a new-item flag
 * and a span count that defaults to one.
 */
package com.landarix.selvolia.model.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 功能项
 */
public class Function {
    public boolean isNew;
    public int spanCount = 1;
    public @StringRes int nameRid;
    public @DrawableRes int coverRid;

    public Function(int name, int cover) {
        this.nameRid = name;
        this.coverRid = cover;
    }
}
