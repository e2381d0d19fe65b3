/*
 * Two int mode values: default is 0 and custom is 1.
 */
package app.constants;

/**
 * 模式：默认或自定义
 */
public class IntConstants {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_CUSTOM = 1;
}
