/*
 * Holds one cue-word record as a plain mutable bean. Every field starts null, each setter stores
 * its argument unchanged, and each getter returns the stored value with no default. toString lists
 * all eight fields in its own order.
 */
package com.landarix.image.ai.draw.model.entity;

import androidx.annotation.NonNull;

public class AICueWord {
    private String categoryId;
    /**
     * Dates are kept as raw strings, and no parsing happens in this class.
     */
    private String createDatetime;
    private String cueWord;
    /**
     * deleted, sort and state are boxed Integers, so they read as null until set, and unboxing
     * them without a null check throws NullPointerException.
     */
    private Integer deleted;
    private String id;
    private Integer sort;
    private Integer state;
    private String updateDatetime;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getCueWord() {
        return cueWord;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public String getId() {
        return id;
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

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setCueWord(String cueWord) {
        this.cueWord = cueWord;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public void setId(String id) {
        this.id = id;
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
        // String concatenation prints null fields as the word null instead of throwing, so
        // toString works on a partly filled object.
        return "AICueWord{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", cueWord='" + cueWord + '\'' +
                ", sort=" + sort +
                ", state=" + state +
                ", deleted=" + deleted +
                '}';
    }
}
