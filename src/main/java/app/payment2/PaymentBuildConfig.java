/*
 * Holds compile-time build constants: debugging off, release build type, and the package name.
 */
package app.payment2;

public final class PaymentBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.landarix.payment";
    public static final String BUILD_TYPE = "release";
}
