/*
 * Fixed build constants for the image panel module: debug off, release build type.
 */
package app.imagepanel.config;

public final class ImagePanelConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.landarix.imgpanel";
    public static final String BUILD_TYPE = "release";
}
