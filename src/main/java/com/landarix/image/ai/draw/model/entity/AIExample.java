/*
 * Holds one example record as a plain mutable bean: an image URL with a remark, state and
 * timestamps. Setters store values unchanged, getters return them without defaults, and toString
 * prints all seven fields.
 */
package com.landarix.image.ai.draw.model.entity;

import androidx.annotation.NonNull;

public class AIExample {
    private String createDatetime;
    /**
     * Boxed like state below, so both are null until set and need a null check before unboxing.
     */
    private Integer deleted;
    private String id;
    /**
     * Kept as a plain string; nothing here checks that it is a valid URL.
     */
    private String imageUrl;
    private String remark;
    private Integer state;
    private String updateDatetime;

    public String getCreateDatetime() {
        return createDatetime;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getState() {
        return state;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as the text null, and remark is printed after state rather than in
        // declaration order.
        return "AIExample{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", state=" + state +
                ", remark='" + remark + '\'' +
                ", deleted=" + deleted +
                '}';
    }
}
