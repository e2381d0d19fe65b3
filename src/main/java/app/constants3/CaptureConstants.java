/*
 * Holds a capture key and a label computed once, at class initialization, by
 * ImageFileUtil.buildTempPath.
 */
package app.constants3;

import com.landarix.basiclib.manager.ImageFileUtil;

public class CaptureConstants {
    public static final String captureKey = "Capture";
    public static final String captureLabel = ImageFileUtil.buildTempPath(captureKey);
}
