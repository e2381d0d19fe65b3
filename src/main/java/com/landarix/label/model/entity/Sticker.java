package com.landarix.label.model.entity;

/** A sticker of the sticker panel. */
public class Sticker {
    public String id;
    public String imgUrl;
}
