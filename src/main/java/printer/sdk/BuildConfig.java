package printer.sdk;

public final class BuildConfig {
    public static final boolean isDebug = false;
    public static final String packageName = "com.landarix.printer";
    public static final String buildType = "release";
}
