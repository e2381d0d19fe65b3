/*
 * Pairs a minute count with the string resource that labels it; the constructor takes the resource
 * id first.
 */
package com.landarix.printer.connect.model.entity;

import androidx.annotation.StringRes;

public class PowerOffTime {

    public int minute;

    @StringRes
    public int strRid;

    public PowerOffTime(int strRid, int minute) {
        this.strRid = strRid;
        this.minute = minute;
    }
}
