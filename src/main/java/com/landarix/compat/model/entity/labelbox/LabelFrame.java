/*
 * Gson model of a label's header and footer frame: three image URLs plus ratio info read from
 * either labelLocationRatioInfo or scale.
 */
package com.landarix.compat.model.entity.labelbox;

import com.google.gson.annotations.SerializedName;

public class LabelFrame {
    @SerializedName(value = "labelLocationRatioInfo", alternate = "scale")
    public LabelLocationRatioInfo labelLocationRatioInfo;
    public String fillImgUrl;
    public String footerImgUrl;
    public String headerImgUrl;
}
