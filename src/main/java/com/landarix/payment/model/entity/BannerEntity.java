/*
 * Holds one banner as plain mutable fields: two identifiers, the image URL, creation and update
 * times kept as unparsed strings, and three copy-writing texts. Every field starts null and stays
 * null until its setter runs, and no setter checks or converts its input.
 */
package com.landarix.payment.model.entity;

import androidx.annotation.NonNull;

public class BannerEntity {
    private String bannerId;
    private String bannerUrl;
    private String createDatetime;
    private String id;
    private String updateDatetime;

    /**
     * The three copy-writing texts are independent slots, with no ordering or length rule enforced
     * here.
     */
    private String  copyWritingOne;

    private String  copyWritingTwo;

    private String  copyWritingThree;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public String getCopyWritingOne() {
        return copyWritingOne;
    }

    public void setCopyWritingOne(String copyWritingOne) {
        this.copyWritingOne = copyWritingOne;
    }

    public String getCopyWritingTwo() {
        return copyWritingTwo;
    }

    public void setCopyWritingTwo(String copyWritingTwo) {
        this.copyWritingTwo = copyWritingTwo;
    }

    public String getCopyWritingThree() {
        return copyWritingThree;
    }

    public void setCopyWritingThree(String copyWritingThree) {
        this.copyWritingThree = copyWritingThree;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the fields in a different order from their declaration and wraps each in single
        // quotes, so an unset field shows as 'null'. With only bannerUrl set, the output begins
        // BannerEntity{createDatetime='null', updateDatetime='null'.
        return "BannerEntity{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", bannerId='" + bannerId + '\'' +
                ", copyWritingOne='" + copyWritingOne + '\'' +
                ", copyWritingTwo='" + copyWritingTwo + '\'' +
                ", copyWritingThree='" + copyWritingThree + '\'' +
                '}';
    }
}
