package com.landarix.printer.print.model.entity;

/** One part of a printed page the user can switch on or off (a disabled part is always printed). */
public class PrintContent {
    public final int nameRid;
    public final boolean isEnable;
    public boolean isSelected = true;

    public PrintContent(int nameRid, boolean isEnable) {
        this.nameRid = nameRid;
        this.isEnable = isEnable;
    }
}
