/*
 * Gson-mapped sticker group: name comes from the seriesName key and iconUrl from thumbnailUrl.
 * stickerList holds the group's Sticker objects, and toString prints the whole list.
 */
package com.landarix.note.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 贴纸分组
 */
public class StickerGroup {
    public final static String HOT = "HOT";
    @SerializedName("id")
    public String id;
    @SerializedName("seriesName")
    public String name;
    @SerializedName("thumbnailUrl")
    public String iconUrl;
    public List<Sticker> stickerList;

    @Override
    public String toString() {
        return "StickerGroup{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", stickerList=" + stickerList +
                '}';
    }
}
