/*
 * Position, size and rotation of an element; the boxed fields may be null.
 */
package com.landarix.image.tattoo.note.model.entity;

public class LandaNiaLayoutParam
{

    public Float centerX;

    public Float centerY;

    public Float width;

    public Float height;

    public float degree;
}
