package com.landarix.image.ai.iti.model.entity;

/**
 * A style of the image-to-image screens. size is the style's crop ratio ("3:4", empty for any);
 * nearSize keeps the last chosen style's ratio for a style that has none. isRefresh marks the
 * selected style whose result can be generated again.
 */
public class ITIStyleEntity {
    private String id;
    private String name;
    private String size;
    private String nearSize;
    private String descText;
    private String previewUrl;
    private String effectImageUrl;
    private Double credits;
    private boolean isRefresh;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getNearSize() {
        return nearSize;
    }

    public void setNearSize(String nearSize) {
        this.nearSize = nearSize;
    }

    public String getDescText() {
        return descText;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getEffectImageUrl() {
        return effectImageUrl;
    }

    /** A style without a price reads as 0 credits. */
    public double getCredits() {
        return credits == null ? 0 : credits;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
