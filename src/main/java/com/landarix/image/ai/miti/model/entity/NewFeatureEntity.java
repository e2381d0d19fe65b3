package com.landarix.image.ai.miti.model.entity;

/** The new-feature card of the AI style guide: title, description and picture. */
public class NewFeatureEntity {
    private String title;
    private String desc;
    private int imageResourceId;

    public NewFeatureEntity(String title, String desc, int imageResourceId) {
        this.title = title;
        this.desc = desc;
        this.imageResourceId = imageResourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }
}
