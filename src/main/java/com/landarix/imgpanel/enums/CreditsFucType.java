/*
 * Lists the features that consume credits, each with a fixed integer code for storage or transport
 * and a display description, and maps a code back to its constant.
 */
package com.landarix.imgpanel.enums;

public enum CreditsFucType {
    AI_DRAWING(1, "AI绘画"),
    AI_TATTOO(2, "AI纹身"),
    AI_STICKER(3, "AI贴纸"),
    AI_FILTER(4, "AI滤镜"),
    IMAGE_TATTOO(5, "图片生成纹身"),
    CREATIVE_STICKER(6, "创意图贴"),
    LINE_ART(7, "转线稿"),
    TATTOO_EXTRACTION(8, "纹身提取"),
    AI_BLENDING(9, "AI融合"),
    TATTOO_COMPOSITION(10, "纹身合成"),
    VOICE_TO_IMAGE(11, "语音生图"),
    MAGIC_VOICE(12, "魔法语音");

    private final int code;

    private final String description;

    CreditsFucType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Linear scan over values(); codes 1 to 12 are unique, so any other code, e.g. 0, throws
     * IllegalArgumentException instead of returning null.
     */
    public static CreditsFucType fromCode(int code) {
        for (CreditsFucType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown CreditsBzType code: " + code);
    }
}
