package com.landarix.lw.model.entity;

import Rs.k_2;
import Rs.l_2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final public class LWStickerGroup {
    @l_2
    @SerializedName("id")
    private String id;
    @l_2
    @SerializedName("name")
    private String name;
    @l_2
    private List<LWSticker> stickerList;

    @l_2
    public final String getId() {
        return this.id;
    }

    public final void setId(@l_2 String id) {
        this.id = id;
    }

    @l_2
    public final String getName() {
        return this.name;
    }

    public final void setName(@l_2 String name) {
        this.name = name;
    }

    @l_2
    public final List<LWSticker> getStickerList() {
        return this.stickerList;
    }

    public final void setStickerList(@l_2 List<LWSticker> stickerList) {
        this.stickerList = stickerList;
    }

    /**
     * Labels itself "StickerGroup" and prints the list through each element's toString.
     */
    @Override
    @k_2
    public String toString() {
        return "StickerGroup(id=" + this.id + ", name=" + this.name + ", stickerList=" + this.stickerList + ')';
    }
}
