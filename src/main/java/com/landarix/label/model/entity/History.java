package com.landarix.label.model.entity;

import android.graphics.Bitmap;

import com.landarix.basiclib.util.IdGenerator;

/**
 * One saved or printed label of the label box. A new history gets a fresh id and the time it was made; histories
 * of the older store use their creation time as id.
 */
public class History {
    public String id;
    public Type type;
    public PrinterType printerType;
    public long createTime;
    /** The thumbnail, loaded from the file stored under the id. */
    public Bitmap thumbBitmap;

    public History(Type type, PrinterType printerType) {
        this.id = IdGenerator.newId();
        this.type = type;
        this.printerType = printerType;
        this.createTime = System.currentTimeMillis();
    }

    public enum Type {
        SAVE,
        PRINT
    }

    public enum PrinterType {
        LABEL,
        INCH_2,
        INCH_3,
        INCH_4
    }
}
