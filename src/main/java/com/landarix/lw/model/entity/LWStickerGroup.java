/*
 * Holds a group's id, name and list of LWSticker entries as a mutable bean whose fields may all be
 * null, with plain getters, setters and a toString.
 */
package com.landarix.lw.model.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final public class LWStickerGroup {
    @Nullable
    @SerializedName("id")
    private String id;
    @Nullable
    @SerializedName("name")
    private String name;
    /**
     * This field has no SerializedName, so under Gson's default naming policy it maps to the JSON
     * key stickerList, and renaming the field changes that key.
     */
    @Nullable
    private List<LWSticker> stickerList;

    @Nullable
    public final String getId() {
        return this.id;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final List<LWSticker> getStickerList() {
        return this.stickerList;
    }

    public final void setStickerList(@Nullable List<LWSticker> stickerList) {
        this.stickerList = stickerList;
    }

    @Override
    @NotNull
    public String toString() {
        // The list prints through its own toString, so each LWSticker's format shows here, and any
        // null field prints as null.
        return "StickerGroup(id=" + this.id + ", name=" + this.name + ", stickerList=" + this.stickerList + ')';
    }
}
