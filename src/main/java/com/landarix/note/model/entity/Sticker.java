/*
 * Gson-mapped sticker entry: url comes from the imageUrl key and groupId from seriesId, and state
 * starts at NORMAL for each new instance.
 */
package com.landarix.note.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 贴纸
 */
public class Sticker {
    @SerializedName("id")
    public String id;
    @SerializedName("imageUrl")
    public String url;
    @SerializedName("seriesId")
    public String groupId;
    public boolean isVip;
    public boolean isCollect;
    public STATE state = STATE.NORMAL;

    public enum STATE {
        NORMAL, DOWNLOADING, DOWNLOADED
    }
}
