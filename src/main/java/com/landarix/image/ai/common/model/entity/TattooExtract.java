/*
 * Plain mutable bean for one record: two timestamps, three ids, an image URL and an nsfwContent
 * value. Every field is a string except nsfwContent, a nullable Integer. Accessors pass values
 * through unchanged, and toString lists all seven fields.
 */
package com.landarix.image.ai.common.model.entity;

import androidx.annotation.NonNull;

public class TattooExtract {

    /**
     * Timestamps stay raw strings and are never parsed or checked here, so any ordering or date
     * math has to parse them at the call site.
     */
    private String createDatetime;
    private String updateDatetime; //更新时间
    private String id;
    private String userId; //用户id
    private String taskId;
    private String imageUrl; //图片url
    /**
     * Boxed, so a missing value stays null, and unboxing it into an int would throw.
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

    @Override
    public @NonNull String toString() {
        // String fields are wrapped in single quotes and nsfwContent is not, so a null id prints
        // as id='null' while a null nsfwContent prints as bare null.
        return "TattooExtract{" +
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
