/*
 * Pairs a bubble id with the drawable resource that draws it; ID_NONE reserves 0 as an id.
 */
package com.landarix.note.model.entity;

import androidx.annotation.DrawableRes;

/**
 * 文本气泡
 */
public class TextBubble {
    public static final int ID_NONE = 0;

    public int id;
    @DrawableRes
    public int drawableRid;

    public TextBubble(int id, @DrawableRes int drawableRid) {
        this.id = id;
        this.drawableRid = drawableRid;
    }
}
