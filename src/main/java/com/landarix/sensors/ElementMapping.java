/*
 * Maps a Chinese feature title to the English element name used in analytics, using a fixed table
 * filled once at class load. SensorsClient.trackClick uses the result as the element name of a
 * click event.
 */
package com.landarix.sensors;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ElementMapping {
    /**
     * Filled only in the static initializer below; getElementName only reads from it.
     */
    private static final Map<String, String> ELEMETM_MAP = new HashMap<String, String>();

    static {
        ELEMETM_MAP.put("AI抠图", "photo_cutout");
        ELEMETM_MAP.put("AI绘画", "ai_sticker_maker");
        ELEMETM_MAP.put("AI滤镜", "ai_filter");
        ELEMETM_MAP.put("AI多图融合", "ai_multi_image_fusion");
        ELEMETM_MAP.put("语音成画", "sticker_book");
        ELEMETM_MAP.put("图片扫描", "image_scanning");
        ELEMETM_MAP.put("标签宝盒", "print_labels");
        ELEMETM_MAP.put("模板集市", "templates");
        ELEMETM_MAP.put("基础扫描", "basic_scan");
        ELEMETM_MAP.put("网页打印", "print_websites");
        ELEMETM_MAP.put("小字打印", "micro_printing");
        ELEMETM_MAP.put("文档打印", "print_documents");
        ELEMETM_MAP.put("工具箱", "widgets");
        ELEMETM_MAP.put("幼儿教育", "early_education");
        ELEMETM_MAP.put("文字识别", "image_to_text");
        ELEMETM_MAP.put("灵感社区", "ideas");
        ELEMETM_MAP.put("纹身编辑", "tattoo_edit");
        ELEMETM_MAP.put("图片生成纹身", "image_generate_tattoo");
        ELEMETM_MAP.put("纹身合成", "custom_tattoo");
        ELEMETM_MAP.put("大图切割", "image_cutting");
        ELEMETM_MAP.put("转线稿", "stencil");
        ELEMETM_MAP.put("纹身字体", "tattoo_fonts");
        ELEMETM_MAP.put("AI纹身", "ai_generate_tattoo");
        ELEMETM_MAP.put("纹身提取", "tattoo_extract");
        ELEMETM_MAP.put("纹身预览", "tattoo_preview");
        ELEMETM_MAP.put("图片打印", "print_images");
        ELEMETM_MAP.put("文字", "font");
    }

    /**
     * A null or empty title returns null without a lookup, and an unknown title also yields null.
     * Matching is exact, so a title with extra spaces or different wording misses.
     */
    public static String getElementName(String elementTitle) {
        if (TextUtils.isEmpty(elementTitle)) {
            return null;
        } else {
            return ELEMETM_MAP.get(elementTitle);
        }
    }
}
