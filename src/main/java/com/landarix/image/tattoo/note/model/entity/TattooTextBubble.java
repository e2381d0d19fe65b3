/*
 * Pairs a bubble id with an Android resource id for its drawable; both are set at construction but
 * stay public and mutable.
 */
package com.landarix.image.tattoo.note.model.entity;

import androidx.annotation.AnyRes;

public class TattooTextBubble
{

    public final static int ID_NONE = 0;


    public int id;

    @AnyRes
    public int drawableRid;


    public TattooTextBubble(int id, @AnyRes int drawableRid)
    {
        this.id = id;
        this.drawableRid = drawableRid;
    }
}
