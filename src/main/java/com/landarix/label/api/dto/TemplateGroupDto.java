/*
 * Plain data holders for a named group of label templates. Each LabelDto gives a label's size,
 * direction, alignment, frame, colors and a list of ElementInfo controls. Each ElementInfo carries
 * text settings or image settings, chosen by its type string.
 */
package com.landarix.label.api.dto;

import java.util.ArrayList;

public class TemplateGroupDto {
    public String labelGroupName;
    public ArrayList<LabelDto> labelList;

    public static class LabelDto {
        /**
         * The related fields are plain strings, so these constants are not enforced, and any value
         * received is stored as it is.
         */
        public static final String LEFT = "left";
        public static final String RIGHT = "right";
        public static final String CENTER = "center";
        public static final String HORIZONTAL = "horizontal";
        public static final String VERTICAL = "vertical";

        //模板ID
        public String labelId;
        //模板说明
        public String desc;
        //模板预览图
        public String imgUrl;
        //模板底图
        public String bigImgUrl;
        //标签宽度
        public float labelWidth;
        //标签高度
        public float labelHeight;
        //打印方向
        public String printDirection;
        /**
         * Stored as a raw string, with no check against the constants above.
         */
        public String alignment;
        //标签框
        public FrameDto labelFrame;
        //字体颜色
        public String labelFontColor;
        //背景颜色
        public String labelBackgroundColor;
        //标签是否自动变长
        public boolean isAutoLength;
        //控件
        public ArrayList<ElementInfo> elementInfos;
        //是否折叠
        public boolean fold;
    }

    public static class ElementInfo {
        /**
         * Every element has both info fields. type is the only marker of which one applies, and
         * nothing here keeps the other null.
         */
        public static final String TYPE_IMAGE = "image";
        public static final String TYPE_TEXT = "textLabel";
        //控件类型，目前控件类型只有image（图片）和textLabel（文字）
        public String type;
        public TextInfo textLabelInfo;
        public ImageInfo imageInfo;
    }

    public static class TextInfo {
        //文本内容
        public String text;
        //字体样式名
        public String font;
        //字体ID
        public String fontId;
        //字号
        public float pointSize;
        //行间距
        public float lineSpacing;
        //字间距
        public float letterSpacing;
        //是否加粗
        public boolean isBold;
        //是否倾斜
        public boolean isTilt;
        //是否有下划线
        public boolean isUnderline;
    }

    public static class ImageInfo {
        /**
         * Defaults to 1, so an element with no scale value counts as unscaled, as long as the
         * parser keeps field initializers.
         */
        public float scale = 1;
        //主要显示的图片的位置
        public String labelStickerUrl;
    }
}
