package com.landarix.material.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A hot search word (a material label) shown on the search page.
 */
public class HotSearch {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
