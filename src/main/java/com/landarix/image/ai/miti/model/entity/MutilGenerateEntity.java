/*
 * Carries the result of a multi-image generation: a list of image URLs and the style id they were
 * made with. Both are filled through setters and printed by toString.
 */
package com.landarix.image.ai.miti.model.entity;

import java.util.List;

import androidx.annotation.NonNull;

public class MutilGenerateEntity {

    /**
     * There is no constructor, so this and styleId stay null until their setters are called.
     */
    private List<String> imageUrls;
    private String styleId;

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    @NonNull
    @Override
    public String toString() {
        return "MutilGenerateEntity{" +
                "imageUrls=" + imageUrls +
                ", styleId='" + styleId + '\'' +
                '}';
    }
}
