/*
 * Holds one crop aspect option as width and height weights plus an icon resource, and turns the
 * weights into a label: 0,0 gives 原始 and -1,-1 gives 自由.
 */
package com.landarix.basicres.model.entity;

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
     * Pairs are checked in order, and any pair not listed, such as 2 and 3, reaches the last
     * branch and gets 16:9, just as 16 and 9 do.
     */
    public String getCropType(){
        if (widthWeight == 0 && heightWeight == 0)
            return "原始";

        if (widthWeight == -1 && heightWeight == -1)
            return "自由";

        if (widthWeight == 1 && heightWeight == 1)
            return "1:1";

        if (widthWeight == 3 && heightWeight == 4)
            return "3:4";

        if (widthWeight == 4 && heightWeight == 3)
            return "4:3";

        if (widthWeight == 9 && heightWeight == 16)
            return "9:16";
        else {
            //　16:9
            return "16:9";
        }
    }
}
