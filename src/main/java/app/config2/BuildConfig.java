package app.config2;

public final class BuildConfig {

    public static final String SUFFIX = "";
    public static final String FLAVOR = "";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final String DATABASE_NAME = "com.liulishuo.okdownload.breakpoint.sqlite";

    public static final int INVALID_ID = -1;

    @Deprecated
    public static final String DATABASE_NAME_LEGACY = "com.liulishuo.okdownload.breakpoint.sqlite";
}
