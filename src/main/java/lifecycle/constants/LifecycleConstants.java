/*
 * Constant fields: a package name string repeated in a deprecated field, build type and debug
 * settings, two empty texts, and the int -1 under noValue.
 */
package lifecycle.constants;

public final class LifecycleConstants {
    public static final String packageName = "com.trello.rxlifecycle4.android.lifecycle";
    public static final boolean debug = false;
    public static final String emptyText = "";
    public static final int noValue = -1;

    @Deprecated
    public static final String legacyPackageName = "com.trello.rxlifecycle4.android.lifecycle";
    public static final String buildType = "release";
    public static final String defaultText = "";
}
