/*
 * Fixed build constants: a release build with debugging off and the application identifier.
 */
package app.settings;

/**
 * 构建参数配置
 */
public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.landarix.advert";
    public static final String BUILD_TYPE = "release";
}
