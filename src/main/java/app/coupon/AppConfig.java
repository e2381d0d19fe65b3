/*
 * Compile-time build constants: debugging off, release build type, package name.
 */
package app.coupon;

public final class AppConfig {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.landarix.coupon";

    public static final String BUILD_TYPE = "release";

}
