/*
 * Reads and writes settings through SpUtils, always passing MODULE_NAME, so every key, including
 * the three declared here, lands in the same module group. Both methods are generic: in getValue,
 * T is fixed by the type of defValue; in putValue, by the value passed.
 */
package app.document2;

import com.landarix.basiclib.util.SpUtils;

public class DocumentSettings {
    public static final String MODULE_NAME = "Document";
    public static final String SHOW_UPLOAD_HINT = "showUploadHint";
    public static final String SHOW_SWITCH_ORIENTATION_BUBBLE = "showSwitchOrientationBubble";
    public static final String CONFIG_TEXT_SIZE_RATIO = "configTextSizeRatio";


    public static <T> T getValue(String key, T defValue) {
        return SpUtils.get(MODULE_NAME, key, defValue);
    }


    public static <T> void putValue(String key, T value) {
        SpUtils.put(MODULE_NAME, key, value);
    }
}
