package com.landarix.image.ai.common.model.entity;

/** The image drawn from a voice clip; isDefault marks a fallback image that replaced an unsafe result. */
public class AudioGeneratedImageEntity {
    private String imageUrl;
    private boolean isDefault;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsDefault() {
        return isDefault;
    }
}
