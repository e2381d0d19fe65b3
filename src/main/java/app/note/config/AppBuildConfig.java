/*
 * Build constants; because they are static final literals, Java inlines them into callers, so
 * changing one requires recompiling those callers.
 */
package app.note.config;

public final class AppBuildConfig {
    /**
     * 调试开关
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "com.example.note";

    /**
     * 构建类型
     */
    public static final String BUILD_CHANNEL = "release";
}
