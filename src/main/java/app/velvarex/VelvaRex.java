/*
 * Holds string key constants for image lists, bitmap keys and image adjustment names.
 */
package app.velvarex;

public class VelvaRex {
    public static final String IMAGE_URI_LIST = "imageUriList";
    /**
     * Unlike the other keys, this value is in snake case and does not match its field name in
     * camel case.
     */
    public static final String IS_SHARE_ENTRY = "is_share_entry";

    public static final String IS_MODE_TAB_BAR = "isModeTabBar";
    public static final String BITMAP_KEY = "bitmapKey";

    public static final String BITMAP_KEY_LIST = "bitmapKeyList";

    public static final String SHARPEN = "sharpen";
    public static final String BRIGHTNESS = "brightness";
    public static final String CONTRAST = "contrast";
    public static final String SATURATION = "saturation";
    public static final String ADJUST = "adjust";

}
