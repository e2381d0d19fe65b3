package com.landarix.printer.guide.model.entity;

import annotation.LayoutRes;
import annotation.ResourceRef;

/**
 * Holds an image resource id and a text resource id, stored as given.
 */
public class LoadPaper {
    public int imgRid;

    public int textRid;

    public LoadPaper(@ResourceRef int imgRid, @LayoutRes int textRid) {
        this.imgRid = imgRid;
        this.textRid = textRid;
    }
}
