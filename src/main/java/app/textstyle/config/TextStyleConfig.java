package app.textstyle.config;

/**
 * Build constants for the text style module. DEBUG is fixed to false for this release build.
 */
public final class TextStyleConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.landarix.textstyle";
    public static final String BUILD_TYPE = "release";
}
