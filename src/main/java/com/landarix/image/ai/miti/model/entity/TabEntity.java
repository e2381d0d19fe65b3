/*
 * Holds one tab's int id, its title and a linked NewFeatureEntity, all set through setters. With
 * no constructor, id starts at 0 and the two references start null.
 */
package com.landarix.image.ai.miti.model.entity;

public class TabEntity {

    private int id;

    private String title;

    private NewFeatureEntity newFeatureEntity;

    public int getId() {
        return id;
    }

    public NewFeatureEntity getNewFeatureEntity() {
        return newFeatureEntity;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewFeatureEntity(NewFeatureEntity newFeatureEntity) {
        this.newFeatureEntity = newFeatureEntity;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
