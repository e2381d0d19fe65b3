package com.landarix.label.model.entity;

/** A tile of the label box home (new label, scan, templates...): id, title and icon resources, and whether it can be used. */
public class Function {
    public int id;
    public int nameRid;
    public int iconRid;
    public boolean enable = true;
}
