/*
 * Gson model for one material group: its cover, name, description, collection state, links and
 * nested themes and materials. It is not Parcelable, so CollectionActivity passes only its id to
 * the detail screen.
 */
package com.landarix.education.enlightenment.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 素材分组
 */
public class MaterialGroup {
    public String id;

    public boolean isCollected;
    public boolean isShowPurchaseHint;

    @SerializedName("imgUrl")
    public String coverUrl;
    @SerializedName("materialName")
    public String name;
    public String description;

    /**
     * Count sent by the server, kept separate from materialList, whose size may differ.
     */
    @SerializedName("materialNum")
    public int materialCount;

    public String diyContentUrl;
    public String purchaseUrl; //购买的Url

    public List<MaterialTheme> themeList;
    public List<Material> materialList;

}
