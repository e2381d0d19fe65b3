/*
 * Compile-time build values for the payment library: package name, debug flag off, release build
 * type.
 */
package app.payment;

public final class PaymentConstants {
    /**
     * 本库包名
     */
    public static final String LIBRARY_PACKAGE = "com.example.lib_feature_payment";
    /**
     * 是否为 debug 版
     */
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";
}
