package com.landarix.image.multi.model.entity;

/** A collage template: the page ratio and the block layout the photos are laid into. */
public class Template {
    public final Ratio ratio;
    public final Layout layout;

    public Template(Ratio ratio, Layout layout) {
        this.ratio = ratio;
        this.layout = layout;
    }
}
