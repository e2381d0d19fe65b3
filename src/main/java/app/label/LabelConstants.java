/*
 * Compile-time constants: the debug flag is off, plus a fixed name string and the build type.
 */
package app.label;

public final class LabelConstants {
    public static final boolean DEBUG = false;
    public static final String MY_NAME = "com.example.label";
    public static final String BUILD_TYPE = "release";
}
