/*
 * Compile-time constants for the pay library's build type, package name and debug flag.
 */
package app.pay;

public final class PayBuildConfig {

    public static final String BUILD_TYPE = "release";

    public static final String LIBRARY_PACKAGE = "com.landarix.lib_google_pay";


    public static final boolean DEBUG_MODE = false;
}
