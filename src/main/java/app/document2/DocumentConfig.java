/*
 * Compile-time constants for this module's build: a release build type, a disabled debug flag and
 * the package name.
 */
package app.document2;

public final class DocumentConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.landarix.document";
}
