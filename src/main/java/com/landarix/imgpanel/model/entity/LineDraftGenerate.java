/*
 * Holds one generated line-drawing result: a record id, the generated image URL, creation and
 * update times kept as unparsed strings, user and task ids, and a content flag. It is a plain
 * getter/setter bean with no Parcelable support and no validation, so each field holds whatever
 * was last set, or null.
 */
package com.landarix.imgpanel.model.entity;

import androidx.annotation.NonNull;

/**
 * @title: Runware生成线描图
 */
public class LineDraftGenerate {
    private String id;
    /**
     * 生成的图片url
     */
    private String imageUrl;
    private String createDatetime;

    private String updateDatetime;
    private String userId;
    private String taskId;
    /**
     * Boxed Integer, so it is null until set; callers must check it before unboxing to int.
     */
    private Integer nsfwContent;

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getNsfwContent() {
        return nsfwContent;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNsfwContent(Integer nsfwContent) {
        this.nsfwContent = nsfwContent;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the timestamps first, so the output order differs from the order the fields are
        // declared.
        return "LineDraftGenerate{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", nsfwContent=" + nsfwContent +
                '}';
    }
}
