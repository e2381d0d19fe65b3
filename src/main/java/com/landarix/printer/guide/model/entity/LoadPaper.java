/*
 * Holds an image resource id and a text resource id, both set through the constructor.
 */
package com.landarix.printer.guide.model.entity;

import androidx.annotation.LayoutRes;
import androidx.annotation.AnyRes;

public class LoadPaper {
    public int imgRid;

    public int textRid;

    public LoadPaper(@AnyRes int imgRid, @LayoutRes int textRid) {
        this.imgRid = imgRid;
        this.textRid = textRid;
    }
}
