/*
 * Holds four fractions that place a label's content within its frame: header width, footer width,
 * content height and content top. Each is a double that stays 0.0 when its key is absent, and no
 * setter checks its range.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:   标签边框和内容位置比例信息
 */
public class LabelLocationRatioInfo implements Serializable {

    /**
     * Gson also accepts the short keys x, w, h and y, mapped in that order to header width, footer
     * width, content height and content top.
     */
    @SerializedName(value = "headerWidthRatio", alternate = "x")
    private double headerWidthRatio;

    @SerializedName(value = "footerWidthRatio", alternate = "w")
    private double footerWidthRatio;

    @SerializedName(value = "contentHeightRatio", alternate = "h")
    private double contentHeightRatio;

    @SerializedName(value = "contentTopRatio", alternate = "y")
    private double contentTopRatio;

    public double getHeaderWidthRatio() {
        return headerWidthRatio;
    }

    public void setHeaderWidthRatio(double headerWidthRatio) {
        this.headerWidthRatio = headerWidthRatio;
    }

    public double getFooterWidthRatio() {
        return footerWidthRatio;
    }

    public void setFooterWidthRatio(double footerWidthRatio) {
        this.footerWidthRatio = footerWidthRatio;
    }

    public double getContentHeightRatio() {
        return contentHeightRatio;
    }

    public void setContentHeightRatio(double contentHeightRatio) {
        this.contentHeightRatio = contentHeightRatio;
    }

    public double getContentTopRatio() {
        return contentTopRatio;
    }

    public void setContentTopRatio(double contentTopRatio) {
        this.contentTopRatio = contentTopRatio;
    }

}
