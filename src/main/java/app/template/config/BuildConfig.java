package app.template.config;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String PACKAGE_NAME = "com.example.template";
    public final static String BUILD_TYPE = "release";
}
