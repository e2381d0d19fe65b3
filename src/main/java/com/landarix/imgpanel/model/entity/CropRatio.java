/*
 * Holds a crop aspect ratio as width and height weights plus an icon resource id, and maps the
 * weight pair to its display label.
 */
package com.landarix.imgpanel.model.entity;

public class CropRatio {

    public int widthWeight;
    public int heightWeight;
    public int iconRid;

    public CropRatio(int widthWeight, int heightWeight, int iconRid) {
        this.widthWeight = widthWeight;
        this.heightWeight = heightWeight;
        this.iconRid = iconRid;
    }

    /**
     * Pairs are matched exactly, so 2,2 is not treated as 1:1. The pairs 0,0 and -1,-1 get their
     * own text labels, and any pair not listed, such as 2,3, falls through to 16:9.
     */
    public String getCropType()  {
        if (widthWeight == 0 && heightWeight == 0) {
            return "原始";
        }
        if (widthWeight == -1 && heightWeight == -1) {
            return "自由";
        }
        if (widthWeight == 1 && heightWeight == 1) {
            return "1:1";
        }
        if (widthWeight == 3 && heightWeight == 4) {
            return "3:4";
        }
        if (widthWeight == 4 && heightWeight == 3) {
            return "4:3";
        }
        if (widthWeight == 9 && heightWeight == 16) {
            return "9:16";
        }
        return "16:9";
    }

}
