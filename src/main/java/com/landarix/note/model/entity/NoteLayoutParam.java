package com.landarix.note.model.entity;

/**
 * Where a note element sits on the page: its centre, its size and its rotation in degrees, as the element view
 * reports it to the editor.
 */
public class NoteLayoutParam
{

    public Float centerX;

    public Float centerY;

    public Float width;

    public Float height;

    public float degree;
}
