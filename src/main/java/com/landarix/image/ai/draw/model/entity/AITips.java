/*
 * Holds one tip record as a plain mutable bean: its text content with state, a deletion flag and
 * timestamps. Setters store values as given, and getters apply no defaults.
 */
package com.landarix.image.ai.draw.model.entity;

import androidx.annotation.NonNull;

public class AITips {
    private String content;
    /**
     * Timestamps are plain strings and are never parsed here.
     */
    private String createDatetime;
    /**
     * deleted and state are boxed, so they read null until set and must be null-checked before
     * unboxing.
     */
    private Integer deleted;
    private String id;
    private Integer state;
    private String updateDatetime;

    public String getContent() {
        return content;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public String getId() {
        return id;
    }

    public Integer getState() {
        return state;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as the text null, and content is printed after id rather than in
        // declaration order.
        return "AITips{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", state=" + state +
                ", deleted=" + deleted +
                '}';
    }
}
