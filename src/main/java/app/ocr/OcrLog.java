/*
 * Thin wrappers over SpUtils under the name "Ocr": logAndReturn passes a key and default to
 * SpUtils.get and returns its result, and uploadLog passes a key and value to SpUtils.put.
 */
package app.ocr;

import com.landarix.basiclib.util.SpUtils;

public class OcrLog {

    public static final String TAG = "Ocr";
    public static final String SHOW_SELECT_LANGUAGE_BUBBLE = "showSelectLanguageBubble";

    public static <T> T logAndReturn(final String name, final T defValue) {
        return SpUtils.get("Ocr", name, defValue);
    }

    public static <T> void uploadLog(final String name, final T newValue) {
        SpUtils.put("Ocr", name, newValue);
    }
}
