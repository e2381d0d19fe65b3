package com.landarix.label.model.entity;

/** A label template: its card (title, thumbnail, scene picture, colours) and the label it opens. */
public class Template {
    public String id;
    public String title;
    public String thumbImgUrl;
    public String sceneImgUrl;
    public String bgColorStr;
    public String textColorStr;
    public Label label;
}
