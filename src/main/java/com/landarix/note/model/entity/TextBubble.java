package com.landarix.note.model.entity;

import m.v_2;

/**
 * 文本气泡
 */
public class TextBubble {
    public static final int ID_NONE = 0;

    public int id;
    @v_2
    public int drawableRid;

    /**
     * Both values are stored as given, with no checks.
     */
    public TextBubble(int id, @v_2 int drawableRid) {
        this.id = id;
        this.drawableRid = drawableRid;
    }
}
