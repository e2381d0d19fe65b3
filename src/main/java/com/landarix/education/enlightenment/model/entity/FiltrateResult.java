/*
 * Gson target for a filter response: the material types plus the recommended material groups read
 * from "recommendList".
 */
package com.landarix.education.enlightenment.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 筛选结果
 */
public class FiltrateResult {

    /**
     * With no SerializedName, Gson maps this field from the "typeList" key.
     */
    public List<MaterialType> typeList;
    @SerializedName("recommendList")
    public List<MaterialGroup> recommendationList;

}
