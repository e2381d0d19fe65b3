/*
 * Four layout ratios that Gson reads either under their full names or under the short keys h, y, w
 * and x; a key absent from the JSON leaves its ratio at 0.0.
 */
package com.landarix.compat.model.entity.labelbox;

import com.google.gson.annotations.SerializedName;

public class LabelLocationRatioInfo {
    @SerializedName(value = "contentHeightRatio", alternate = "h")
    public double contentHeightRatio;
    @SerializedName(value = "contentTopRatio", alternate = "y")
    public double contentTopRatio;
    @SerializedName(value = "footerWidthRatio", alternate = "w")
    public double footerWidthRatio;
    @SerializedName(value = "headerWidthRatio", alternate = "x")
    public double headerWidthRatio;
}
