/*
 * Plain data holder for one label frame, with its name, several image URLs and a nested Scale of
 * four floats.
 */
package com.landarix.label.api.dto;

public class FrameDto {
    public String labelFrameId;
    public String labelFrameName;
    public String thumbUrl;
    public String headerImgUrl;
    public String footerImgUrl;
    public String fillImgUrl;
    public Scale scale;

    public static class Scale {
        public float w;
        public float h;
        public float x;
        public float y;
    }
}
