package com.landarix.compat.model.entity.labelbox;

/** A local image of an old label-box label, kept as the path of its file. */
public class LabelImageEntity {
    public String imagePath;
}
