/*
 * Pairs the module_flags key name with a single-bit int mask.
 */
package app.constants2;

public class ModuleFlags {
    /** 模块配置 key */
    public static final String moduleFlagsKey = "module_flags";
    /** 32768 (1<<15) */
    public static final int moduleFlagsMask = 32768;
}
