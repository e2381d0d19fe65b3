/*
 * Compile-time constants describing a release build with debugging switched off.
 */
package app.settings2;

public final class AppConfig {

    public static final String BUILD_TYPE = "release";
    public static final String COMPAT_PACKAGE = "com.landarix.compat";
    public static final boolean DEBUG = false;

}
