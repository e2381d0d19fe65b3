/*
 * Groups a list of BannerEntity objects with the response's own id, language id, times as strings
 * and a defaultItem number. All fields are mutable and start null.
 */
package com.landarix.payment.model.entity;

import java.util.List;

import androidx.annotation.NonNull;

public class BannerResponse {
    private String createDatetime;
    private String updateDatetime;
    private String id;
    private String langId;
    /**
     * Boxed, so it can be null; unboxing a null value into an int throws NullPointerException.
     */
    private Integer defaultItem;
    private List<BannerEntity> bannerImageList;

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public Integer getDefaultItem() {
        return defaultItem;
    }

    public void setDefaultItem(Integer defaultItem) {
        this.defaultItem = defaultItem;
    }

    /**
     * Returns the stored list reference itself, so changes made through it change this object's
     * list.
     */
    public List<BannerEntity> getBannerImageList() {
        return bannerImageList;
    }

    public void setBannerImageList(List<BannerEntity> bannerImageList) {
        this.bannerImageList = bannerImageList;
    }

    @NonNull
    @Override
    public String toString() {
        // The list part is built by the list's own toString, which prints each BannerEntity
        // through its toString, or prints the word null if no list was set.
        return "BannerResponse{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", langId=" + langId +
                ", defaultItem=" + defaultItem +
                ", bannerImageList=" + bannerImageList +
                '}';
    }
}
