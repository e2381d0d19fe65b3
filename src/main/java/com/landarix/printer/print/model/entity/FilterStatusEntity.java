/*
 * Holds four string switch flags and reports each one as enabled only when it equals ENABLE, the
 * string "1".
 */
package com.landarix.printer.print.model.entity;

import android.text.TextUtils;

public class FilterStatusEntity {

    public static final String ENABLE = "1";
    public static final String DISABLE = "0";
    public String Text;
    public String Port;
    public String Auto;
    public String Pet;

    /**
     * TextUtils.equals returns false when the flag is null, because ENABLE is non-null, so an
     * unset flag reads as disabled.
     */
    public boolean textIsEnable() {
        return TextUtils.equals(ENABLE, Text);
    }

    public boolean portIsEnable() {
        return TextUtils.equals(ENABLE, Port);
    }

    public boolean autoIsEnable() {
        return TextUtils.equals(ENABLE, Auto);
    }

    public boolean petIsEnable() {
        return TextUtils.equals(ENABLE, Pet);
    }

}
