/*
 * Compile-time constants (package name, build type, debug flag) that javac inlines into callers.
 */
package app.constants3;

public final class AppConstants {
    public static final String packageName = "com.example.photograph";
    public static final String buildType = "release";
    public static final boolean debug = false;
}
