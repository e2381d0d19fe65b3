/*
 * Label element holding an image file path, created with entity type 2.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.entity;

public class LabelImageEntity extends LabelEntity {
    private String imagePath;
    public LabelImageEntity() {
        super(2);
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
