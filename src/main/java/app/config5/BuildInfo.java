package app.config5;

// 构建信息
public final class BuildInfo {
    /**
     * These constants are inlined where used, so changing them needs recompiling callers.
     */
    public static final String APPLICATION_ID = "com.landarix.personal";
    /** 当前 编译 类型 */
    public static final String BUILD_TYPE = "release";
    /** 是否是 调试 版本 */
    public static final boolean DEBUG = false;
}
