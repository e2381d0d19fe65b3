/*
 * Describes one filter choice for the image editor: a numeric id taken from the constants, a
 * display name, a preview bitmap, and fields for VIP and remote filters. The static
 * getFilterNameResById maps an id to the message id of its display name and falls back to a
 * default for unknown ids. The ids form two groups, 1–10 and 100–105, and isQuinFilter tests for
 * the second range.
 */
package com.landarix.imgpanel.model.entity;

import android.graphics.Bitmap;

import app.base2.MessageResources;

public class FilterInfo {
    public static final int ID_NONE = 0;
    public static final int ID_COLOR_INVERT = 1;
    public static final int ID_SHARPEN = 2;
    public static final int ID_BILATERAL_BLUR = 3;
    public static final int ID_CROSSHATCH = 4;
    public static final int ID_SATURATION = 5;
    public static final int ID_EMBOSS = 6;
    public static final int ID_HALFTONE = 7;
    public static final int ID_SKETCH = 8;
    public static final int ID_MONOCHROME = 9;
    public static final int ID_SMOOTH_TOON = 10;


    /**
     * Every id in this block lies in [100, 200), so isQuinFilter returns true for it. For example,
     * ID_PET 103 gives true, while ID_SMOOTH_TOON 10 gives false.
     */
    public static final int ID_PORTRAIT = 100;
    public static final int ID_TEXT = 101;
    public static final int ID_AUTO = 102;
    public static final int ID_PET = 103;
    public static final int ID_DRAFT = 104;
    public static final int ID_TEXT_AUGMENTATION = 105;

    /**
     * id 是否落在 [100, 200) 区间
     *
     * @param id the filter id
     */
    public static boolean isQuinFilter(int id) {
        return id >= 100 && id < 200;
    }

    public int id;
    public String nameZh;
    public Bitmap previewBitmap;

    public boolean isVip;
    // 是否为远端滤镜
    public boolean isRemoteFilter;
    // 远端滤镜名
    public String name;

    public String remoteId;
    public RemoteFilterInfo remoteFilterInfo;

    public Bitmap originalBitmap;


    /**
     * Sets only the id and the name; the flags stay false and the bitmaps and remote fields stay
     * null.
     */
    public FilterInfo(int id, String nameZh) {
        this.id = id;
        this.nameZh = nameZh;
    }

    /**
     * Leaves id at 0, which equals ID_NONE.
     */
    public FilterInfo() {
    }

    /**
     * Ids are matched exactly. ID_NONE (0) and any id not listed, such as 11 or 106, all return
     * filterDefault.
     */
    public static int getFilterNameResById(int filterId) {
        switch (filterId) {
            case FilterInfo.ID_COLOR_INVERT:
                return MessageResources.MessageIds.filterColorInvert;
            case FilterInfo.ID_SHARPEN:
                return MessageResources.MessageIds.filterSharpen;
            case FilterInfo.ID_BILATERAL_BLUR:
                return MessageResources.MessageIds.filterBilateralBlur;
            case FilterInfo.ID_CROSSHATCH:
                return MessageResources.MessageIds.filterCrosshatch;
            case FilterInfo.ID_SATURATION:
                return MessageResources.MessageIds.filterSaturation;
            case FilterInfo.ID_EMBOSS:
                return MessageResources.MessageIds.filterEmboss;
            case FilterInfo.ID_HALFTONE:
                return MessageResources.MessageIds.filterHalftone;
            case FilterInfo.ID_SKETCH:
                return MessageResources.MessageIds.filterSketch;
            case FilterInfo.ID_MONOCHROME:
                return MessageResources.MessageIds.filterMonochrome;
            case FilterInfo.ID_SMOOTH_TOON:
                return MessageResources.MessageIds.filterSmoothToon;
            case FilterInfo.ID_PORTRAIT:
                return MessageResources.MessageIds.filterPortrait;
            case FilterInfo.ID_TEXT:
                return MessageResources.MessageIds.filterText;
            case FilterInfo.ID_AUTO:
                return MessageResources.MessageIds.filterAuto;
            case FilterInfo.ID_PET:
                return MessageResources.MessageIds.filterPet;
            case FilterInfo.ID_DRAFT:
                return MessageResources.MessageIds.filterDraft;
            case FilterInfo.ID_TEXT_AUGMENTATION:
                return MessageResources.MessageIds.filterTextAugmentation;
            default:
                return MessageResources.MessageIds.filterDefault;
        }
    }

    @Override
    public String toString() {
        return "FilterInfo{" +
                "id=" + id +
                ", nameZh='" + nameZh + '\'' +
                ", previewBitmap=" + previewBitmap +
                ", isVip=" + isVip +
                ", isRemoteFilter=" + isRemoteFilter +
                ", name='" + name + '\'' +
                ", remoteId='" + remoteId + '\'' +
                ", remoteFilterInfo=" + remoteFilterInfo +
                '}';
    }
}
