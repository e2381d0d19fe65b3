/*
 * Holds build constants: debugging switched off, a release build type, and the application package
 * name.
 */
package app.build;

public final class BuildInfo {
    public static final boolean debugEnabled = false;
    public static final String buildType = "release";
    public static final String packageName = "com.landarix.lw";
}
