/*
 * Holds one feedback option as a plain mutable bean with no defaults or validation: a name with
 * sort order, state and timestamps. Setters store values as given, and toString prints all seven
 * fields.
 */
package com.landarix.image.ai.draw.model.entity;

import androidx.annotation.NonNull;

public class AIFeedback {
    /**
     * Timestamps stay strings; this class neither parses nor compares them.
     */
    private String createDatetime;
    private Integer deleted;
    private String id;
    private String optionName;
    /**
     * sort, state and deleted are boxed Integers, so each reads null until set, and unboxing one
     * unchecked throws NullPointerException.
     */
    private Integer sort;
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

    public String getOptionName() {
        return optionName;
    }

    public Integer getSort() {
        return sort;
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

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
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
        // Concatenation turns null fields into the text null, so this works on a partly filled
        // object.
        return "AIFeedback{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", optionName='" + optionName + '\'' +
                ", sort=" + sort +
                ", state=" + state +
                ", deleted=" + deleted +
                '}';
    }
}
