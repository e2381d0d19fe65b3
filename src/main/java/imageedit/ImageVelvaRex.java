/*
 * Collects the string constants used as keys for image editing data: paths, bitmap keys, result
 * bitmaps, crop actions, smart actions, OCR text and enhancement settings.
 */
package imageedit;

/**
 * 图片编辑相关Key
 */
public class ImageVelvaRex {
    // path 普通key
    public static final String pathKey = "path";
    // bitmap key 普通key
    public static final String bitmapKeyListKey = "bitmapKeyList";
    // 图片编辑 结果bitmap普通key
    public static final String resultBitmapKey = "resultBitmap";
    // 裁切图片 下一步动作
    public static final String cropNextActionKey = "cropNextAction";
    // bitmap key 普通key
    public static final String bitmapKeyExtra = "bitmapKey";

    /**
     * Each value is the literal key text; renaming one breaks any reader or writer still using the
     * old text.
     */
    public static final String originPathKey = "originPath";
    public static final String correctPathKey = "correctPath";
    public static final String smartActionTypeKey = "smartActionType";
    public static final String smartTextKey = "smartText";
    public static final String smartImageKey = "smartImage";
    public static final String isFromScanEnhanceKey = "isFromScanEnhance";
    public static final String isFromCropKey = "isFromCrop";
    public static final String textOriginBitmapKey = "textOriginBitmap";
    public static final String ocrTextResultKey = "ocrTextResult";
    public static final String enhanceParamsKey  = "enhanceParams";

    /**
     * Unlike the other keys, this value carries an args_ prefix, so it differs from the field
     * name.
     */
    public static final String rotateDegreeKey = "args_rotate_degree";
}
