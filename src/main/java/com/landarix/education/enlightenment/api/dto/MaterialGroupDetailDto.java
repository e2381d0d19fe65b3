package com.landarix.education.enlightenment.api.dto;

import com.google.gson.annotations.SerializedName;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;

import java.util.List;

/**
 * Answer of the enlightenment material-details call: the group with its materials and groups recommended beside it.
 */
public class MaterialGroupDetailDto {
    @SerializedName("detail")
    public MaterialGroup detail;

    @SerializedName("recommendList")
    public List<MaterialGroup> recommendList;

    public MaterialGroup getDetail() {
        return detail;
    }
}
