/*
 * Defines four editor tool labels as hard-coded Chinese strings, in one fixed language.
 */
package app.constants2;

public class EditorLabels {
    /** 字体 */
    public static final String fontLabel = "字体";
    /** 素材 */
    public static final String materialLabel = "素材";
    /** 边框 */
    public static final String borderLabel = "边框";
    /** 转线稿 */
    public static final String lineDraftLabel = "转线稿";
}
