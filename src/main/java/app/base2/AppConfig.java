/*
 * Holds fixed build constants: package name, release build type, debugging off.
 */
package app.base2;

public final class AppConfig {

    public static final String PACKAGE_NAME = "com.landarix.basicres";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
